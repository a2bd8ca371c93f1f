/*
 * Gson reads home screen data into this class: a success flag, the update time text, a banner URL,
 * and two string-to-string maps from the kurs and flags objects. Every map value is typed String,
 * so numeric rates arrive as text.
 */
package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class HomeDataResponse {
    @SerializedName("success") private boolean success;
    @SerializedName("update_time") private String updateTime;
    @SerializedName("kurs") private Map<String, String> kurs;
    @SerializedName("banner_url") private String bannerUrl;
    @SerializedName("flags") private Map<String, String> flags;

    public boolean isSuccess() { return success; }
    public String getUpdateTime() { return updateTime; }
    public Map<String, String> getKurs() { return kurs; }
    public String getBannerUrl() { return bannerUrl; }
    public Map<String, String> getFlags() { return flags; }
}
