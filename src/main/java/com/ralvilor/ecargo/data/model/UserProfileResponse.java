/*
 * Maps the profile reply to a success flag and a nested UserData. UserData holds the contact
 * details, the origin address with its separate regional fields, and the wallet balance.
 */
package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Profile of the logged-in user, used to fill the order and pickup forms and to show the wallet
 * balance.
 */
public class UserProfileResponse {

    @SerializedName("success")
    private boolean success;

    /**
     * Null when the data key is absent, so getData must be checked before reading any field.
     */
    @SerializedName("data")
    private UserData data;

    public boolean isSuccess() { return success; }
    public UserData getData() { return data; }

    /**
     * Keys follow the form fields of the profile update.
     */
    public static class UserData {
        @SerializedName("display_name")   private String displayName;
        @SerializedName("email")          private String email;
        @SerializedName("phone_number")   private String phoneNumber;
        @SerializedName("address_origin") private String addressOrigin;
        @SerializedName("provinsi")       private String provinsi;
        @SerializedName("kabupaten")      private String kabupaten;
        @SerializedName("kecamatan")      private String kecamatan;
        @SerializedName("desa")           private String desa;
        /**
         * SerializedName decides the JSON key, not the field name, so the camel-cased kodePos
         * still reads "kodepos".
         */
        @SerializedName("kodepos")        private String kodePos;
        @SerializedName("address_detail") private String addressDetail;
        /**
         * A primitive double, so a missing wallet_balance leaves 0.0 rather than null, and callers
         * cannot tell that apart from an empty wallet.
         */
        @SerializedName("wallet_balance") private double walletBalance;

        public String getDisplayName()   { return displayName; }
        public String getEmail()         { return email; }
        public String getPhoneNumber()   { return phoneNumber; }
        public String getAddressOrigin() { return addressOrigin; }
        public String getProvinsi()      { return provinsi; }
        public String getKabupaten()     { return kabupaten; }
        public String getKecamatan()     { return kecamatan; }
        public String getDesa()          { return desa; }
        public String getKodePos()       { return kodePos; }
        public String getAddressDetail() { return addressDetail; }
        public double getWalletBalance() { return walletBalance; }
    }
}
