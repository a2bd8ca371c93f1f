/*
 * Order row for lists, parsed by Gson and Serializable so it can be passed whole through Java
 * serialization. String getters replace null with "-" for the order number and "" for the others.
 * Numeric fields keep Gson's default of 0 when their key is missing.
 */
package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderListModel implements Serializable {

    @SerializedName("order_number") private String orderNumber;
    @SerializedName("id") private int id;
    @SerializedName("created_at") private String createdAt;
    @SerializedName("box_ukuran") private String boxUkuran;
    @SerializedName("box_jumlah") private int boxJumlah;
    @SerializedName("consignee_address") private String consigneeAddress;
    @SerializedName("order_status") private String orderStatus;
    @SerializedName("total_price") private double totalPrice;


    public int getId() { return id; }
    public String getOrderNumber() { return orderNumber != null ? orderNumber : "-"; }
    public String getCreatedAt() { return createdAt != null ? createdAt : ""; }
    public String getBoxUkuran() { return boxUkuran != null ? boxUkuran : ""; }
    public int getBoxJumlah() { return boxJumlah; }

    public String getConsigneeAddress() { return consigneeAddress != null ? consigneeAddress : ""; }
    /**
     * Delegates to getConsigneeAddress, so both names return the same text, which is "" when
     * "consignee_address" is missing.
     */
    public String getClientAlamat() { return getConsigneeAddress(); }

    public String getOrderStatus() { return orderStatus != null ? orderStatus : ""; }
    public double getTotalPrice() { return totalPrice; }
}
