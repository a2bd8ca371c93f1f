/*
 * Maps the order-list reply. Unlike the other wrappers, the list sits under the key "orders"
 * rather than "data"; message carries the server's text.
 */
package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderListResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("orders")
    private List<OrderListModel> orders;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public List<OrderListModel> getOrders() { return orders; }
}
