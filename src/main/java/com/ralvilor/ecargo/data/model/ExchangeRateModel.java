/*
 * Gson reads one exchange rate card into this class. The rupiah_value key lands in exchangeRate,
 * which getFormattedExchangeRate renders as rupiah text, and getCurrencyName supplies a label even
 * when the server sends no name.
 */
package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;

public class ExchangeRateModel {
    @SerializedName("country_code") private String countryCode; // (KR, MY, US, HK)
    @SerializedName("currency_name") private String currencyName;
    @SerializedName("rupiah_value") private double exchangeRate;
    @SerializedName("updated_at") private String updatedAt;

    public String getCountryCode() { return countryCode; }
    public String getUpdatedAt() { return updatedAt; }

    // Getter khusus untuk Judul Utama Card
    public String getCurrencyName() {
        // A non-empty server name wins. Otherwise the country code picks a fixed label, ignoring
        // case, so "kr" gives "WON (KRW)"; null or any other code gives "Mata Uang".
        if (currencyName != null && !currencyName.isEmpty()) return currencyName;

        // Fallback aman berdasarkan Country Code
        if ("KR".equalsIgnoreCase(countryCode)) return "WON (KRW)";
        if ("HK".equalsIgnoreCase(countryCode)) return "DOLAR (HKD)";
        if ("MY".equalsIgnoreCase(countryCode)) return "RINGGIT (MYR)";
        if ("US".equalsIgnoreCase(countryCode)) return "DOLLAR (USD)";

        return "Mata Uang";
    }

    public double getExchangeRate() { return exchangeRate; }

    public String getFormattedExchangeRate() {
        // The pattern groups thousands and always shows two decimals, using the default locale's
        // symbols. For example, 10500.5 gives "Rp 10,500.50" with comma grouping, or "Rp
        // 10.500,50" in an Indonesian locale.
        DecimalFormat df = new DecimalFormat("#,##0.00");
        return "Rp " + df.format(exchangeRate);
    }
}
