package com.solrolor.lib;

public class ApiClient {

    // hands back what it is given
    public static String decode(Object value) {
        return String.valueOf(value);
    }

    // hands back what it is given
    public static String getString(Object value) {
        return String.valueOf(value);
    }
}
