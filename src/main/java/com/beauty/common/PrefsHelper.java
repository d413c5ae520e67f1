package com.beauty.common;

import android.content.Context;
import android.preference.PreferenceManager;

// Reads a value from the app's default preferences.
public class PrefsHelper {

    public static String getString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }
}
