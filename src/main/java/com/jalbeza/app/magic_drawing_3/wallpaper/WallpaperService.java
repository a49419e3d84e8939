/*
 * Runs the painter as a libGDX live wallpaper and serves as its platform event listener.
 * onCreateApplication initializes a PainterWallpaper with a default configuration and passes this
 * service in, so the painter's platform requests arrive at the methods here. Only the settings
 * request acts, by opening the splash screen marked as launched from the desktop; the other
 * callbacks have empty bodies, so toasts, dialogs, gallery saves and similar requests do nothing
 * while running as a wallpaper.
 */
package com.jalbeza.app.magic_drawing_3.wallpaper;

import android.content.Intent;
import android.util.Log;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.jalbeza.app.magic_drawing_3.AndroidEventListener;
import com.jalbeza.app.magic_drawing_3.ConstGDX;
import com.jalbeza.app.magic_drawing_3.Painter;
import com.jalbeza.app.magic_drawing_3.PainterWallpaper;
import com.jalbeza.app.magic_drawing_3.activities.SplashActivity;
import com.jalbeza.app.magic_drawing_3.brushes.BrushType;
import com.jalbeza.app.magic_drawing_3.list.MenuListData;
import com.jalbeza.app.magic_drawing_3.list.MenuOption;

import java.util.ArrayList;

public class WallpaperService extends AndroidLiveWallpaperService implements ConstGDX, AndroidEventListener {
    @Override
    public void onCreateApplication() {
        super.onCreateApplication();
        Log.d("draw5", "wallpaper service");

        // The configuration is used as constructed, with no libGDX options changed for the
        // wallpaper.
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        initialize(new PainterWallpaper(this), config);
    }

    @Override
    public Engine onCreateEngine() {
        return super.onCreateEngine();
    }

    @Override
    public void showWallpaperSettings() {
        Intent homeIntent = new Intent(getApplicationContext(), SplashActivity.class);
        // A service has no activity task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK or Android rejects the call.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The FromDesktop extra set to true marks this launch as coming from the wallpaper
        // service.
        homeIntent.putExtra("FromDesktop", true);

        startActivity(homeIntent);
    }

    @Override
    public void sendAnalytics() {

    }

    @Override
    public void showList(Painter painter, MenuOption menuOption, ArrayList<MenuListData> menu_list) {

    }

    @Override
    public void showSelectBrushSizeDialog(Painter painter, BrushType brushType) {

    }

    @Override
    public void showToast(String text) {

    }

    @Override
    public void showProgressBar(boolean show, String info) {

    }

    @Override
    public void showPreviewPaintingPanel(String paintingPath) {

    }

    @Override
    public void setWallpaper() {

    }

    @Override
    public void exit(Painter main) {

    }

    @Override
    public void addPhotoToGallery(String filePath, boolean showToast, boolean shareImage, boolean showProgressBar) {

    }

    @Override
    public void showApprater() {

    }

    @Override
    public void showShareToPublicDialog(Painter painter) {

    }

    @Override
    public void showDialogAfterPublicGalleryPublish() {

    }

    @Override
    public void showUpdateInfoDialog() {

    }

    @Override
    public void showCrossPromoActivity() {

    }
}
