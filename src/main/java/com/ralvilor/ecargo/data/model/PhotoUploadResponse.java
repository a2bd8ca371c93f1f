package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

public class PhotoUploadResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    /**
     * Server path of the stored photo, sent back with the pickup form.
     */
    @SerializedName("file_path")
    private String filePath;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public String getFilePath() { return filePath; }
}
