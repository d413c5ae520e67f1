package com.solrolor.lib.bean;

import com.google.gson.annotations.SerializedName;

// Filled in by Gson from the back end's answer: the file record, and whether its MD5 is checked.
public class GetWxOtherfileResponse extends GetOtherfileResponse {
    @SerializedName("usemd5")
    private int usemd5;

    public int getUsemd5() {
        return usemd5;
    }
}
