/*
 * Login reply parsed by Gson into a success flag, a message and a nested user record under "data".
 * The getters replace null strings with fixed defaults so they can be shown without null checks.
 * getUser itself still returns null when "data" is absent.
 */
package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private UserData data;

    public boolean isSuccess() {
        return success;
    }

    /**
     * Anti-Crash: Jika message null, return default text.
     */
    public String getMessage() {
        return message != null ? message : "Unknown Response";
    }

    public UserData getUser() {
        return data;
    }

    public static class UserData {
        @SerializedName("user_id")  private String id;
        @SerializedName("name")     private String name;
        @SerializedName("email")    private String email;
        @SerializedName("role")     private String role;
        @SerializedName("token")    private String token;
        @SerializedName("photo")    private String photoUrl;
        @SerializedName("member_id") private String memberId;

        /**
         * Each getter falls back when its key was missing or null: a reply with no "role" gives
         * "user" from getRole, and one with no "user_id" gives "0" from getId.
         */
        public String getId()       { return id != null ? id : "0"; }
        public String getName()     { return name != null ? name : "No Name"; }
        public String getEmail()    { return email != null ? email : ""; }
        public String getRole()     { return role != null ? role : "user"; }
        public String getToken()    { return token != null ? token : ""; }
        public String getMemberId() { return memberId != null ? memberId : ""; }
        public String getPhotoUrl() { return photoUrl != null ? photoUrl : ""; }
    }
}
