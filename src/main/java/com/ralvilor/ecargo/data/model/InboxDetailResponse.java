/*
 * Gson fills this from an inbox-detail answer: a success flag and one InboxDetailModel read from
 * the "data" key.
 */
package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

public class InboxDetailResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("data")
    private InboxDetailModel data;

    public boolean isSuccess() { return success; }
    public InboxDetailModel getData() { return data; }
}
