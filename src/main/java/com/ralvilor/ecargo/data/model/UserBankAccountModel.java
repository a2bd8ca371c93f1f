package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A saved bank account of the user. Keys follow the form fields of action-manage-bank.php.
 */
public class UserBankAccountModel {
    @SerializedName("id") private int id;
    @SerializedName("bank_name") private String bankName;
    @SerializedName("account_number") private String accountNumber;
    @SerializedName("account_holder") private String accountHolder;

    public int getId() { return id; }
    public String getBankName() { return bankName; }
    public String getAccountNumber() { return accountNumber; }
    public String getAccountHolder() { return accountHolder; }
}
