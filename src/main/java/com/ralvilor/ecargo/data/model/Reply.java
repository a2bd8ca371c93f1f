/*
 * One reply in a thread, either parsed by Gson through the empty constructor or built locally with
 * all five values. Getter names differ from the JSON keys: getContent reads "reply_message" and
 * getTimestamp reads "replied_at".
 */
package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

public class Reply {
    @SerializedName("id")
    private int id;

    @SerializedName("user_type")
    private String userType;

    @SerializedName("reply_message")
    private String replyMessage;

    @SerializedName("replied_at")
    private String repliedAt;

    /**
     * Kept as the int that was sent, not converted to a boolean; getIsRead returns that raw
     * number.
     */
    @SerializedName("is_read")
    private int isRead;

    public Reply() {
        // Empty constructor untuk Gson/Retrofit
    }

    // Constructor untuk inisialisasi data lokal
    public Reply(int id, String userType, String replyMessage, String repliedAt, int isRead) {
        this.id = id;
        this.userType = userType;
        this.replyMessage = replyMessage;
        this.repliedAt = repliedAt;
        this.isRead = isRead;
    }

    // Getters
    public int getId() { return id; }
    public String getContent() { return replyMessage; }
    public String getUserType() { return userType; }
    public String getTimestamp() { return repliedAt; }
    public int getIsRead() { return isRead; }
}
