package com.solrolor.lib;

public class StringCipher {

    // hands back what it is given
    public static String decode(String value) {
        return value;
    }
}
