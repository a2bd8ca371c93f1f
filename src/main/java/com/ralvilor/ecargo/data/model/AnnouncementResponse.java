/*
 * Wraps the announcements reply: a success flag and a list of AnnouncementModel items, left null
 * if the data key is absent.
 */
package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnnouncementResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("data")
    private List<AnnouncementModel> data;

    public boolean isSuccess() { return success; }
    public List<AnnouncementModel> getData() { return data; }
}
