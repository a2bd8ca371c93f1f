/*
 * Gson model for a task list reply, with a success flag, a message and the CargoItem list read
 * from the "list" key.
 */
package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SprinterTaskResponse {
    /**
     * A primitive, so it is false when the key is missing. taskList is null in that case, not
     * empty.
     */
    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("list")
    private List<CargoItem> taskList;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public List<CargoItem> getTaskList() { return taskList; }
}
