/*
 * One record shape is shared by orders, pickups, monitored shipments and complaints, parsed by
 * Gson from snake_case keys; it implements Serializable, and every field is a primitive or String.
 * Most getters return the raw field, but several fall back across categories. Pickup sender,
 * address and phone fall back to the consignee fields, and order number and tracking number fall
 * back to each other. Display id, title and subtitle walk ordered chains that end in fixed text.
 * distanceToUser is changed only through setDistanceToUser, and getBestPickupCoords chooses
 * between the two coordinate strings.
 */
package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CargoItem implements Serializable {

    @SerializedName("id") private int id;

    @SerializedName("data_type") private String dataType;

    // Umum
    @SerializedName("title") private String title;
    @SerializedName("subtitle") private String subtitle;
    @SerializedName("telepon") private String telepon;
    @SerializedName("image_url") private String imageUrl;
    @SerializedName("created_at") private String createdAt;
    /**
     * jumlah_box is read as text here, independent of the integer box_jumlah field below; the two
     * keys never feed each other.
     */
    @SerializedName("jumlah_box") private String boxInfo;
    @SerializedName("waktu") private String time;

    @SerializedName("status_text") private String statusText;
    @SerializedName("status_color") private String statusColor;
    @SerializedName("complaint_subject") private String complaintSubject;
    @SerializedName("complaint_message") private String complaintMessage;

    // A. Pesanan
    @SerializedName("status") private String status;
    @SerializedName("box_jumlah") private int boxJumlah;
    @SerializedName("box_ukuran") private String boxUkuran;

    @SerializedName("total_price") private String totalPrice;
    @SerializedName("final_price") private String finalPrice;
    @SerializedName("currency_code") private String currencyCode;

    @SerializedName("deposit_notes") private String depositNotes;
    @SerializedName("payment_notes") private String paymentNotes;

    @SerializedName("client_nama") private String clientNama;
    @SerializedName("client_phone") private String clientPhone;

    // B. Pickup
    @SerializedName("order_number") private String orderNumber;
    @SerializedName("pickup_nama_pengirim") private String pickupSenderName;
    @SerializedName("pickup_phone_pengirim") private String pickupPhone;

    // Alamat pickup spesifik
    @SerializedName("pickup_alamat_pengirim") private String pickupAddress;

    @SerializedName("pickup_location_coords") private String pickupLocationCoords;

    // Data koordinat pickup
    @SerializedName("pickup_latitude") private double pickupLatitude;
    /**
     * These numeric coordinates are separate from the two coordinate strings; a missing key leaves
     * 0.0, and getBestPickupCoords never consults them.
     */
    @SerializedName("pickup_longitude") private double pickupLongitude;

    // Untuk simpan jarak hasil perhitungan
    private float distanceToUser = -1.0f; // -1 artinya belum dihitung

    public float getDistanceToUser() { return distanceToUser; }
    public void setDistanceToUser(float distance) { this.distanceToUser = distance; }

    public double getPickupLatitude() { return pickupLatitude; }
    public double getPickupLongitude() { return pickupLongitude; }

    @SerializedName("pickup_maps_coords") private String pickupMapsCoords;

    @SerializedName("fleet_category") private String fleetCategory;

    // Constructor untuk membuat object CargoItem secara manual
    public CargoItem(String resi, String senderName, String address, double lat, double lon) {
        this.orderNumber = resi;
        this.pickupSenderName = senderName;
        this.pickupAddress = address;
        this.pickupLatitude = lat;
        this.pickupLongitude = lon;
    }
    public String getFleetCategory() { return fleetCategory; }

    @SerializedName("pickup_photo_image") private String pickupPhotoImage;
    @SerializedName("deposit_proof_image") private String depositProofImage;
    @SerializedName("payment_proof_image") private String paymentProofImage;
    @SerializedName("pod_proof_image") private String podProofImage;

    @SerializedName("receiver_name") private String receiverName;
    @SerializedName("receiver_address") private String receiverAddress;
    @SerializedName("receiver_phone") private String receiverPhone;

    // Data wilayah penerima
    @SerializedName("consignee_desa") private String consigneeDesa;
    @SerializedName("consignee_kecamatan") private String consigneeKecamatan;
    @SerializedName("consignee_kabupaten") private String consigneeKabupaten;
    @SerializedName("consignee_provinsi") private String consigneeProvinsi;

    public String getReceiverName() { return receiverName; }
    public String getReceiverAddress() { return receiverAddress; }
    public String getReceiverPhone() { return receiverPhone; }

    public String getConsigneeDesa() { return consigneeDesa; }
    public String getConsigneeKecamatan() { return consigneeKecamatan; }
    public String getConsigneeKabupaten() { return consigneeKabupaten; }
    public String getConsigneeProvinsi() { return consigneeProvinsi; }

    public int getId() { return id; }
    /**
     * When data_type is absent, the row reports itself as "order".
     */
    public String getDataType() { return dataType != null ? dataType : "order"; }
    public String getImageUrl() { return imageUrl; }
    /**
     * Returns "" for a missing created_at, so string operations on the result need no null check.
     */
    public String getCreatedAt() { return createdAt != null ? createdAt : ""; }

    public String getStatus() { return status; }
    public String getTotalPrice() { return totalPrice; }
    public String getFinalPrice() { return finalPrice; }
    public String getCurrencyCode() { return currencyCode; }

    public int getBoxJumlah() { return boxJumlah; }
    public String getBoxUkuran() { return boxUkuran; }
    public String getDepositNotes() { return depositNotes; }
    public String getPaymentNotes() { return paymentNotes; }
    public String getClientNama() { return clientNama; }
    public String getClientPhone() { return clientPhone; }
    public String getTelepon() { return telepon; }
    public String getBoxInfo() { return boxInfo; }
    public String getTime() { return time; }
    public String getStatusText() { return statusText; }
    public String getStatusColor() { return statusColor; }
    public String getComplaintSubject() { return complaintSubject; }
    public String getComplaintMessage() { return complaintMessage; }

    /**
     * Returns the first non-null of display_id, order_number and tracking_number, else "N/A". Only
     * null is skipped, so "" is returned as is. Example: display_id null and order_number "R1"
     * give "R1".
     */
    public String getDisplayId() {
        if (displayId != null) return displayId;
        if (orderNumber != null) return orderNumber;
        if (trackingNumber != null) return trackingNumber;
        return "N/A";
    }

    /**
     * The chain runs title, then pickup sender name, then consignee name, then "User Tidak
     * Dikenal"; empty text counts as present.
     */
    public String getTitle() {
        if (title != null) return title;
        if (pickupSenderName != null) return pickupSenderName;
        if (consigneeName != null) return consigneeName;
        return "User Tidak Dikenal";
    }

    /**
     * The chain runs subtitle, then pickup address, then consignee address, then "Klik untuk
     * detail". The fallback reads the raw pickupAddress field, not getPickupAddress.
     */
    public String getSubtitle() {
        if (subtitle != null) return subtitle;
        // Fallback alamat
        if (pickupAddress != null) return pickupAddress;
        if (consigneeAddress != null) return consigneeAddress;
        return "Klik untuk detail";
    }

    /**
     * This mirrors getOrderNumber with the priority reversed. A pickup row without tracking_number
     * returns its order number, and a monitoring row without order_number returns its tracking
     * number; when both are null, both methods return null.
     */
    public String getTrackingNumber() {
        return trackingNumber != null ? trackingNumber : orderNumber;
    }

    // C. Monitoring
    @SerializedName("tracking_number") private String trackingNumber;
    @SerializedName("consignee_name") private String consigneeName;
    @SerializedName("consignee_address") private String consigneeAddress;
    @SerializedName("consignee_phone") private String consigneePhone;
    @SerializedName("display_id") private String displayId;


    public String getConsigneeName() { return consigneeName; }
    public String getConsigneeAddress() { return consigneeAddress; }
    public String getConsigneePhone() { return consigneePhone; }

    public String getOrderNumber() { return orderNumber != null ? orderNumber : trackingNumber; }

    /**
     * The three pickup getters fall back to the consignee fields, so a row that carries only
     * consignee data still answers them. A pickup value set by JSON or the manual constructor
     * always wins.
     */
    public String getPickupSenderName() {
        return pickupSenderName != null ? pickupSenderName : consigneeName;
    }

    // Getter alamat pickup, fallback ke alamat consignee
    public String getPickupAddress() {
        return pickupAddress != null ? pickupAddress : consigneeAddress;
    }

    public String getPickupPhone() {
        return pickupPhone != null ? pickupPhone : consigneePhone;
    }

    @SerializedName("box_received_proof") private String boxReceivedProof;
    @SerializedName("pickup_foto_passport") private String pickupFotoPassport;

    public String getBoxReceivedProof() { return boxReceivedProof; }
    public String getPickupFotoPassport() { return pickupFotoPassport; }
    public String getPickupPhotoImage() { return pickupPhotoImage; }
    public String getDepositProofImage() { return depositProofImage; }
    public String getPaymentProofImage() { return paymentProofImage; }
    public String getPodProofImage() { return podProofImage; }

    public String getPickupMapsCoords() { return pickupMapsCoords; }
    public String getPickupLocationCoords() { return pickupLocationCoords; }


    // Ambil koordinat dari sumber mana pun yang tersedia
    public String getBestPickupCoords() {
        // Prioritas 1: location_coords
        if (pickupLocationCoords != null && !pickupLocationCoords.isEmpty()) {
            // location_coords wins even when maps_coords is also set. The strings are returned as
            // they are, with no check of their format.
            return pickupLocationCoords;
        }
        // Prioritas 2: maps_coords
        if (pickupMapsCoords != null && !pickupMapsCoords.isEmpty()) {
            return pickupMapsCoords;
        }
        // Reached when both strings are null or empty. Unlike the fallback getters above, empty
        // text counts as missing here, so callers get null.
        return null; // Tidak ada koordinat
    }
}
