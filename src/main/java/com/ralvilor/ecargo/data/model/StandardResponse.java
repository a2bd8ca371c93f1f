package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Result of the finance and profile actions. "data" is left untyped: Gson gives a map for a JSON
 * object, and callers turn it back into a JsonObject to read single keys.
 */
public class StandardResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private Object data;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public Object getData() { return data; }
}
