/*
 * Evidence overview for one order, parsed by Gson into a status, a message, the order number and a
 * block of six named evidence slots. Each slot is an EvidenceItem with a label, a status, an
 * existence flag, a file name and a URL. All three classes implement Serializable so the whole
 * object graph can go through Java serialization; a field type that did not implement it would
 * make that fail with NotSerializableException. Getters return raw values with no null fallbacks.
 */
package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OpsEvidenceResponse implements Serializable {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("order_number")
    private String orderNumber;

    @SerializedName("evidences")
    private OpsEvidencesData evidences;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public String getOrderNumber() { return orderNumber; }
    public OpsEvidencesData getEvidences() { return evidences; }

    /**
     * Each slot is null when its key is absent from the "evidences" object, so callers must check
     * it before reading an item.
     */
    public static class OpsEvidencesData implements Serializable {
        @SerializedName("box_proof")
        private EvidenceItem boxProof;

        @SerializedName("passport")
        private EvidenceItem passport;

        @SerializedName("pickup")
        private EvidenceItem pickup;

        @SerializedName("deposit")
        private EvidenceItem deposit;

        @SerializedName("payment")
        private EvidenceItem payment;

        @SerializedName("pod")
        private EvidenceItem pod;

        public EvidenceItem getBoxProof() { return boxProof; }
        public EvidenceItem getPassport() { return passport; }
        public EvidenceItem getPickup() { return pickup; }
        public EvidenceItem getDeposit() { return deposit; }
        public EvidenceItem getPayment() { return payment; }
        public EvidenceItem getPod() { return pod; }
    }

    public static class EvidenceItem implements Serializable {
        @SerializedName("label")
        private String label;

        @SerializedName("status")
        private String status;

        /**
         * Mapped from "is_exists". A missing key leaves false, which looks the same as an explicit
         * false.
         */
        @SerializedName("is_exists")
        private boolean isExists;

        @SerializedName("filename")
        private String filename;

        @SerializedName("url")
        private String url;

        public String getLabel() { return label; }
        public String getStatus() { return status; }
        public boolean isExists() { return isExists; }
        public String getFilename() { return filename; }
        public String getUrl() {
            return url;
        }
    }
}
