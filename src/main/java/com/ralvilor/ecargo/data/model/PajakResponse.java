/*
 * Cost-breakdown reply parsed by Gson into a success flag, a message and a PajakData block of
 * figures. Every figure in PajakData is a String, so values come out exactly as the server
 * formatted them. Nothing here parses, rounds or sums them.
 */
package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

public class PajakResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    // Objek data utama yang berisi rincian biaya
    @SerializedName("data")
    private PajakData data;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    /**
     * Returns null when "data" is absent or null, so callers need a null check before reading any
     * figure.
     */
    public PajakData getData() { return data; }

    public static class PajakData {

        // --- RINCIAN BIAYA YANG DITAMPILKAN KE USER ---

        // Data USD
        @SerializedName("fob_usd")
        private String fobUsd;

        /**
         * No value in this class is derived from another. Totals such as cif_total_usd and
         * total_tax are taken as sent, not computed from the USD or IDR parts beside them.
         */
        @SerializedName("freight_usd")
        private String freightUsd;

        @SerializedName("insurance_usd")
        private String insuranceUsd;

        @SerializedName("cif_total_usd")
        private String cifTotalUsd;

        @SerializedName("kurs_usd")
        private String kursUsd; // Info kurs yang dipakai

        // Data IDR
        @SerializedName("cif_total")
        private String cifTotal;

        @SerializedName("bea_masuk")
        private String beaMasuk;

        @SerializedName("ppn")
        private String ppn;

        @SerializedName("pph")
        private String pph;

        @SerializedName("total_tax")
        private String totalTax;

        @SerializedName("pph_percent")
        private String pphPercent;

        // ============================================
        // GETTERS
        // ============================================

        public String getFobUsd() { return fobUsd; }
        public String getFreightUsd() { return freightUsd; }
        public String getInsuranceUsd() { return insuranceUsd; }
        public String getCifTotalUsd() { return cifTotalUsd; }
        public String getKursUsd() { return kursUsd; }

        public String getCifTotal() { return cifTotal; }
        public String getBeaMasuk() { return beaMasuk; }
        public String getPpn() { return ppn; }
        public String getPph() { return pph; }
        public String getTotalTax() { return totalTax; }
        public String getPphPercent() { return pphPercent; }

    }
}
