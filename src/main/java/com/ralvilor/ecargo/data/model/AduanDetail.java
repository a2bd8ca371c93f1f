package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One complaint ticket with its thread. admin_response is the first answer, kept apart from the
 * later replies.
 */
public class AduanDetail {
    @SerializedName("id") private int id;
    @SerializedName("subject") private String subject;
    @SerializedName("message") private String message;
    @SerializedName("status") private String status;
    @SerializedName("created_at") private String createdAt; // "yyyy-MM-dd HH:mm:ss"
    @SerializedName("admin_response") private String adminResponse;
    @SerializedName("replies") private List<Reply> replies;

    public int getId() { return id; }
    public String getSubject() { return subject; }
    public String getMessage() { return message; }
    public String getStatus() { return status; }
    public String getCreatedAt() { return createdAt; }
    public String getAdminResponse() { return adminResponse; }
    public List<Reply> getReplies() { return replies; }
}
