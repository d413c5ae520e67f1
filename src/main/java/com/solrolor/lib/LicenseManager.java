package com.solrolor.lib;

public class LicenseManager {
    private static PayData payData;

    // the payment the back end last confirmed, or null
    public static synchronized PayData getPayData() {
        return payData;
    }

    public static synchronized void savePayData(PayData data) {
        payData = data;
    }

    // 0: the back end's order stands alone and the confirmed payment is dropped
    public static synchronized void applyLicenseState(int state) {
        if (state == 0) {
            payData = null;
        }
    }

    // hands back what it is given
    public static String decodeXor(String value) {
        return value;
    }
}
