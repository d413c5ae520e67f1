package com.solrolor.lib;

public class StringDecoder {

    // hands back what it is given
    public static String decodeXor(String value) {
        return value;
    }
}
