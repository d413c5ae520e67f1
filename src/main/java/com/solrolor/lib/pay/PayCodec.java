package com.solrolor.lib.pay;

public class PayCodec {

    // hands back what it is given
    public static String decode(String value) {
        return value;
    }
}
