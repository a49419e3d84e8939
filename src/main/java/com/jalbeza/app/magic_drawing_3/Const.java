package com.jalbeza.app.magic_drawing_3;

import android.os.Environment;

/**
 * Android-side constants. Downloaded templates live under MagicDrawing3 on external storage, so
 * their paths relative to external storage contain "MagicDrawing3" as the template loader expects.
 */
public interface Const {
    String contentDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MagicDrawing3/content/";
    /**
     * One line per downloaded template: key;background;icon.
     */
    String keysFile = contentDirectory + "keys.txt";
    String tempCacheDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MagicDrawing3/.cache/";

    /**
     * In-app products queried on billing setup.
     */
    String[] Premium_Keys = {"no_ads_10"};
}
