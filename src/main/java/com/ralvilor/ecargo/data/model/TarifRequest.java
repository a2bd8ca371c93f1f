/*
 * Request body for a tariff lookup. It holds origin, destination type, province, box size code and
 * the length, width and height, each as a string under its snake_case JSON key.
 */
package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

public class TarifRequest {
    @SerializedName("origin_country_id")
    private String originCountryId;

    @SerializedName("destination_type_id")
    private String destinationTypeId;

    @SerializedName("province_id")
    private String provinceId;

    @SerializedName("box_size_code")
    private String boxSizeCode;

    // --- Parameter Panjang, Lebar, Tinggi ---
    @SerializedName("length")
    private String length;

    @SerializedName("width")
    private String width;

    @SerializedName("height")
    private String height;

    /**
     * Values are stored exactly as passed, with no parsing or checks. The argument order must
     * match the parameter list, since all seven are Strings and a swap would still compile.
     */
    public TarifRequest(String originCountryId, String destinationTypeId, String provinceId, String boxSizeCode, String length, String width, String height) {
        this.originCountryId = originCountryId;
        this.destinationTypeId = destinationTypeId;
        this.provinceId = provinceId;
        this.boxSizeCode = boxSizeCode;
        this.length = length;
        this.width = width;
        this.height = height;
    }
}
