/*
 * Gson reads one inbox thread into this class: its id, subject, status and creation time, plus the
 * replies as InboxReplyModel entries in the order of the JSON array. replies is null when the key
 * is absent.
 */
package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InboxDetailModel {
    @SerializedName("id") private int id;
    @SerializedName("subject") private String subject;
    @SerializedName("status") private String status;
    @SerializedName("created_at") private String createdAt;
    @SerializedName("replies") private List<InboxReplyModel> replies; // Array obrolan

    public int getId() { return id; }
    public String getSubject() { return subject; }
    public String getStatus() { return status; }
    public List<InboxReplyModel> getReplies() { return replies; }
    public String getCreatedAt() { return createdAt; }
}
