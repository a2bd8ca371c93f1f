package com.ralvilor.ecargo;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Keeps the logged-in user's session in SharedPreferences. The token is stored raw, without
 * "Bearer "; callers add the prefix themselves.
 */
public class SessionManager {
    private static final String PREF_NAME = "ecargo_session";
    private static final String KEY_LOGGED_IN = "is_logged_in";

    private final SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Saves the user returned by login or register.
     */
    public void createLoginSession(String userId, String name, String email, String role, String token, String memberId) {
        pref.edit()
                .putBoolean(KEY_LOGGED_IN, true)
                .putString("user_id", userId)
                .putString("displayName", name)
                .putString("email", email)
                .putString("role", role)
                .putString("token", token)
                .putString("member_id", memberId)
                .apply();
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(KEY_LOGGED_IN, false);
    }

    public String getToken() {
        return pref.getString("token", null);
    }

    /**
     * The token for URL parameters such as auth_token, with any "Bearer " prefix and spaces removed.
     */
    public String getCleanToken() {
        String token = getToken();
        return token == null ? null : token.replace("Bearer ", "").trim();
    }

    public String getUserId() {
        return pref.getString("user_id", null);
    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        for (String key : new String[]{"token", "user_id", "displayName", "email", "role", "member_id"}) {
            user.put(key, pref.getString(key, null));
        }
        return user;
    }

    /**
     * Keeps the e-mail that a profile update saved.
     */
    public void updateEmail(String email) {
        pref.edit().putString("email", email).apply();
    }

    public void clearSession() {
        pref.edit().clear().apply();
    }
}
