// Stand-in for the maker's public gallery library: user name and per-install user id from the app's preferences, small helpers.
package com.camocode.gallery_library.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.util.Locale;
import java.util.UUID;

public class PublicGalleryTools {
    /** The app writes this key itself once the name is reserved. */
    public static final String USER_NAME_KEY = "prefs-user-name";
    /** Created on first use, then kept. */
    public static final String USER_UID_KEY = "prefs-user-uid";

    public static String getUserName(Context context, String prefsName) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(USER_NAME_KEY, null);
    }

    public static String getFirebaseUserUID(Context context, String prefsName) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String uid = prefs.getString(USER_UID_KEY, null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            prefs.edit().putString(USER_UID_KEY, uid).commit();
        }
        return uid;
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** 999 -> "999", 1500 -> "1.5k", 2000000 -> "2M". */
    public static String formatNumbers(long count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        String[] units = {"k", "M", "G"};
        double value = count;
        int unit = -1;
        while (value >= 1000 && unit < units.length - 1) {
            value /= 1000;
            unit++;
        }
        String text = String.format(Locale.US, "%.1f", Math.floor(value * 10) / 10);
        return (text.endsWith(".0") ? text.substring(0, text.length() - 2) : text) + units[unit];
    }
}
