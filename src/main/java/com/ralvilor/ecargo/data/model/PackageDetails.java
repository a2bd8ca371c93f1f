/*
 * Package details parsed by Gson, with weight and quantity kept as strings exactly as the server
 * sends them.
 */
package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

public class PackageDetails {
    @SerializedName("category")
    private String category;

    @SerializedName("dimension")
    private String dimension;

    @SerializedName("weight_kg")
    private String weightKg;

    @SerializedName("quantity")
    private String quantity;

    @SerializedName("description")
    private String description;

    /**
     * A missing category or dimension reads as "-", and a missing weight or quantity as "0".
     * getDescription has no fallback and may return null.
     */
    public String getCategory() { return category != null ? category : "-"; }
    public String getDimension() { return dimension != null ? dimension : "-"; }
    public String getWeightKg() { return weightKg != null ? weightKg : "0"; }
    public String getQuantity() { return quantity != null ? quantity : "0"; }
    public String getDescription() { return description; }
}
