/*
 * Maps the wallet-history reply to a success flag, a message and a list of HistoryItem rows.
 * HistoryItem is a static nested class, so Gson can build it without an outer instance. All its
 * fields are strings, and parsing amount, date or status is left to the screens that show them.
 */
package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wallet history: top-ups and withdrawals of the user.
 */
public class FinanceHistoryResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    /**
     * Null rather than empty when the key is missing, so callers check it before use, as
     * HistoryActivity does.
     */
    @SerializedName("data")
    private List<HistoryItem> data;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public List<HistoryItem> getData() { return data; }

    public static class HistoryItem {
        @SerializedName("id") private String id;
        @SerializedName("description") private String description;
        @SerializedName("date") private String date;
        /**
         * Kept as text (e.g. "150000"); the adapter parses it.
         */
        @SerializedName("amount") private String amount;
        @SerializedName("type") private String type; // TopUp = masuk, lainnya = keluar
        // Waiting_Photo, Pending, Verified, Completed, Rejected
        @SerializedName("status") private String status;

        public String getId() { return id; }
        public String getDescription() { return description; }
        public String getDate() { return date; }
        public String getAmount() { return amount; }
        public String getType() { return type; }
        public String getStatus() { return status; }
    }
}
