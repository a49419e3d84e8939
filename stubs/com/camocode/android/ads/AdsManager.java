// Stand-in for the maker's ads library AdsManager: shows no ads; keeps the premium flag in its own SharedPreferences.
package com.camocode.android.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;

public class AdsManager {
    private static final String PREFS = "ads_manager";
    private static final String KEY_PREMIUM = "premium";
    /** AdRequest.ERROR_CODE_NO_FILL. */
    private static final int NO_FILL = 3;

    private final SharedPreferences prefs;

    public AdsManager(Activity activity) {
        prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isPremium() {
        return prefs.getBoolean(KEY_PREMIUM, false);
    }

    public void savePremium(Context context, boolean premium) {
        prefs.edit().putBoolean(KEY_PREMIUM, premium).apply();
    }

    /** No interstitial exists, so the action runs at once. */
    public void showInterstitial(Activity activity, ActionAdListener listener) {
        listener.startAction();
    }

    /** No banner loads; the container stays as it is. */
    public void loadAdmobBanner(Activity activity, RelativeLayout container, AdListener listener) {
        listener.onAdFailedToLoad(NO_FILL);
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }
}
