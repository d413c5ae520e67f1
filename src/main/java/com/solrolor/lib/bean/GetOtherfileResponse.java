package com.solrolor.lib.bean;

public class GetOtherfileResponse {

    // hands back what it is given
    public static String decodeText(String value) {
        return value;
    }
}
