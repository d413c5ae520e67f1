package com.solrolor.lib.bean;

import com.google.gson.annotations.SerializedName;

// Filled in by Gson from the back end's answer.
public class GetOtherfileResponse {
    @SerializedName("state")
    private int state;
    @SerializedName("furl")
    private String furl;
    @SerializedName("md5")
    private String md5;

    public int getState() {
        return state;
    }

    public String getFurl() {
        return furl;
    }

    public String getMd5() {
        return md5;
    }

    // hands back what it is given
    public static String decodeText(String value) {
        return value;
    }
}
