/*
 * Holds a rating, a tracking number and a message for a testimonial. Only the rating can change
 * after construction.
 */
package com.ralvilor.ecargo.data.model;

public class TestimonialRequest {
    private int rating;
    private String resi;
    private String message;

    /**
     * The argument order is rating, resi, message, unlike TestimoniRequest, which takes resi
     * first.
     */
    public TestimonialRequest(int rating, String resi, String message) {
        this.rating = rating;
        this.resi = resi;
        this.message = message;
    }

    public int getRating() { return rating; }
    public String getResi() { return resi; }
    public String getMessage() { return message; }

    public void setRating(int rating) {
        this.rating = rating;
    }
}
