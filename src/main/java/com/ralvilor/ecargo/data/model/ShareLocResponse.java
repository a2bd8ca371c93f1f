/*
 * Gson fills this from the share-location reply. The link and the message text sit in the nested
 * ShareLocData, which is null when the data key is missing, so callers check getData before
 * reading either.
 */
package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Location-share link of an order, with the ready-made WhatsApp text.
 */
public class ShareLocResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private ShareLocData data;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public ShareLocData getData() { return data; }

    public static class ShareLocData {
        @SerializedName("wa_text")   private String waText;
        @SerializedName("share_url") private String shareUrl;

        public String getWaText()   { return waText; }
        public String getShareUrl() { return shareUrl; }
    }
}
