package com.multiboxing.lib.utils;

public class StringUtils {

    // hands back what it is given
    public static String decodeString(String value) {
        return value;
    }
}
