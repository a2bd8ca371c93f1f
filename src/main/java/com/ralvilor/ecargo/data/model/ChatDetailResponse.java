/*
 * Gson reads a support chat reply into this class: success and message at the top, and a data
 * object holding the ticket's id, subject and status plus a list of chat bubbles. Unlike the outer
 * class, TicketInfo and ChatBubble expose public fields with no getters, and their JSON keys are
 * camelCase rather than snake_case.
 */
package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatDetailResponse {
    @SerializedName("success") private boolean success;
    @SerializedName("message") private String message;
    @SerializedName("data") private Data data;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public Data getData() { return data; }

    public static class Data {
        @SerializedName("ticketInfo") private TicketInfo ticketInfo;
        @SerializedName("chats") private List<ChatBubble> chats;

        public TicketInfo getTicketInfo() { return ticketInfo; }
        public List<ChatBubble> getChats() { return chats; }
    }

    public static class TicketInfo {
        @SerializedName("id") public String id;
        @SerializedName("subject") public String subject;
        @SerializedName("status") public String status;
    }

    public static class ChatBubble {
        @SerializedName("id") public String id;
        @SerializedName("message") public String message;
        @SerializedName("senderName") public String senderName;
        /**
         * A missing isAdmin key leaves false, so that bubble reads as a non-admin message.
         */
        @SerializedName("isAdmin") public boolean isAdmin;
        @SerializedName("time") public String time;
    }
}
