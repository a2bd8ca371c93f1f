/*
 * Read-only invoice record that Gson fills from JSON, one field per snake_case key, read through
 * plain getters with no fallbacks.
 */
package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

public class InvoiceModel {

    /**
     * For the int and double fields (id, amount, shipmentId), a key missing from the JSON leaves
     * Gson's default of 0, so 0 cannot be told apart from an absent value.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("invoice_number")
    private String invoiceNumber;

    @SerializedName("order_number")
    private String orderNumber;

    @SerializedName("order_id")
    private String orderId;

    @SerializedName("description")
    private String description;

    @SerializedName("amount")
    private double amount;

    @SerializedName("due_date")
    private String dueDate;

    @SerializedName("status")
    private String status;

    @SerializedName("shipment_id")
    private int shipmentId;

    public int getId() { return id; }
    public String getInvoiceNumber() { return invoiceNumber; }
    public String getOrderNumber() { return orderNumber; }
    public String getOrderId() { return orderId; }
    public String getDescription() { return description; }
    public double getAmount() { return amount; }
    public String getDueDate() { return dueDate; }
    public String getStatus() { return status; }
    public int getShipmentId() { return shipmentId; }
}
