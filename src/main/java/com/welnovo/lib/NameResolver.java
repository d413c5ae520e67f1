package com.welnovo.lib;

public class NameResolver {

    // hands back what it is given
    public static String resolve(Object value) {
        return String.valueOf(value);
    }
}
