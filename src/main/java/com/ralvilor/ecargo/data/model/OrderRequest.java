/*
 * Body for creating a new order. The constructor takes all six values in a fixed order, and Gson
 * writes them under the snake_case keys shown.
 */
package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

public class OrderRequest {

    @SerializedName("negara_asal")
    private String negaraAsal;

    @SerializedName("client_nama")
    private String clientNama;

    @SerializedName("client_phone")
    private String clientPhone;

    @SerializedName("client_alamat")
    private String clientAlamat;

    @SerializedName("box_ukuran")
    private String boxUkuran;

    /**
     * boxJumlah is a primitive int and is always sent as a number. The five String arguments are
     * stored as given, with no null or blank checks.
     */
    @SerializedName("box_jumlah")
    private int boxJumlah;


    /**
     * Constructor untuk membuat objek Request Order Baru
     */
    public OrderRequest(String negaraAsal, String clientNama, String clientPhone, String clientAlamat, String boxUkuran, int boxJumlah) {
        this.negaraAsal = negaraAsal;
        this.clientNama = clientNama;
        this.clientPhone = clientPhone;
        this.clientAlamat = clientAlamat;
        this.boxUkuran = boxUkuran;
        this.boxJumlah = boxJumlah;

    }


}
