package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of get_rates.php. Nothing reads it yet, so it has no getters.
 */
public class ExchangeRateResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("data")
    private List<ExchangeRateModel> data;
}
