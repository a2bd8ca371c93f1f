/*
 * Recent-order entry parsed by Gson from a subset of the keys OrderListModel reads, and
 * Serializable so it can go through Java serialization.
 */
package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecentOrderModel implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("order_number")
    private String orderNumber;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("box_ukuran")
    private String boxUkuran;

    @SerializedName("order_status")
    private String orderStatus;

    @SerializedName("total_price")
    private double totalPrice;

    @SerializedName("consignee_address")
    private String consigneeAddress;

    // Getters
    public int getId() { return id; }
    /**
     * Unlike OrderListModel, these getters have no fallbacks. Any string can be null when its key
     * is missing, so callers must check before display.
     */
    public String getOrderNumber() { return orderNumber; }
    public String getCreatedAt() { return createdAt; }
    public String getBoxUkuran() { return boxUkuran; }
    public String getOrderStatus() { return orderStatus; }
    public double getTotalPrice() { return totalPrice; }
    public String getConsigneeAddress() { return consigneeAddress; }
}
