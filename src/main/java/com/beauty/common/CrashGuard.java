package com.beauty.common;

import android.content.Context;
import android.preference.PreferenceManager;

// The "no crash" setting of the crash menu: once applied, it stays on.
public class CrashGuard {
    private static final String KEY = "crash_guard";

    public static void apply(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY, true).apply();
    }

    public static boolean isApplied(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY, false);
    }
}
