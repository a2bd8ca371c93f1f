/*
 * Gson reads one inbox list entry into this class; it is Serializable with only primitive and
 * String fields. Read state is an int that both setRead(boolean) and setIsRead(int) write, and
 * isUnread treats only 0 as unread. getFormattedDate reformats created_at for display and falls
 * back to the raw text.
 */
package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class InboxModel implements Serializable {
    @SerializedName("id") private int id;
    @SerializedName("subject") private String subject;
    @SerializedName("message") private String message;
    @SerializedName("created_at") private String createdAt;
    @SerializedName("is_read") private int isRead; // 0 = Baru, 1 = Dibaca
    @SerializedName("status") private String status;

    public int getId() { return id; }
    public String getSubject() { return subject; }
    public String getMessage() { return message; }
    public String getCreatedAt() { return createdAt; }
    public int getIsRead() { return isRead; }

    public String getStatus() { return status; }


    public void setRead(boolean read) { this.isRead = read ? 1 : 0; }
    /**
     * Stores the int as given, so a value such as 2 is kept and isUnread reports it as read.
     */
    public void setIsRead(int isRead) { this.isRead = isRead; }

    // Helper bolean
    public boolean isUnread() { return isRead == 0; }

    // Helper buat Format Tanggal
    // Ubah dari "yyyy-MM-dd HH:mm:ss" -> "dd MMM, HH:mm"
    public String getFormattedDate() {
        // A null or empty created_at gives "" without attempting a parse.
        if (createdAt == null || createdAt.isEmpty()) return "";
        try {
            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date date = input.parse(createdAt);
            // Parsing uses the device locale, while output takes Indonesian month abbreviations
            // from the id-ID locale, whatever the device setting.
            SimpleDateFormat output = new SimpleDateFormat("dd MMM, HH:mm", new Locale("id", "ID"));
            return output.format(date);
        } catch (Exception e) {
            // Any parse failure, such as text in a different layout, returns the original string
            // unchanged, so the method never throws.
            return createdAt;
        }
    }
}
