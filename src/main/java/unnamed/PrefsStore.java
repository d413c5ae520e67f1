/*
 * Reads and writes single values in a SharedPreferences file chosen by name, opened private to the
 * app. The generic put and get pick the typed call from the value's or default's runtime type.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

// Values kept in named SharedPreferences files.
public class PrefsStore {

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String name, String key, String value) {
        prefs(context, name).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String name, String key, String defaultValue) {
        return prefs(context, name).getString(key, defaultValue);
    }

    public static void put(Context context, String name, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context, name).edit();
        // Checked in this order: Boolean, Long, Integer; anything else is stored as text.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // String.valueOf turns a Float 1.5f into "1.5" and a null value into "null", so such
            // values come back only as strings.
            editor.putString(key, String.valueOf(value));
        }
        // apply updates the in-memory values at once and writes to disk in the background, without
        // reporting failure.
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String name, String key, T defaultValue) {
        SharedPreferences prefs = prefs(context, name);
        // The default's type picks the getter; a key stored with another type makes
        // SharedPreferences throw ClassCastException.
        if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(prefs.getBoolean(key, (Boolean) defaultValue));
        } else if (defaultValue instanceof Long) {
            return (T) Long.valueOf(prefs.getLong(key, (Long) defaultValue));
        } else if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(prefs.getInt(key, (Integer) defaultValue));
        }
        // Reached for a String or null default; a default of any other type, such as a Float,
        // fails this cast.
        return (T) prefs.getString(key, (String) defaultValue);
    }

    // hands back what it is given
    public static String getMessage(String value) {
        return value;
    }

    // hands back what it is given
    public static String unscramble(String value) {
        return value;
    }
}
