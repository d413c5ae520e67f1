/*
 * Holds one channel-info result as a mutable bean, where each private field has a matching getter
 * and setter and no method touches another field. The constructor gives most fields non-null
 * defaults; values set afterwards are stored as passed, with no checks.
 */
package com.solrolor.lib.bean;

public class ChannelInfoResponse {
    private String content;
    private int state;
    private String sharedata;
    private int noticeid;
    private String noticetext;
    /**
     * Unlike the other fields this one is public, so code can read or change it directly as well
     * as through its getter and setter.
     */
    public String shareurl;
    private boolean isreward;
    private String memotext;
    private int memotype;

    /**
     * Every string field except content starts empty, so content alone reads null until set. State
     * is left at Java's default of zero, the same value noticeid and memotype are set to
     * explicitly.
     */
    public ChannelInfoResponse() {
        sharedata = "";
        noticetext = "";
        isreward = false;
        noticeid = 0;
        shareurl = "";
        memotext = "";
        memotype = 0;
    }

    public String getContent() {
        return content;
    }

    public boolean getIsreward() {
        return isreward;
    }

    public String getMemotext() {
        return memotext;
    }

    public int getMemotype() {
        return memotype;
    }

    public int getNoticeid() {
        return noticeid;
    }

    public String getNoticetext() {
        return noticetext;
    }

    public String getSharedata() {
        return sharedata;
    }

    public String getShareurl() {
        return shareurl;
    }

    public int getState() {
        return state;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIsreward(boolean isreward) {
        this.isreward = isreward;
    }

    public void setMemotext(String memotext) {
        this.memotext = memotext;
    }

    public void setMemotype(int memotype) {
        this.memotype = memotype;
    }

    public void setNoticeid(int noticeid) {
        this.noticeid = noticeid;
    }

    public void setNoticetext(String noticetext) {
        this.noticetext = noticetext;
    }

    public void setSharedata(String sharedata) {
        this.sharedata = sharedata;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public void setState(int state) {
        this.state = state;
    }
}
