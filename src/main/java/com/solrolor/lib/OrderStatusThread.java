package com.solrolor.lib;

public class OrderStatusThread {

    // hands back what it is given
    public static String decode(String value) {
        return value;
    }
}
