/*
 * Request body for a complaint: the constructor sets all three fields, and Gson writes them under
 * the snake_case keys; no getters exist.
 */
package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

public class AduanRequest {
    @SerializedName("whatsapp_number") private String whatsappNumber;
    @SerializedName("subject") private String subject;
    @SerializedName("message") private String message;

    public AduanRequest(String whatsappNumber, String subject, String message) {
        this.whatsappNumber = whatsappNumber;
        this.subject = subject;
        this.message = message;
    }
}
