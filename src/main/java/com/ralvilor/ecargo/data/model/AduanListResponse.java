/*
 * Wraps the complaint-history reply. data is a list of Aduan rows; Gson leaves it null if the key
 * is absent.
 */
package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AduanListResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("data")
    private List<Aduan> data;

    public boolean isSuccess() { return success; }
    public List<Aduan> getData() { return data; }
}
