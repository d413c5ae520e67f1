/*
 * Holds the fields of one request as a plain mutable bean, with no logic of its own: every getter
 * returns its field as stored and every setter overwrites it without checks. Callers fill it by
 * setters in any order, and any field never set keeps the Java default, null for the eleven String
 * fields and 0 for the three int fields and the long one.
 */
package com.solrolor.lib.bean;

/**
 * Instances share no static state, so each object carries its own copy of the values.
 */
public class OrderInfoAppUserRequest {
    private String uid;
    private int chanleid;
    private String uniqueid;
    private String token;
    private String imei;
    private String bakid;
    private String brand;
    private String model;
    private String svername;
    private String androidver;
    private String packagename;
    private int isf;
    /**
     * Kept as a long, so values past the int range are stored without truncation.
     */
    private long baktime;
    private int vercode;
    /**
     * Stored only as handed in; nothing here computes or compares it against the other fields.
     */
    private String md5;

    public String getAndroidver() {
        return this.androidver;
    }

    public String getBakid() {
        return this.bakid;
    }

    public long getBaktime() {
        return this.baktime;
    }

    public String getBrand() {
        return this.brand;
    }

    public int getChanleid() {
        return this.chanleid;
    }

    public String getImei() {
        return this.imei;
    }

    public int getIsf() {
        return this.isf;
    }

    public String getMd5() {
        return this.md5;
    }

    public String getModel() {
        return this.model;
    }

    public String getPackagename() {
        return this.packagename;
    }

    public String getSvername() {
        return this.svername;
    }

    public String getToken() {
        return this.token;
    }

    public String getUid() {
        return this.uid;
    }

    public String getUniqueid() {
        return this.uniqueid;
    }

    public int getVercode() {
        return this.vercode;
    }

    /**
     * Setters accept null and empty strings alike, so a blank value is indistinguishable from an
     * unset one unless the caller checks.
     */
    public void setAndroidver(String androidver) {
        this.androidver = androidver;
    }

    public void setBakid(String bakid) {
        this.bakid = bakid;
    }

    public void setBaktime(long baktime) {
        this.baktime = baktime;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setChanleid(int chanleid) {
        this.chanleid = chanleid;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setIsf(int isf) {
        this.isf = isf;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setSvername(String svername) {
        this.svername = svername;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUniqueid(String uniqueid) {
        this.uniqueid = uniqueid;
    }

    /**
     * A negative or zero int is stored as given, so 0 also reads back for a field never set.
     */
    public void setVercode(int vercode) {
        this.vercode = vercode;
    }
}
