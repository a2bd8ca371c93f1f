/*
 * Request body for a review, holding the tracking number, the star rating and the review text.
 */
package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

public class TestimoniRequest {
    @SerializedName("resi")
    private String resi;

    @SerializedName("rating")
    private int rating;

    /**
     * The Java field is ulasan, but it is sent under the key "message".
     */
    @SerializedName("message")
    private String ulasan;

    public TestimoniRequest(String resi, int rating, String ulasan) {
        this.resi = resi;
        this.rating = rating;
        this.ulasan = ulasan;
    }
}
