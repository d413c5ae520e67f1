package com.welnovo.lib;

public class StringDecoder {

    // hands back what it is given
    public static String decode(Object value) {
        return String.valueOf(value);
    }
}
