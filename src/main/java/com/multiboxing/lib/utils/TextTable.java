package com.multiboxing.lib.utils;

public class TextTable {

    // hands back what it is given
    public static String decode(String value) {
        return value;
    }
}
