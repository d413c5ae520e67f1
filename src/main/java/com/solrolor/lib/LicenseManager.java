package com.solrolor.lib;

public class LicenseManager {

    // hands back what it is given
    public static String decodeXor(String value) {
        return value;
    }
}
