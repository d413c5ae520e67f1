package com.solrolor.lib.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The channel message from GetChannelMsgeInfo, filled in by Gson and cached by DataCache.
 */
public class ChanelMessageResponse {
    @SerializedName("content")
    private String content;
    @SerializedName("oldcontent")
    private String oldcontent;

    public String getContent() {
        return content;
    }

    public String getOldcontent() {
        return oldcontent;
    }
}
