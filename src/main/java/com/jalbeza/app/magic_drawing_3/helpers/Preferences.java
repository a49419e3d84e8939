/*
 * Thin static wrapper over one private SharedPreferences file: each call reopens it by name
 * through the given Context, reads with the caller's default, and writes through edit().apply().
 */
package com.jalbeza.app.magic_drawing_3.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the app's shared preferences file Keys.Prefs. The libGDX side opens the same
 * file through ConstGDX.prefs.
 */
public final class Preferences {

    public static final class Keys {
        public static final String Prefs = "app_prefs";
        public static final String Premium = "prefs-premium";

        private Keys() {
        }
    }

    private Preferences() {
    }

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(Keys.Prefs, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return get(context).getBoolean(key, defValue);
    }

    /**
     * apply() writes to disk asynchronously, so later reads see the new value at once but it may
     * not be stored yet if the process dies right after.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return get(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }
}
