package com.beauty.common;

import android.content.Context;
import android.content.SharedPreferences;

// The named preferences file that DataCache keeps its objects in, shared across processes.
public class SharedPrefsProvider {

    public static SharedPreferences getPrefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
    }
}
