/*
 * Request body for a withdrawal, with user id, amount and bank id under snake_case keys. It is
 * Serializable and has no setters.
 */
package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WithdrawalRequestModel implements Serializable {
    @SerializedName("user_id")
    private String userId;

    @SerializedName("amount")
    private String amount;

    @SerializedName("bank_id")
    private String bankId;

    /**
     * amount is a String and is stored as given, with no numeric check.
     */
    public WithdrawalRequestModel(String userId, String amount, String bankId) {
        this.userId = userId;
        this.amount = amount;
        this.bankId = bankId;
    }

    public String getUserId() { return userId; }
    public String getAmount() { return amount; }
    public String getBankId() { return bankId; }
}
