/*
 * Static helpers that report app events under fixed group names. Each public method passes its
 * group, such as "launcher" or "inapp_sku", and the caller's string to one of two private log
 * overloads. Without a Context the pair is written to the debug log under tag Analytics as "group:
 * event"; with one, the group is sent to Firebase as the event name. The string constants are
 * event values that callers pass in.
 */
package com.jalbeza.app.magic_drawing_3.helpers;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Analytics events. Events with a Context go to Firebase Analytics, the event as its item name;
 * banner events, which have none, are written to the log.
 */
public final class Analytics {

    private static final String TAG = "Analytics";

    public static final String Purchase_Completed = "purchase_completed";
    public static final String Purchase_Click_Launcher = "purchase_click_launcher";

    public static final String LauncherClickStart = "launcher_click_start";
    public static final String LauncherClickGallery = "launcher_click_gallery";
    public static final String LauncherClickPublicGallery = "launcher_click_public_gallery";
    public static final String LauncherClickFunnyApps = "launcher_click_funny_apps";
    public static final String LauncherClickMoreTemplates = "launcher_click_more_templates";
    public static final String LauncherClickNoAds = "launcher_click_no_ads";
    public static final String LauncherClickShareApp = "launcher_click_share_app";

    public static final String PGEnter = "pg_enter";
    public static final String PGAppUpdateInfo = "pg_app_update_info";
    public static final String PGAppUpdateClick = "pg_app_update_click";
    public static final String PGUserNameDialog = "pg_user_name_dialog";
    public static final String PGUserNameCreate = "pg_user_name_create";

    /**
     * Private so the class holds only static members and is never instantiated.
     */
    private Analytics() {
    }

    private static void log(String group, String event) {
        Log.d(TAG, group + ": " + event);
    }

    /**
     * The code is appended as text, e.g. errorCode 3 logs "banner: error 3".
     */
    public static void logBannerErrorCode(int errorCode) {
        log("banner", "error " + errorCode);
    }

    public static void logBannerLoaded() {
        log("banner", "loaded");
    }

    /**
     * The FirebaseAnalytics instance is looked up on each call rather than cached. For example
     * logLauncherClick(ctx, LauncherClickGallery) sends event "launcher" with item name
     * "launcher_click_gallery".
     */
    private static void log(Context context, String group, String event) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, event);
        FirebaseAnalytics.getInstance(context).logEvent(group, params);
    }

    public static void logInAppEvent(Context context, String event) {
        log(context, "inapp", event);
    }

    /**
     * Unlike logInAppEvent, the item name here is whatever SKU string the caller gives, not one of
     * the constants.
     */
    public static void logInAppEventSku(Context context, String sku) {
        log(context, "inapp_sku", sku);
    }

    public static void logLauncherClick(Context context, String event) {
        log(context, "launcher", event);
    }

    public static void logShareEvent(Context context, String event) {
        log(context, "share", event);
    }

    public static void logPublicGalleryEvent(Context context, String event) {
        log(context, "public_gallery", event);
    }

    public static void logSharePictureEvent(Context context, String event) {
        log(context, "share_picture", event);
    }

    public static void logDownloadContentEvent(Context context, String event) {
        log(context, "download_content", event);
    }

    public static void logPushEvent(Context context, String event) {
        log(context, "push", event);
    }
}
