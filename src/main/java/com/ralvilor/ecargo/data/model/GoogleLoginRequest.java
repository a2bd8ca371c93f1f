/*
 * Request body for Google sign-in. The constructor sets the email, display name, Google id and
 * photo URL, and Gson writes them under snake_case keys. The getters read the same values back,
 * and nothing changes them after construction.
 */
package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

// DTO untuk Request Login Google
public class GoogleLoginRequest {
    @SerializedName("email")
    private String email;
    @SerializedName("display_name")
    private String displayName;
    @SerializedName("google_id")
    private String googleId;
    @SerializedName("photo_url")
    private String photoUrl;

    public GoogleLoginRequest(String email, String displayName, String googleId, String photoUrl) {
        this.email = email;
        this.displayName = displayName;
        this.googleId = googleId;
        this.photoUrl = photoUrl;
    }


    public String getEmail() { return email; }
    public String getDisplayName() { return displayName; }
    public String getGoogleId() { return googleId; }
    public String getPhotoUrl() { return photoUrl; }
}
