// Stand-in for the maker's cross-promotion DownloadAdsRx: there are no promoted apps, so the list stays empty.
package com.camocode.android.crosspromo;

import android.app.Activity;
import android.graphics.Typeface;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class DownloadAdsRx {
    public DownloadAdsRx(ListView list, Activity activity, AdLocations location, Typeface typeface, int rowLayout) {
        list.setAdapter(new ArrayAdapter<String>(activity, rowLayout));
    }

    /** Adds no rows to the category. */
    public DownloadAdsRx(PreferenceCategory category, PreferenceActivity activity, AdLocations location, Typeface typeface, int rowLayout) {
    }

    /** No rows, so the listeners are never called. */
    public void setOnCrossClickListener(OnCrossClickListener listener) {
    }

    public void setOnCrossViewListener(OnCrossViewListener listener) {
    }
}
