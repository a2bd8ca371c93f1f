package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the assistant. The reply is Markdown; message carries the error text when success is
 * false.
 */
public class AiResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("reply")
    private String reply;

    @SerializedName("message")
    private String message;

    public boolean isSuccess() { return success; }
    public String getReply() { return reply; }
    public String getMessage() { return message; }
}
