// Stand-in for the maker's ads library GdprHelper: EEA by the device locale's country; consent status as GdprActivity recorded it (UNKNOWN until then).
package com.camocode.android.ads.gdpr;

import android.app.Activity;
import android.content.Context;

import com.google.ads.consent.ConsentStatus;

import java.util.Arrays;
import java.util.List;

public class GdprHelper {
    static final String PREFS = "gdpr_consent";
    static final String KEY_STATUS = "consent_status";
    private static final List<String> EEA = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR",
            "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE",
            "IS", "LI", "NO");

    public interface OnRequestConsentCallback {
        void onConsentInfoUpdated(ConsentStatus consentStatus);

        void onFailedToUpdateConsentInfo(String reason);
    }

    public static boolean isEEATeritory(Context context) {
        return EEA.contains(context.getResources().getConfiguration().getLocales().get(0).getCountry());
    }

    /** Outside the EEA consent is not needed (PERSONALIZED); inside, the recorded status. */
    public static void updateConsentStatus(Activity activity, OnRequestConsentCallback callback) {
        if (!isEEATeritory(activity)) {
            callback.onConsentInfoUpdated(ConsentStatus.PERSONALIZED);
            return;
        }
        String status = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_STATUS, ConsentStatus.UNKNOWN.name());
        callback.onConsentInfoUpdated(ConsentStatus.valueOf(status));
    }

    /** No ads, so no privacy-settings icon. */
    public static void addGdprIcon(Activity activity) {
    }
}
