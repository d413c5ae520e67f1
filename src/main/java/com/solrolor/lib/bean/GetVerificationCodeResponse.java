package com.solrolor.lib.bean;

public class GetVerificationCodeResponse {

    // hands back what it is given
    public static String decode(String value) {
        return value;
    }

    // hands back what it is given
    public static String decodeString(String value) {
        return value;
    }

    // hands back what it is given
    public static String m(String value) {
        return value;
    }
}
