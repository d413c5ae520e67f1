package com.welnovo.lib;

public class CameraCallbackHandler {

    // hands back what it is given
    public static String decode(String value) {
        return value;
    }

    // hands back what it is given
    public static String unscramble(String value) {
        return value;
    }
}
