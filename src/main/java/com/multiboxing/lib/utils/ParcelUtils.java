package com.multiboxing.lib.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelUtils {

    // a copy of the object, made by writing it to a parcel and reading it back
    public static Object wrap(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(value, 0);
            parcel.setDataPosition(0);
            return parcel.readParcelable(value.getClass().getClassLoader());
        } finally {
            parcel.recycle();
        }
    }
}
