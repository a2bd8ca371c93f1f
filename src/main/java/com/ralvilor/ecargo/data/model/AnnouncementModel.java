/*
 * Gson reads one announcement into this class. Read state travels as the int is_read, which
 * isUnread and setRead translate to and from a boolean; setRead changes only this object. Location
 * is made null-safe through getLocation and hasLocation.
 */
package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

public class AnnouncementModel {
    @SerializedName("id") private String id;
    @SerializedName("title") private String title;
    @SerializedName("content") private String content;
    @SerializedName("type") private String type;
    @SerializedName("image_url") private String imageUrl;
    @SerializedName("date") private String dateFormatted;
    @SerializedName("countdown") private String countdown;
    @SerializedName("is_read") private int isRead;
    @SerializedName("location") private String location;

    // Getter untuk lokasi
    public String getLocation() {
        // Returns "" instead of null, so callers can show it directly; hasLocation adds an
        // emptiness test to the same null check.
        return location != null ? location : "";
    }

    public boolean hasLocation() {
        return location != null && !location.isEmpty();
    }


    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getType() { return type; }
    public String getImageUrl() { return imageUrl; }
    public String getDateFormatted() { return dateFormatted; }
    public String getCountdown() { return countdown; }

    /**
     * Only 0 counts as unread; 1 or any other value reads as read.
     */
    public boolean isUnread() { return isRead == 0; }
    public void setRead(boolean read) { this.isRead = read ? 1 : 0; }
}
