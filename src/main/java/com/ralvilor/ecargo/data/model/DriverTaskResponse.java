/*
 * Gson reads a driver's task list into this class. The JSON "list" array is parsed into CargoItem
 * tasks exposed as taskList, so CargoItem's pickup and consignee fallbacks apply to each task.
 */
package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DriverTaskResponse {
    @SerializedName("success") private boolean success;
    @SerializedName("message") private String message;
    @SerializedName("list") private List<CargoItem> taskList; // Menggunakan CargoItem untuk daftar tugas

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public List<CargoItem> getTaskList() { return taskList; }
}
