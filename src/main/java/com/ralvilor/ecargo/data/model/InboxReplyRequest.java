/*
 * Request body for replying to an inbox thread. Gson writes each field under the snake_case key in
 * its @SerializedName, and only the constructor sets values.
 */
package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

public class InboxReplyRequest {
    @SerializedName("auth_token")
    private String authToken;

    /**
     * threadId is a primitive int, so it is always sent as a number and cannot be null.
     */
    @SerializedName("thread_id")
    private int threadId;

    @SerializedName("message_body")
    private String messageBody;

    public InboxReplyRequest(String authToken, int threadId, String messageBody) {
        this.authToken = authToken;
        this.threadId = threadId;
        this.messageBody = messageBody;
    }

    // Getters
    public String getAuthToken() { return authToken; }
    public int getThreadId() { return threadId; }
    public String getMessageBody() { return messageBody; }
}
