/*
 * Gson model for a tariff reply, carrying the success flag, message, final price, estimated days
 * and two price parts.
 */
package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

public class TarifResponse {
    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    /**
     * Prices and days are kept as strings, so any formatting comes from the server and numeric use
     * needs parsing.
     */
    @SerializedName("final_price")
    private String finalPrice;

    @SerializedName("estimated_days")
    private String estimatedDays;

    @SerializedName("price_krw")
    private String priceKrw;

    @SerializedName("price_idr_add")
    private String priceIdrAdd;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public String getFinalPrice() { return finalPrice; }
    public String getEstimatedDays() { return estimatedDays; }
    public String getPriceKrw() { return priceKrw; }
    public String getPriceIdrAdd() { return priceIdrAdd; }
}
