/*
 * Gson model for a shipment detail reply, with a top-level status envelope and a nested
 * ShipmentData tree. Each nested class is also Serializable, so the whole object graph can go
 * through Java serialization. Alternate keys and paired fields let one model accept several reply
 * shapes. Several getters fall back from one field to another when the first is null.
 */
package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShipmentDetailResponse implements Serializable {
    /**
     * A wrapper Boolean, so it stays null when the key is missing and isSuccess can then fall back
     * to status.
     */
    @SerializedName("success")
    private Boolean success;
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("type")
    private String type;
    @SerializedName("data")
    private ShipmentData data;

    /**
     * An explicit success value always wins. Otherwise status decides, case-insensitively. For
     * example, a missing success with status "SUCCESS" gives true, while success false with status
     * "success" gives false.
     */
    public boolean isSuccess() {
        // Setup logika pengecekan aman untuk Success ataupun Status yang dikirim API
        if (this.success != null) {
            return this.success;
        }
        // A null status, or any other text such as "failed", gives false.
        return this.status != null && (this.status.equalsIgnoreCase("success") || this.status.equalsIgnoreCase("true"));
    }

    public String getMessage() { return message; }
    public String getType() { return type; }
    public ShipmentData getData() { return data; }

    /**
     * The payload under "data". It is null when the key is absent, so callers of getData must
     * check before use.
     */
    public static class ShipmentData implements Serializable {

        @SerializedName("tracking_number")
        private String trackingNumber;

        @SerializedName("order_number")
        private String orderNumber;

        @SerializedName("order_id")
        private String orderId;

        @SerializedName("current_status")
        private String currentStatus;

        @SerializedName("type")
        private String type;

        @SerializedName("origin_country")
        private String originCountry;

        @SerializedName("destination_country")
        private String destinationCountry;

        @SerializedName("client_info")
        private ClientInfo clientInfo;

        /**
         * On read, either pickup_info or pickup_address fills this field. On write, Gson uses
         * pickup_info.
         */
        @SerializedName(value = "pickup_info", alternate = {"pickup_address"})
        private PickupAddress pickupAddress;

        // consignee_info dipakai jika consignee_address null
        @SerializedName("consignee_address")
        private ConsigneeAddress consigneeAddress;

        /**
         * Same type as consigneeAddress, so either JSON shape maps to ConsigneeAddress.
         */
        @SerializedName("consignee_info")
        private ConsigneeAddress consigneeInfo;

        /**
         * Null when the key is missing, not an empty list.
         */
        @SerializedName("tracking_history")
        private List<TrackingHistory> trackingHistory;

        @SerializedName("container_info")
        private ContainerInfo containerInfo;

        @SerializedName("package_details")
        private PackageDetails packageDetails;

        @SerializedName("proof_of_delivery")
        private ProofOfDelivery podDetails;

        /**
         * A primitive int, so it is 0 when the key is missing.
         */
        @SerializedName("shipment_id")
        private int shipmentId;

        @SerializedName("created_at")
        private String createdAt;

        /**
         * Same type as packageDetails, used as its fallback in getPackageDetails.
         */
        @SerializedName("box_info")
        private PackageDetails boxInfo;

        public String getTrackingNumber() { return trackingNumber; }
        public String getOrderNumber() { return orderNumber; }
        public String getOrderId() { return orderId; }
        public String getCurrentStatus() { return currentStatus; }
        public String getOriginCountry() { return originCountry; }
        public String getDestinationCountry() { return destinationCountry; }
        public ClientInfo getClientInfo() { return clientInfo; }
        public PickupAddress getPickupAddress() { return pickupAddress; }
        /**
         * consignee_address wins when both are present. consignee_info is returned only when the
         * first is null, and the result is null if both are missing.
         */
        public ConsigneeAddress getConsigneeAddress() { return consigneeAddress != null ? consigneeAddress : consigneeInfo; }
        public List<TrackingHistory> getTrackingHistory() { return trackingHistory; }
        public ContainerInfo getContainerInfo() { return containerInfo; }

        // Membaca package_details atau, jika null, box_info
        public PackageDetails getPackageDetails() { return packageDetails != null ? packageDetails : boxInfo; }
        public ProofOfDelivery getPodDetails() { return podDetails; }
        public String getType() { return type; }

        // --- Sub Models ---

        public static class ClientInfo implements Serializable {
            // Mendukung "name" maupun "client_nama"
            @SerializedName("name")
            private String name;
            @SerializedName("client_nama")
            private String altName;

            @SerializedName("country")
            private String country;

            @SerializedName("client_alamat")
            private String address;

            @SerializedName("client_phone")
            private String phone;

            /**
             * name takes precedence. altName is used only when name is null, so an empty name
             * still wins.
             */
            public String getName() { return name != null ? name : altName; }
            public String getCountry() { return country; }
            public String getAddress() { return address; }
            public String getPhone() { return phone; }
        }

        public static class PickupAddress implements Serializable {
            @SerializedName("name")
            private String name;

            /**
             * Filled from either city or pickup_kota when reading.
             */
            @SerializedName(value = "city", alternate = {"pickup_kota"})
            private String city;

            @SerializedName("address")
            private String address;

            @SerializedName("phone")
            private String phone;

            public String getCity() { return city; }
            public String getName() { return name; }
            public String getPhone() { return phone; }
            public String getAddress() { return address; }
        }

        public static class ConsigneeAddress implements Serializable {
            @SerializedName("name")
            private String name;

            @SerializedName("full_address")
            private String fullAddress;

            @SerializedName("city")
            private String city;

            /**
             * Any of phone, phone_number or mobile fills this field on read. Gson writes it back
             * only as phone.
             */
            @SerializedName(value = "phone", alternate = {"phone_number", "mobile"})
            private String phone;

            @SerializedName("penerima_ktp")
            private String ktp;

            @SerializedName("penerima_alamat_detail")
            private String detailAddress;

            @SerializedName("province")
            private String province;

            @SerializedName("district")
            private String district;

            @SerializedName("village")
            private String village;

            @SerializedName("zip_code")
            private String zipCode;

            public String getName() { return name; }
            public String getFullAddress() { return fullAddress; }
            public String getCity() { return city; }
            public String getPhone() { return phone; }
            public String getKtp() { return ktp; }
            public String getDetailAddress() { return detailAddress; }
            public String getProvince() { return province; }
            public String getDistrict() { return district; }
            public String getVillage() { return village; }
            public String getZipCode() { return zipCode; }
        }

        public static class TrackingHistory implements Serializable {
            /**
             * Each of the three fields below accepts two JSON keys, so the getters further down
             * stay the same for both reply shapes.
             */
            @SerializedName(value = "timestamp", alternate = {"date"})
            private String timestamp;

            @SerializedName(value = "status", alternate = {"status_name"})
            private String status;

            @SerializedName(value = "remarks", alternate = {"details"})
            private String remarks;

            @SerializedName("location")
            private String location;

            @SerializedName("source_type")
            private String sourceType;

            @SerializedName("date_display")
            private String dateDisplay;

            @SerializedName("time_display")
            private String timeDisplay;

            public String getTimestamp() { return timestamp; }
            public String getStatus() { return status; }
            public String getLocation() { return location; }
            public String getRemarks() { return remarks; }

            /**
             * These four getters are aliases over timestamp, remarks and status. Callers get the
             * same value whichever key the server sent, for example getDetails() and getRemarks()
             * both return remarks.
             */
            public String getDate() { return timestamp; }
            public String getDescription() { return remarks; }
            public String getStatusName() { return status; }
            public String getDetails() { return remarks; }

            public String getSourceType() { return sourceType; }
            public String getDateDisplay() { return dateDisplay; }
            public String getTimeDisplay() { return timeDisplay; }

            @SerializedName("timestamp_unix")
            private long timestampUnix;
        }

        public static class ContainerInfo implements Serializable {
            @SerializedName("vessel_name")
            private String vesselName;

            @SerializedName("container_number")
            private String containerNumber;

            @SerializedName("arrival_date")
            private String arrivalDate;

            @SerializedName("eta")
            private String eta;

            public String getVesselName() { return vesselName; }
            public String getContainerNumber() { return containerNumber; }
            // Memakai arrival_date jika eta null
            public String getEta() { return eta != null ? eta : arrivalDate; }
        }

        public static class PackageDetails implements Serializable {
            @SerializedName(value = "category", alternate = {"jenis_barang"})
            private String category;

            /**
             * A primitive float, so it is 0.0 when the key is missing; quantity likewise becomes
             * 0.
             */
            @SerializedName("weight_kg")
            private float weightKg;

            @SerializedName("quantity")
            private int quantity;

            /**
             * Read from dimension or size; the value is kept as text, not parsed.
             */
            @SerializedName(value = "dimension", alternate = {"size"})
            private String dimension;

            public float getWeightKg() { return weightKg; }
            public String getDimension() { return dimension; }
            public int getQuantity() { return quantity; }
            public String getCategory() { return category != null ? category : "-"; } // Default "-" agar tidak null
        }

        /**
         * Mapped from proof_of_delivery onto the podDetails field, read through getPodDetails.
         */
        public static class ProofOfDelivery implements Serializable {
            @SerializedName("photo_link")
            private String photoLink;

            @SerializedName("timestamp")
            private String timestamp;

            public String getPhotoLink() { return photoLink; }
            public String getTimestamp() { return timestamp; }
        }
    }
}
