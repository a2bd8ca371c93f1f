package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Plain result of an action: a success flag and a message for the user.
 */
public class GeneralResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
}
