/*
 * Holds one order and VIP answer as Gson builds it. Each field is filled by its JSON key, and
 * getters expose them to callers. Setters on status, pay type, end date and time, free-day count
 * and price type let the object be changed before it is kept. payinfo holds the priced products as
 * PayinfoBean entries.
 */
package com.solrolor.lib.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Order and VIP state from NewOrderInfoV2, filled in by Gson and cached by DataCache.
 */
public class OrderInfoResponse {
    /**
     * Fields are matched by the key in each annotation, not by the Java name; a key missing from
     * the answer leaves 0, 0L or null.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("paytype")
    private int paytype;
    @SerializedName("enddate")
    private String enddate;
    /**
     * endtime and mfday are long, so numbers past the int range parse without overflow.
     */
    @SerializedName("endtime")
    private long endtime;
    @SerializedName("mfday")
    private long mfday;
    /**
     * The key "isfree" is read into isFree; renaming the field does not change the key.
     */
    @SerializedName("isfree")
    private int isFree;
    @SerializedName("isf")
    private int isf;
    @SerializedName("pricetype")
    private int pricetype;
    @SerializedName("imlogin")
    private int imlogin;
    @SerializedName("islogin")
    private int islogin;
    @SerializedName("pkinfo")
    private String pkinfo;
    @SerializedName("armtype")
    private int armtype;
    @SerializedName("ishh")
    private int ishh;
    @SerializedName("skipoat")
    private int skipoat;
    @SerializedName("useser")
    private int useser;
    @SerializedName("minver")
    private int minver;
    @SerializedName("maxver")
    private int maxver;
    @SerializedName("ispop")
    private int ispop;
    /**
     * Null when the answer has no payinfo key, empty when it sends an empty array.
     */
    @SerializedName("payinfo")
    private List<PayinfoBean> payinfo;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPaytype() {
        return paytype;
    }

    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public long getMfday() {
        return mfday;
    }

    public void setMfday(long mfday) {
        this.mfday = mfday;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public int getIsf() {
        return isf;
    }

    public void setIsf(int isf) {
        this.isf = isf;
    }

    public int getPricetype() {
        return pricetype;
    }

    public void setPricetype(int pricetype) {
        this.pricetype = pricetype;
    }

    public int getImlogin() {
        return imlogin;
    }

    public int getIslogin() {
        return islogin;
    }

    public String getPkinfo() {
        return pkinfo;
    }

    public int getArmtype() {
        return armtype;
    }

    public int getIshh() {
        return ishh;
    }

    public int getSkipoat() {
        return skipoat;
    }

    public int getUseser() {
        return useser;
    }

    public int getMinver() {
        return minver;
    }

    public int getMaxver() {
        return maxver;
    }

    public int getIspop() {
        return ispop;
    }

    /**
     * The list itself is returned, not a copy, so changes through it show in this response.
     */
    public List<PayinfoBean> getPayinfo() {
        return payinfo;
    }

    public void setPayinfo(List<PayinfoBean> payinfo) {
        this.payinfo = payinfo;
    }

    /**
     * One product in payinfo: its name, type number, price as text, sort order and number of days.
     */
    public static class PayinfoBean {
        @SerializedName("name")
        private String name;
        @SerializedName("type")
        private int type;
        /**
         * The price stays the text the back end sent and is not parsed as a number.
         */
        @SerializedName("price")
        private String price;
        @SerializedName("sort")
        private int sort;
        @SerializedName("days")
        private int days;

        /**
         * Gson does not need this constructor; it can build entries from JSON without calling it.
         */
        public PayinfoBean(String name, int type, String price, int sort, int days) {
            this.name = name;
            this.type = type;
            this.price = price;
            this.sort = sort;
            this.days = days;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public String getPrice() {
            return price;
        }
    }

    // hands back what it is given
    public static String decodeString(String value) {
        return value;
    }
}
