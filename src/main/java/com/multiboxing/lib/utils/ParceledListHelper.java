/*
 * Helpers that detect methods returning a ParceledListSlice and wrap a plain list into one.
 */
package com.multiboxing.lib.utils;

import android.content.pm.ParceledListSlice;

import java.lang.reflect.Method;
import java.util.List;

// Package-manager calls that return their lists as a ParceledListSlice.
public class ParceledListHelper {

    public static boolean returnsParceledList(Method method) {
        // This is true for ParceledListSlice itself and for any subclass used as the declared
        // return type.
        return ParceledListSlice.class.isAssignableFrom(method.getReturnType());
    }

    @SuppressWarnings("unchecked")
    public static Object wrap(List<?> list) {
        // The list is handed to the slice as it is; its items are not converted.
        return new ParceledListSlice(list);
    }
}
