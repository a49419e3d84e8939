package com.jalbeza.app.magic_drawing_3.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ListView;

import com.camocode.android.crosspromo.AdLocations;
import com.camocode.android.crosspromo.DownloadAdsRx;
import com.camocode.android.crosspromo.OnCrossClickListener;
import com.jalbeza.app.magic_drawing_3.R;
import com.jalbeza.crosspromo.dto.LinkedAd;

/**
 * "Funny apps" screen: the cross-promo list, filled the same way as the one in the launcher menu.
 */
public class AdsViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_view);

        ListView list = (ListView) findViewById(R.id.listViewAds);
        // The font must exist at font/bonoco.ttf in assets, as for the launcher menu.
        Typeface type = Typeface.createFromAsset(getAssets(), "font/bonoco.ttf");
        final DownloadAdsRx downloadAdsRx = new DownloadAdsRx(list, this, AdLocations.launcher, type, R.layout.item_ad_dark);
        downloadAdsRx.setOnCrossClickListener(new OnCrossClickListener() {
            @Override
            public void onItemClick(LinkedAd linkedAd) {

            }
        });
    }
}
