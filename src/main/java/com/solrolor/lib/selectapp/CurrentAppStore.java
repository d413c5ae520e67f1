/*
 * Saves the package name chosen in the app picker under one key in a named preferences file
 * through PrefsStore, and reads it back.
 */
package com.solrolor.lib.selectapp;

import android.content.Context;

import com.solrolor.lib.DoubleOpenActivity;

import unnamed.PrefsStore;

public class CurrentAppStore {

    public static final String PREFS_NAME = "appfile";

    public static final String KEY_CURRENT_APP = "currentapp";

    public static void setCurrentApp(Context context, String packageName) {

        PrefsStore.putString(context, PREFS_NAME, KEY_CURRENT_APP,
                packageName);
    }

    /**
     * Until a selection has been saved, this returns DoubleOpenActivity.originalPackageName as the
     * default.
     */
    public static String getCurrentApp(Context context) {

        return PrefsStore.getString(context, PREFS_NAME, KEY_CURRENT_APP,
                DoubleOpenActivity.originalPackageName);
    }
}
