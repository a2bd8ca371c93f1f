/*
 * Two-field request body built once by the constructor. fob is a String, so the caller formats the
 * amount before sending it.
 */
package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

public class PajakRequest {

    // 1. NILAI BARANG (FOB)
    @SerializedName("fob")
    private String fob;

    // 2. JENIS ITEM
    @SerializedName("item_type")
    private String itemType;

    public PajakRequest(String fob, String itemType) {
        this.fob = fob;
        this.itemType = itemType;
    }
}
