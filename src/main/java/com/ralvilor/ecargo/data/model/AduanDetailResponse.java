/*
 * Wraps the complaint-detail reply: data holds one AduanDetail ticket, and message carries the
 * server's text for the user.
 */
package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

public class AduanDetailResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private AduanDetail data;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public AduanDetail getData() { return data; }
}
