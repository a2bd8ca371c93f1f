/*
 * Gson reads the client home screen reply into this class. It holds success and message, the
 * member's name, id, balance and tier, and lists of recent orders and exchange rates. The name,
 * member id and tier getters substitute fixed text for missing values, while the lists are
 * returned as parsed and may be null.
 */
package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClientDashboardResponse {
    @SerializedName("success") private boolean success;
    @SerializedName("message") private String message;

    @SerializedName("userName") private String userName;
    @SerializedName("memberId") private String memberId;
    @SerializedName("balance") private double balance;
    @SerializedName("tier") private String tier;

    @SerializedName("recentOrders") private List<RecentOrderModel> recentOrders;
    @SerializedName("exchangeRates") private List<ExchangeRateModel> exchangeRates;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }

    public String getUserName() { return userName != null ? userName : "Client"; }
    public String getMemberId() { return memberId != null ? memberId : "-"; }
    public double getBalance() { return balance; }
    /**
     * Unlike name and member id, an empty tier also falls back: a tier of "" gives "Classic",
     * while a userName of "" stays "".
     */
    public String getTier() { return tier != null && !tier.isEmpty() ? tier : "Classic"; }

    public List<RecentOrderModel> getRecentOrders() { return recentOrders; }
    public List<ExchangeRateModel> getExchangeRates() { return exchangeRates; }
}
