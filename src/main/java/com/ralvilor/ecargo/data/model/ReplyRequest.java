/*
 * Reply body sent under the keys ticket_id, message and status, with ticket_id always held as a
 * String.
 */
package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

public class ReplyRequest {

    @SerializedName("ticket_id")
    private String ticketId;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private String status;

    // --- Konstruktor 2 Parameter ---
    public ReplyRequest(int ticketIdInt, String message) {
        // Convert int ke String
        this.ticketId = String.valueOf(ticketIdInt);
        this.message = message;
        this.status = null; // Default null
    }

    // --- Konstruktor 3 Parameter ---
    public ReplyRequest(String ticketIdString, String message, String status) {
        // Stores all three values as given, so passing a null status gives the same object as the
        // two-argument form.
        this.ticketId = ticketIdString;
        this.message = message;
        this.status = status;
    }
}
