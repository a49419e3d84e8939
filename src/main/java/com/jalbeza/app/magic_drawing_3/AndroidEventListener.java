package com.jalbeza.app.magic_drawing_3;

import com.jalbeza.app.magic_drawing_3.brushes.BrushType;
import com.jalbeza.app.magic_drawing_3.list.MenuListData;
import com.jalbeza.app.magic_drawing_3.list.MenuOption;

import java.util.ArrayList;

/**
 * Callbacks from the painters to their Android host. They are called on the libGDX thread, so
 * implementations move UI work to the UI thread.
 */
public interface AndroidEventListener {
    void showWallpaperSettings();

    void sendAnalytics();

    void showList(Painter painter, MenuOption menuOption, ArrayList<MenuListData> menu_list);

    void showSelectBrushSizeDialog(Painter painter, BrushType brushType);

    void showToast(String text);

    void showProgressBar(boolean show, String info);

    void showPreviewPaintingPanel(String paintingPath);

    void setWallpaper();

    void exit(Painter main);

    void addPhotoToGallery(String filePath, boolean showToast, boolean shareImage, boolean showProgressBar);

    void showApprater();

    void showShareToPublicDialog(Painter painter);

    void showDialogAfterPublicGalleryPublish();

    void showUpdateInfoDialog();

    void showCrossPromoActivity();
}
