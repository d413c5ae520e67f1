package com.welnovo.lib;

public class StringTable {

    // hands back what it is given
    public static String decode(Object value) {
        return String.valueOf(value);
    }
}
