package com.solrolor.lib.bean;

public class UpgradeRequest {

    // hands back what it is given
    public static String decodeString(String value) {
        return value;
    }

    // hands back what it is given
    public static String decodeText(String value) {
        return value;
    }

    // hands back what it is given
    public static String decodeXor(String value) {
        return value;
    }

    // hands back what it is given
    public static String unscramble(String value) {
        return value;
    }

    // hands back what it is given
    public static String xorDecrypt(String value) {
        return value;
    }
}
