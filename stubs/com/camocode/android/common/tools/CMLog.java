// Stand-in for the maker's common tools CMLog: debug log that can be switched off.
package com.camocode.android.common.tools;

import android.util.Log;

public class CMLog {
    private static boolean enabled = true;

    public static void setLoggerEnabled(boolean loggerEnabled) {
        enabled = loggerEnabled;
    }

    public static void d(String tag, String message) {
        if (enabled) Log.d(tag, message);
    }
}
