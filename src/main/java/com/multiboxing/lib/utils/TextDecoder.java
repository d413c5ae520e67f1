package com.multiboxing.lib.utils;

public class TextDecoder {

    // hands back what it is given
    public static String decode(Object value) {
        return String.valueOf(value);
    }
}
