// Stand-in for the maker's common tools CMTools: never a maker's test device; network state from ConnectivityManager.
package com.camocode.android.common.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CMTools {

    public static void init(Context context) {
    }

    public static boolean isCMTestDevice(Context context) {
        return false;
    }

    public static boolean isNetAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
