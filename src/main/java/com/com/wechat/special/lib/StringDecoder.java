package com.com.wechat.special.lib;

public class StringDecoder {

    // hands back what it is given
    public static String decode(String value) {
        return value;
    }
}
