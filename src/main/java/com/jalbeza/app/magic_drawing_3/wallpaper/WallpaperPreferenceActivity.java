/*
 * Shows the live wallpaper's settings screen, bound to the app's named shared-preferences file,
 * and fills a recommended-apps category with cross-promotion entries. In onCreate the preference
 * file is chosen first, then the XML hierarchy and layout are loaded, the shortcut checkbox is set
 * from the stored value, and a change listener writes each new value back through Preferences.
 */
package com.jalbeza.app.magic_drawing_3.wallpaper;

import android.content.Context;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.util.Log;

import com.camocode.android.crosspromo.AdLocations;
import com.camocode.android.crosspromo.DownloadAdsRx;
import com.camocode.android.crosspromo.OnCrossClickListener;
import com.camocode.android.crosspromo.OnCrossViewListener;
import com.jalbeza.app.magic_drawing_3.ConstGDX;
import com.jalbeza.app.magic_drawing_3.R;
import com.jalbeza.app.magic_drawing_3.helpers.Preferences;
import com.jalbeza.crosspromo.dto.LinkedAd;

public class WallpaperPreferenceActivity extends PreferenceActivity implements ConstGDX {

	CheckBoxPreference checkBoxPreference;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The file name and mode must be set before addPreferencesFromResource, because
		// preferences inflated from XML read and persist through whichever file the manager points
		// at at that moment.
		getPreferenceManager().setSharedPreferencesName(Preferences.Keys.Prefs);
		// Multi-process mode makes the file be reloaded when it changed on disk, so values written
		// here can be seen from another process.
		getPreferenceManager().setSharedPreferencesMode(Context.MODE_MULTI_PROCESS);
		addPreferencesFromResource(R.xml.wallpaper_settings);
		setContentView(R.layout.list_preferences);

		// The key must match the one in wallpaper_settings; otherwise findPreference returns null
		// and setChecked below throws.
		checkBoxPreference = (CheckBoxPreference)getPreferenceScreen().findPreference("prefs-wallpaper-shortcut");
		boolean checkBoxValue = Preferences.getBoolean(this, "prefs-wallpaper-shortcut", false);

		Log.d("draw5", "check box value: " + checkBoxValue);

		// The stored value is applied explicitly, defaulting to unchecked when nothing has been
		// saved yet.
		checkBoxPreference.setChecked(checkBoxValue);
		checkBoxPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				Preferences.putBoolean(WallpaperPreferenceActivity.this, "prefs-wallpaper-shortcut", (Boolean) newValue);
				return false;
			}
		});

		// Replaces the listener set above on the same preference
		getPreferenceScreen().findPreference("prefs-wallpaper-shortcut").setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				Preferences.putBoolean(WallpaperPreferenceActivity.this, "prefs-wallpaper-shortcut", (Boolean) newValue);
				// Returning true lets the checkbox also take the new state; returning false would
				// leave it visually unchanged after the tap.
				return true;
			}
		});

		PreferenceCategory category = (PreferenceCategory)getPreferenceScreen().findPreference("recommendedApps");
		// Cross-promo entries for the wallpaper-settings location are loaded into the
		// recommendedApps category, each laid out with item_ad_light.
		DownloadAdsRx downloadCrossRx = new DownloadAdsRx(
				category, this, AdLocations.wallapaper_settings, null, R.layout.item_ad_light);
		downloadCrossRx.setOnCrossClickListener(new OnCrossClickListener() {
			@Override
			public void onItemClick(LinkedAd advertisement) {

			}
		});

		downloadCrossRx.setOnCrossViewListener(new OnCrossViewListener() {
			@Override
			public void onItemView(LinkedAd advertisement) {

			}
		});
	}
}
