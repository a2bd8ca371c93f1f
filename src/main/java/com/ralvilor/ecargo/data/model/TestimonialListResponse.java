/*
 * Reply model for a testimonial list, a status envelope around a list of Testimonial entries.
 */
package com.ralvilor.ecargo.data.model;

import java.util.List;

public class TestimonialListResponse {
    private boolean success;
    private String message;
    /**
     * Null, not empty, when the key is absent.
     */
    private List<Testimonial> data;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public List<Testimonial> getData() { return data; }

    public static class Testimonial {
        private String name;      // Nama pengguna yang memberi testimoni
        private String resi;      // Tracking number paket tersebut
        private int rating;       // Rating bintang
        private String message;   // Isi pesan testimoni
        private String date;      // Tanggal testimoni dibuat

        public String getName() { return name; }
        public String getResi() { return resi; }
        public int getRating() { return rating; }
        public String getMessage() { return message; }
        public String getDate() { return date; }
    }
}
