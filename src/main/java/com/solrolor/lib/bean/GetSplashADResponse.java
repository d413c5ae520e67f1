/*
 * Holds a splash-ad response as mutable data: an int field isad plus two lists of nested bean
 * records. Every member is reached through plain getters and setters that store and return values
 * unchanged, with no validation, copying or required call order.
 */
package com.solrolor.lib.bean;

import java.util.List;

public class GetSplashADResponse {

    /**
     * Both list fields stay null until their setters run, so callers must check for null before
     * iterating; a null list and an empty list are distinct states here.
     */
    private List<ProportionsBean> proportions;

    private List<NsplashsBean> nsplashs;
    /**
     * Defaults to 0 when never set; the class gives no meaning to any particular value.
     */
    private int isad;

    public int getIsad() {
        return isad;
    }

    public List<NsplashsBean> getNsplashs() {
        return nsplashs;
    }

    public List<ProportionsBean> getProportions() {
        return proportions;
    }

    public void setIsad(int isad) {
        this.isad = isad;
    }

    /**
     * Stores the given reference itself, so later changes to the caller's list show through
     * getNsplashs.
     */
    public void setNsplashs(List<NsplashsBean> nsplashs) {
        this.nsplashs = nsplashs;
    }

    public void setProportions(List<ProportionsBean> proportions) {
        this.proportions = proportions;
    }

    /**
     * Static, so it can be created without an enclosing GetSplashADResponse instance; all five
     * ints default to 0 and none is range-checked.
     */
    public static class ProportionsBean {
        private int adtype;
        private int subtype;
        private int proportion;
        private int intervaltime;
        private int frequency;

        public int getAdtype() {
            return adtype;
        }

        public int getFrequency() {
            return frequency;
        }

        public int getIntervaltime() {
            return intervaltime;
        }

        public int getProportion() {
            return proportion;
        }

        public int getSubtype() {
            return subtype;
        }

        public void setAdtype(int adtype) {
            this.adtype = adtype;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }

        public void setIntervaltime(int intervaltime) {
            this.intervaltime = intervaltime;
        }

        public void setProportion(int proportion) {
            this.proportion = proportion;
        }

        public void setSubtype(int subtype) {
            this.subtype = subtype;
        }
    }

    /**
     * String fields begin as null, and each setter assigns its upper-case field directly, so a
     * null argument is kept as null.
     */
    public static class NsplashsBean {
        private int adtype;
        private String SplashAdId;
        private String AppId;
        private String SplashFenshenAdId;
        private String SplashSecondAdId;

        public int getAdtype() {
            return adtype;
        }

        public String getAppId() {
            return AppId;
        }

        public String getSplashAdId() {
            return SplashAdId;
        }

        public String getSplashFenshenAdId() {
            return SplashFenshenAdId;
        }

        public String getSplashSecondAdId() {
            return SplashSecondAdId;
        }

        public void setAdtype(int adtype) {
            this.adtype = adtype;
        }

        public void setAppId(String appId) {
            AppId = appId;
        }

        public void setSplashAdId(String splashAdId) {
            SplashAdId = splashAdId;
        }

        public void setSplashFenshenAdId(String splashFenshenAdId) {
            SplashFenshenAdId = splashFenshenAdId;
        }

        public void setSplashSecondAdId(String splashSecondAdId) {
            SplashSecondAdId = splashSecondAdId;
        }
    }
}
