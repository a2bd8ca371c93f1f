package com.ralvilor.ecargo.data.model;

/**
 * One chat bubble for ChatAdapter. isRight marks the user's own message. No endpoint sends this
 * type.
 */
public class ChatMessage {
    private String message;
    private String time;
    private String senderName;
    private boolean isRight;

    public String getMessage() { return message; }
    public String getTime() { return time; }
    public String getSenderName() { return senderName; }
    public boolean isRight() { return isRight; }
}
