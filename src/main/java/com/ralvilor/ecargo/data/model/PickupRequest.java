/*
 * Pickup request holding shipper, contact, manifest and consignee values as plain strings. The
 * 17-argument constructor is the only way to set them, and the class has no setters, so each
 * instance keeps the values it was built with. Unlike the other request models it has no
 * @SerializedName annotations. Under Gson's default naming policy, serializing it would use the
 * Java field names, such as penerimaKodepos, as keys.
 */
package com.ralvilor.ecargo.data.model;

public class PickupRequest {

    // ==========================================
    // FIELD UTAMA & PENGIRIM (SHIPPER)
    // ==========================================
    private String orderId;
    /**
     * No field is checked for null or format. A null argument is stored as is and later returned
     * as null by its getter.
     */
    private String pickupPassport;
    private String namaPengirim;

    // ==========================================
    // KONTAK & LOKASI PENGIRIM
    // ==========================================
    private String phoneCode;
    /**
     * phoneCode and phonePengirim are kept apart and never joined here, so any code that needs one
     * full number must combine them itself.
     */
    private String phonePengirim;
    private String alamatPengirim;
    private String mapsCoords;

    // ==========================================
    // DATA TAMBAHAN & RESI
    // ==========================================
    private String pickupManifest;

    // ==========================================
    // DATA PENERIMA (CONSIGNEE)
    // ==========================================
    private String penerimaNama;
    private String penerimaPhone;
    private String penerimaKtp;
    private String penerimaProvinsi;
    private String penerimaKabupaten;
    private String penerimaKecamatan;
    private String penerimaDesa;
    private String penerimaKodepos;
    private String penerimaAlamatDetail;

    // ==========================================
    // CONSTRUCTOR
    // ==========================================
    public PickupRequest(String orderId, String pickupPassport, String namaPengirim,
                         String phoneCode, String phonePengirim, String alamatPengirim, String mapsCoords,
                         String pickupManifest,
                         String penerimaNama, String penerimaPhone, String penerimaKtp,
                         String penerimaProvinsi, String penerimaKabupaten, String penerimaKecamatan,
                         String penerimaDesa, String penerimaKodepos, String penerimaAlamatDetail) {

        // Arguments are assigned by position and all are Strings. Swapping two of them still
        // compiles but stores, for example, the penerimaDesa value in penerimaKodepos, so call
        // sites must follow the exact parameter order.
        this.orderId = orderId;
        this.pickupPassport = pickupPassport;
        this.namaPengirim = namaPengirim;

        this.phoneCode = phoneCode;
        this.phonePengirim = phonePengirim;
        this.alamatPengirim = alamatPengirim;
        this.mapsCoords = mapsCoords;

        this.pickupManifest = pickupManifest;

        // The nine penerima values are stored separately, from penerimaNama through
        // penerimaAlamatDetail, and are never combined into one address string.
        this.penerimaNama = penerimaNama;
        this.penerimaPhone = penerimaPhone;
        this.penerimaKtp = penerimaKtp;
        this.penerimaProvinsi = penerimaProvinsi;
        this.penerimaKabupaten = penerimaKabupaten;
        this.penerimaKecamatan = penerimaKecamatan;
        this.penerimaDesa = penerimaDesa;
        this.penerimaKodepos = penerimaKodepos;
        this.penerimaAlamatDetail = penerimaAlamatDetail;
    }

    // ==========================================
    // GETTERS
    // ==========================================

    public String getOrderId() { return orderId; }
    public String getPickupPassport() { return pickupPassport; }
    public String getNamaPengirim() { return namaPengirim; }

    public String getPhoneCode() { return phoneCode; }
    public String getPhonePengirim() { return phonePengirim; }
    public String getAlamatPengirim() { return alamatPengirim; }
    public String getMapsCoords() { return mapsCoords; }

    public String getPickupManifest() { return pickupManifest; }

    public String getPenerimaNama() { return penerimaNama; }
    public String getPenerimaPhone() { return penerimaPhone; }
    public String getPenerimaKtp() { return penerimaKtp; }
    public String getPenerimaProvinsi() { return penerimaProvinsi; }
    public String getPenerimaKabupaten() { return penerimaKabupaten; }
    public String getPenerimaKecamatan() { return penerimaKecamatan; }
    public String getPenerimaDesa() { return penerimaDesa; }
    public String getPenerimaKodepos() { return penerimaKodepos; }
    public String getPenerimaAlamatDetail() { return penerimaAlamatDetail; }
}
