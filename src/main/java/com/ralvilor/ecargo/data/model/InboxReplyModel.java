/*
 * Gson reads one reply in an inbox thread into this class: the sender, the message text, the
 * timestamp as text and an int read flag, under the pengirim, pesan, timestamp and is_read keys.
 */
package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

public class InboxReplyModel {
    @SerializedName("id") private int id;
    @SerializedName("pengirim") private String pengirim;
    @SerializedName("pesan") private String pesan;
    @SerializedName("timestamp") private String timestamp;
    @SerializedName("is_read") private int isRead;

    /**
     * With this no-argument constructor, Gson creates instances through it, so field initialisers
     * run. The five-argument constructor below builds a reply locally with every field set.
     */
    public InboxReplyModel() {}

    // Constructor lokal
    public InboxReplyModel(int id, String pengirim, String pesan, String timestamp, int isRead) {
        this.id = id;
        this.pengirim = pengirim;
        this.pesan = pesan;
        this.timestamp = timestamp;
        this.isRead = isRead;
    }

    public int getId() { return id; }
    public String getPengirim() { return pengirim; }
    public String getPesan() { return pesan; }
    public String getTimestamp() { return timestamp; }
    public int getIsRead() { return isRead; }
}
