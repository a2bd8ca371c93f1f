/*
 * Referral summary parsed by Gson into a status string, a message, and a ReferralData block with a
 * code, a rate, a link, a downline count and the downline list.
 */
package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReferralResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private ReferralData data;

    // Getter
    public boolean isSuccess() { return status != null && status.equalsIgnoreCase("success"); }
    public String getMessage() { return message; }
    public ReferralData getData() { return data; }

    // class dalam
    public static class ReferralData {

        @SerializedName("referral_code")
        private String referralCode;

        @SerializedName("affiliate_rate")
        private double affiliateRate;

        @SerializedName("referral_link")
        private String referralLink;

        @SerializedName("total_downline")
        private int totalDownline;

        /**
         * Null when the key is missing. totalDownline is a separate number and is not computed
         * from the size of this list.
         */
        @SerializedName("downlines")
        private List<DownlineModel> downlines;

        public String getReferralCode() { return referralCode; }
        public double getAffiliateRate() { return affiliateRate; }
        public String getReferralLink() { return referralLink; }
        public int getTotalDownline() { return totalDownline; }
        public List<DownlineModel> getDownlines() { return downlines; }
    }
}
