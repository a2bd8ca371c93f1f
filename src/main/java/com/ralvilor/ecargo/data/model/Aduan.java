package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A row of the complaint history. The ticket id opens the detail screen.
 */
public class Aduan {
    @SerializedName("ticket_id") private int ticketId;
    @SerializedName("subject") private String subject;
    @SerializedName("created_at") private String createdAt;
    @SerializedName("status") private String status;

    public int getTicketId() { return ticketId; }
    public String getSubject() { return subject; }
    public String getCreatedAt() { return createdAt; }
    public String getStatus() { return status; }
}
