package com.solrolor.lib.bean;

public class OrderInfoResponse {

    // hands back what it is given
    public static String decodeString(String value) {
        return value;
    }
}
