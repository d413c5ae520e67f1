package com.com.wechat.special.lib;

import android.content.Context;

import java.io.File;

public class DownloadHelper {

    // hands back what it is given
    public static String decode(Object value) {
        return String.valueOf(value);
    }

    // hands back what it is given
    public static String decodeString(Object value) {
        return String.valueOf(value);
    }

    // where the downloadable gallery image with this index is kept
    public static String getTempFilePath(Context context, int index) {
        return new File(context.getFilesDir(), String.valueOf(index)).getAbsolutePath();
    }

    public static boolean isFileExists(String path) {
        return new File(path).exists();
    }
}
