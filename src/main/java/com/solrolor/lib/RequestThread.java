package com.solrolor.lib;

public class RequestThread {

    // hands back what it is given
    public static String decode(String value) {
        return value;
    }
}
