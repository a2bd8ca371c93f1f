/*
 * Gson reads one referral downline entry into this class: an id, a name, the join date as text,
 * and the total transaction and generated commission as doubles. Fields absent from the JSON stay
 * at 0 or null. It implements Serializable, and every field is a primitive or String.
 */
package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DownlineModel implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("join_date")
    private String joinDate;

    @SerializedName("total_transaction")
    private double totalTransaction;

    @SerializedName("commission_generated")
    private double commissionGenerated;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getJoinDate() { return joinDate; }
    public double getTotalTransaction() { return totalTransaction; }
    public double getCommissionGenerated() { return commissionGenerated; }
}
