/*
 * Gson reads the app update history reply into this class: a success flag, a message and the data
 * array as a list of UpdateItem entries. Each entry holds a version name, title, release notes, an
 * int latest flag and the created_at text as releaseDate. The list is null when the data key is
 * absent.
 */
package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

// Kelas Utama Respon
public class AppUpdateResponse {
    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private List<UpdateItem> data; // Menyuruh Gson untuk membaca []

    public boolean getSuccess() { return success; }
    public String getMessage() { return message; }
    public List<UpdateItem> getData() { return data; }

    // -- Sub-Class untuk Item di Dalam Array 'data' --
    public static class UpdateItem {
        @SerializedName("version_name")
        private String versionName;

        @SerializedName("update_title")
        private String updateTitle;

        @SerializedName("release_notes")
        private String releaseNotes;

        @SerializedName("is_latest")
        private int isLatestFlag; // 1 = versi terbaru

        @SerializedName("created_at")
        private String releaseDate;

        // Getters
        public String getVersionName() { return versionName; }
        public String getUpdateTitle() { return updateTitle; }
        public String getReleaseNotes() { return releaseNotes; }
        /**
         * Only exactly 1 marks the latest release; 0, a missing key (which also gives 0) or any
         * other number is false.
         */
        public boolean isLatest() { return isLatestFlag == 1; }
        public String getReleaseDate() { return releaseDate; }
    }
}
