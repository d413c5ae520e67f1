package com.multiboxing.lib.utils;

public class StringCodec {

    // hands back what it is given
    public static String decodeText(String value) {
        return value;
    }
}
