package com.com.wechat.special.lib;

public class DownloadHelper {

    // hands back what it is given
    public static String decode(Object value) {
        return String.valueOf(value);
    }

    // hands back what it is given
    public static String decodeString(Object value) {
        return String.valueOf(value);
    }
}
