/*
 * Runs the libGDX painter inside an Android activity and answers its AndroidEventListener calls
 * with dialogs, toasts, intents and sharing. onCreate builds either a Painter or a PainterPreview
 * from the intent extras and hands it to initialize. Listener calls can arrive on the libGDX
 * thread, so UI work is wrapped in runOnUiThread, and user choices go back to the painter through
 * postToPainter. The activity is registered on the default EventBus from onCreate until onDestroy,
 * and the app-rater events reach the subscriber methods at the end only in that window. Billing,
 * Facebook sharing and Public Gallery publishing are driven from here through their callbacks.
 */
package com.jalbeza.app.magic_drawing_3;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.g;
import com.android.billingclient.api.j_2;
import com.android.billingclient.api.l_2;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.camocode.android.ads.AdsManager;
import com.camocode.gallery_library.PublicGallery;
import com.camocode.gallery_library.data.FirebasePaintingData;
import com.camocode.gallery_library.data.FirebaseUserData;
import com.camocode.gallery_library.data.PublicGalleryData;
import com.camocode.gallery_library.helpers.PublicGalleryTools;
import com.camocode.gallery_library.listeners.PublicGalleryCallback;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareButton;
import com.google.gson.Gson;
import com.jalbeza.app.magic_drawing_3.activities.AdsViewActivity;
import com.jalbeza.app.magic_drawing_3.activities.GalleryActivity;
import com.jalbeza.app.magic_drawing_3.activities.ImageActivity;
import com.jalbeza.app.magic_drawing_3.adapters.AdapterItem;
import com.jalbeza.app.magic_drawing_3.adapters.ImageListAdapter;
import com.jalbeza.app.magic_drawing_3.brushes.BrushType;
import com.jalbeza.app.magic_drawing_3.data.OnSaveEndEventListener;
import com.jalbeza.app.magic_drawing_3.helpers.Analytics;
import com.jalbeza.app.magic_drawing_3.helpers.Preferences;
import com.jalbeza.app.magic_drawing_3.helpers.Tools;
import com.jalbeza.app.magic_drawing_3.iab.BillingManager;
import com.jalbeza.app.magic_drawing_3.list.BrushSizeListAdapter;
import com.jalbeza.app.magic_drawing_3.list.BrushSizeMenuData;
import com.jalbeza.app.magic_drawing_3.list.MenuListAdapter;
import com.jalbeza.app.magic_drawing_3.list.MenuListData;
import com.jalbeza.app.magic_drawing_3.list.MenuOption;
import com.jalbeza.app.magic_drawing_3.messaging.activities.NewContentActivity;
import com.jalbeza.app.magic_drawing_3.rate.events.AppRaterFeedback;
import com.jalbeza.app.magic_drawing_3.rate.events.AppRaterRate;
import com.jalbeza.app.magic_drawing_3.rate.events.AppRaterShow;
import com.jalbeza.app.magic_drawing_3.rate.events.EventRate;
import com.jalbeza.app.magic_drawing_3.rate.events.FabricEvent;
import com.jalbeza.app.magic_drawing_3.rate.events.ShowAppRater;
import com.jalbeza.app.magic_drawing_3.wallpaper.WallpaperPreferenceActivity;
import com.jalbeza.app.magic_drawing_3.wallpaper.WallpaperService;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the painter. With "PublicData" it shows a public gallery painting in PainterPreview, with
 * "FileToLoad" it opens that project, and otherwise it reopens the last one. The painter's
 * callbacks come in here; calls back into the painter go through postRunnable.
 */
public class AndroidLauncher extends AndroidApplication implements AndroidEventListener, Const {

    /**
     * Created once in onCreate. showProgressBar shows and dismisses this same instance, so a
     * second show only replaces the message.
     */
    private ProgressDialog progressDialog;
    /**
     * Set only when removeAds runs. Each call replaces it, and the billing callbacks read this
     * field, so they act on the newest manager.
     */
    private BillingManager billingManager;
    /**
     * Fed every activity result in onActivityResult, which is how the Facebook share started in
     * addPhotoToGallery reports success or error.
     */
    private CallbackManager callbackManager;
    /**
     * The instance passed to initialize. onActivityResult uses this field, while the dialog
     * methods use the painter argument they were given.
     */
    Painter painter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(this);
        callbackManager = CallbackManager.Factory.create();
        // Registering here pairs with the unregister in onDestroy, and the @Subscribe methods
        // receive events only in between.
        EventBus.getDefault().register(this);

        String publicData = getIntent().getStringExtra("PublicData");
        // "PublicData" is checked first, so when both extras are present, "FileToLoad" is ignored.
        if (publicData != null) {
            PublicGalleryData data = new Gson().fromJson(publicData, PublicGalleryData.class);
            // The raw JSON string goes to the preview as well as the two paths parsed out of it.
            painter = new PainterPreview(this, data.getTemplateFilePath(), data.getJsonFilePath(), publicData);
        } else {
            // Without the extra, getStringExtra returns null and that null is what the Painter
            // receives.
            painter = new Painter(this, getIntent().getStringExtra("FileToLoad"));
        }
        // Starts libGDX with a default configuration, and from here on the framework drives the
        // painter's lifecycle.
        initialize(painter, new AndroidApplicationConfiguration());
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops bus events from reaching the subscribers
        // while the activity is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded before the result-code check, so Facebook results are handled whatever request
        // code they carry.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // ImageActivity answers 333 for a gallery image and 666 for a photo. The template is set
        // on the render thread, after resume() has reloaded the saved settings.
        if ((resultCode == 333 || resultCode == 666) && data != null) {
            // The request code is not checked: both image requests use 1, and only the result code
            // tells gallery from camera.
            final String path = data.getStringExtra("FilePath");
            postToPainter(() -> {
                painter.setCurrentTemplate(path);
                painter.setAnythingToSave(true);
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 1921 is the code used by the "More templates!" request in onPaletteItem. A denial or an
        // empty result does nothing.
        if (requestCode == 1921 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(this, NewContentActivity.class));
        }
    }

    private void postToPainter(Runnable runnable) {
        // Queues the runnable to run on the libGDX thread before a later frame, instead of
        // touching the painter from the UI thread.
        Gdx.app.postRunnable(runnable);
    }

    @Override
    public void showList(final Painter painter, final MenuOption menuOption, final ArrayList<MenuListData> menu_list) {
        // The caller's list itself is extended, so passing the same list twice would add the
        // downloaded rows twice.
        if (menuOption == MenuOption.Palette) {
            // The keys file is read on the calling thread, before the hop to the UI thread.
            menu_list.addAll(readDownloadedTemplates());
        }
        // `which` indexes the list after the downloaded rows were appended, so those rows can be
        // picked like the built-in ones.
        runOnUiThread(() -> new AlertDialog.Builder(this)
                .setAdapter(new MenuListAdapter(this, menu_list), (dialog, which) -> onListItem(painter, menuOption, menu_list.get(which)))
                .show());
    }

    /**
     * Each line of the keys file reads "key;background;icon", both files in contentDirectory.
     * The template path is kept relative to external storage.
     */
    private ArrayList<MenuListData> readDownloadedTemplates() {
        ArrayList<MenuListData> rows = new ArrayList<>();
        // A null result is treated below as a file with no lines.
        List<String> lines = com.blankj.utilcode.util.FileIOUtils.readFile2List(keysFile, "\r\n");
        // Trailing slash so that cutting this prefix off contentDirectory leaves a path with no
        // leading slash.
        String root = Environment.getExternalStorageDirectory().getPath() + "/";
        for (String line : lines == null ? new ArrayList<String>() : lines) {
            String[] parts = line.split(";");
            // Lines without exactly three parts, such as a blank line or one with an extra ';',
            // are skipped.
            if (parts.length == 3) {
                MenuListData row = new MenuListData();
                row.setName(parts[0]);
                row.setIconFilePath(contentDirectory + parts[2]);
                // With root "/sdcard/" and the line "k;bg.png;ic.png", this gives
                // "MagicDrawing3/content/bg.png", while the icon keeps the full path
                // contentDirectory + "ic.png".
                row.setFilePath(contentDirectory.substring(root.length()) + parts[1]);
                rows.add(row);
            }
        }
        return rows;
    }

    private void onListItem(final Painter painter, MenuOption menuOption, final MenuListData item) {
        boolean premium = Preferences.getBoolean(this, Preferences.Keys.Premium, false);
        // The gate passes for premium users, for unlocked items, or for locked items that Tools
        // reports as unlocked; any other pick shows a toast and stops.
        if (!premium && item.isLocked() && !Tools.wasItemUnlocked(this, item)) {
            showToast("Remove ads to unlock " + item.getName());
            return;
        }
        if (menuOption == MenuOption.Brush) {
            showSelectBrushSizeDialog(painter, item.getBrushType());
        } else if (menuOption == MenuOption.Palette) {
            onPaletteItem(painter, item);
        } else if (item.getOptionsMenu() != null) {
            onOption(painter, item);
        }
    }

    private void onPaletteItem(final Painter painter, final MenuListData item) {
        // Matches on the displayed name: these three rows must use exactly these texts, and any
        // other name is taken as a template.
        switch (item.getName()) {
            case "More templates!":
                // When the permission is missing it is requested first, and the download screen
                // opens from onRequestPermissionsResult once it is granted.
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1921);
                } else {
                    startActivity(new Intent(this, NewContentActivity.class));
                }
                break;
            case "Background from gallery":
                // ImageActivity answers with result code 333 or 666, which onActivityResult uses
                // to set the chosen file as the template.
                startActivityForResult(new Intent(this, ImageActivity.class).putExtra("gallery", true), 1);
                break;
            case "Background from camera":
                startActivityForResult(new Intent(this, ImageActivity.class).putExtra("photo", true), 1);
                break;
            default:
                // Downloaded templates carry a file path, bundled ones an asset path.
                final String path = item.getFilePath() != null ? item.getFilePath() : item.getPathAsset();
                postToPainter(() -> {
                    painter.setCurrentTemplate(path);
                    painter.setAnythingToSave(true);
                });
        }
    }

    private void onOption(final Painter painter, MenuListData item) {
        // Options with no case here do nothing.
        switch (item.getOptionsMenu()) {
            case Clear:
                painter.clear();
                break;
            case SaveChanges:
                painter.saveState(null, false, false);
                break;
            case SaveGallery:
                // The field is prefilled with the current project name, and the project is saved
                // only when the user presses OK.
                askText("Painting name", painter.getCurrentProjectName(),
                        name -> painter.saveProject(null, name, false, false, null, false));
                break;
            case OpenGallery:
                if (Tools.checkSavedPaintings()) {
                    startActivity(new Intent(this, GalleryActivity.class));
                    // The painter activity closes, so the gallery replaces it rather than stacking
                    // on top.
                    finish();
                } else {
                    showToast("No saved paintings");
                }
                break;
            case Wallpaper:
                painter.saveProject("MagicDrawing3/.wallpaper/wallpaper.json", painter.getCurrentProjectName(), false, true, null, false);
                break;
            case Spacing:
                // Each row keeps its spacing as a string in its value, and the pick parses it back
                // to an int on the libGDX thread.
                final AdapterItem[] items = {new AdapterItem("Spacing 1", null, "1", null),
                        new AdapterItem("Spacing 2", null, "2", null), new AdapterItem("Spacing 3", null, "3", null)};
                new AlertDialog.Builder(this).setAdapter(new ImageListAdapter(this, items), (dialog, which) ->
                        postToPainter(() -> painter.setCurrentSpacing(Integer.parseInt(items[which].getVal())))).show();
                break;
            case SharePhoto:
                postToPainter(() -> painter.saveScreenShot(true, false, false, null, false, null, null, null, null));
                break;
            case ShareFB:
                postToPainter(() -> painter.saveScreenShot(false, true, false, null, false, null, null, null, null));
                break;
            case SharePublic:
                painter.showShareToPublicDialog();
                break;
            case NoAds:
                removeAds();
                break;
            case Contact:
                sendMail("Support", "");
                break;
            case SaveJpg:
                postToPainter(() -> painter.saveScreenShot(false, false, false, null, false, null, null, null, null));
                break;
        }
    }

    /**
     * Receives the text from askText's dialog.
     */
    private interface TextAction {
        void run(String text);
    }

    /**
     * Builds views, so it must run on the UI thread. The action runs only on OK and gets the
     * edited text, which may be empty. Cancel discards the text.
     */
    private void askText(String title, String text, final TextAction action) {
        final EditText editText = new EditText(this);
        editText.setText(text);
        new AlertDialog.Builder(this).setTitle(title).setView(editText)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> action.run(editText.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void sendMail(String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@example.com"));
        // The subject is prefixed with the app name, so "Support" becomes "<app name>: Support".
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + ": " + subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startExternal(intent);
    }

    private void startExternal(Intent intent) {
        // Any failure to start the intent, for example when no app handles it, is logged instead
        // of crashing the activity.
        try {
            startActivity(intent);
        } catch (Exception e) {
            Log.d("draw5", e.toString());
        }
    }

    /**
     * The purchase flow starts once the store has answered with the SKU details.
     */
    private void removeAds() {
        // A new manager is built for each purchase attempt. The steps are setup, then the SKU
        // detail query, then filling the cache, then the purchase flow, and the outcome arrives in
        // onPurchasesUpdated.
        billingManager = new BillingManager(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY", new BillingManager.BillingUpdatesListener() {
            @Override
            public void onBillingClientSetupFinished() {
                billingManager.querySkuDetailsAsync(BillingClient.SkuType.INAPP, Arrays.asList(Premium_Keys), (result, skuDetailsList) -> {
                    // A null list leaves the cache as it was, but the purchase flow below still
                    // starts.
                    if (skuDetailsList != null) {
                        for (l_2 s : skuDetailsList) {
                            billingManager.getSkuDetailsMap().put(s.getSku(), s);
                        }
                    }
                    billingManager.initiatePurchaseFlow("no_ads_10", BillingClient.SkuType.INAPP);
                });
            }

            @Override
            public void onPurchasesUpdated(List<j_2> purchases, int responseCode) {
                // A null list counts as no purchases. Only a purchase with the PURCHASED state for
                // "no_ads_10" grants premium.
                for (j_2 purchase : purchases == null ? new ArrayList<j_2>() : purchases) {
                    if (purchase.getPurchaseState() == j_2.PurchaseState.PURCHASED && "no_ads_10".equals(purchase.getSku())) {
                        // Premium is stored both in the app preferences, which onListItem checks,
                        // and through the ads manager.
                        Preferences.putBoolean(AndroidLauncher.this, Preferences.Keys.Premium, true);
                        new AdsManager(AndroidLauncher.this).savePremium(AndroidLauncher.this, true);
                        showToast("Thank you for upgrading to premium!");
                    }
                }
            }

            @Override
            public void onConsumeFinished(j_2 purchase, g result) {
            }

            @Override
            public void onQueryInventoryCompleted(int responseCode, List<j_2> purchases) {
            }
        });
    }

    @Override
    public void showSelectBrushSizeDialog(final Painter painter, final BrushType brushType) {
        // Eraser sizes must be 0.5, 0.75 or 1.0; a plain brush size is a radius in pixels and
        // the stamped brushes scale their picture by it.
        final float[] sizes = brushType == BrushType.Eraser_Brush ? new float[]{0.5f, 0.75f, 1f}
                : brushType == BrushType.Plain_Brush ? new float[]{5f, 10f, 20f} : new float[]{0.6f, 0.9f, 1.3f};
        // All three rows use the eraser icons whatever the brush. Small, Medium and Big map to
        // sizes[0..2], so Medium on Plain_Brush gives 10.
        final ArrayList<BrushSizeMenuData> rows = new ArrayList<>();
        rows.add(new BrushSizeMenuData("eraser_small.png", "Small", sizes[0]));
        rows.add(new BrushSizeMenuData("eraser_medium.png", "Medium", sizes[1]));
        rows.add(new BrushSizeMenuData("eraser_big.png", "Big", sizes[2]));
        runOnUiThread(() -> new AlertDialog.Builder(this)
                .setAdapter(new BrushSizeListAdapter(this, rows), (dialog, which) -> postToPainter(() -> {
                    // Type and size are set in one runnable, so no frame is drawn between the two
                    // changes.
                    painter.setCurrentBrushType(brushType);
                    painter.setCurrentBrushSize(rows.get(which).getValue());
                }))
                .show());
    }

    @Override
    public void showToast(final String text) {
        runOnUiThread(() -> Toast.makeText(this, text, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void showProgressBar(final boolean show, final String info) {
        runOnUiThread(() -> {
            // While the dialog is already showing, show with a new message only changes the text.
            if (show) {
                progressDialog.setMessage(info);
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * The argument is the "PublicData" JSON this activity was started with. A tap on the panel
     * lists the author's paintings.
     */
    @Override
    public void showPreviewPaintingPanel(final String paintingPath) {
        runOnUiThread(() -> {
            // The JSON is parsed again here, on the UI thread. Each call adds another panel on top
            // of the game view, anchored to the bottom.
            PublicGalleryData data = new Gson().fromJson(paintingPath, PublicGalleryData.class);
            TextView panel = new TextView(this);
            panel.setText(data.getProjectName() + " by " + data.getAuthorName());
            // ARGB colours: opaque white text on a black background whose 0x99 alpha is 153/255,
            // about 60% opaque.
            panel.setTextColor(0xffffffff);
            panel.setBackgroundColor(0x99000000);
            panel.setPadding(24, 24, 24, 24);
            // The author's UID from the painting data is what the gallery screen gets, so the tap
            // opens that author's paintings.
            panel.setOnClickListener(view -> startActivity(new Intent(this, com.jalbeza.app.magic_drawing_3.activities.PublicGalleryActivity.class)
                    .putExtra("AuthorUID", data.getFirebasePaintingData().getAuthorUID())));
            addContentView(panel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        });
    }

    @Override
    public void setWallpaper() {
        // Opens the system live-wallpaper picker with this app's WallpaperService preselected. A
        // device without the picker only logs the failure.
        Intent intent = new Intent(android.app.WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(android.app.WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, WallpaperService.class));
        startExternal(intent);
    }

    @Override
    public void exit(Painter main) {
        // The painter argument is not used, and the activity just finishes.
        finish();
    }

    /**
     * The path is relative to external storage. The file is made visible to the media store, then
     * shared when asked.
     */
    @Override
    public void addPhotoToGallery(String filePath, boolean showToast, boolean shareImage, boolean showProgressBar) {
        // The path is resolved against external storage, so "MagicDrawing3/x.png" becomes a file
        // under that root.
        File file = new File(Environment.getExternalStorageDirectory(), filePath);
        // The scan runs asynchronously with no callback, so the sharing below does not wait for
        // it.
        MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, null, null);
        // When this flag is set, the system share chooser opens with the file attached as a PNG
        // stream.
        if (showToast) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/png");
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            startExternal(Intent.createChooser(share, "Share photo"));
        }
        if (shareImage) {
            SharePhotoContent content = new SharePhotoContent.Builder()
                    .addPhoto(new SharePhoto.Builder().setBitmap(android.graphics.BitmapFactory.decodeFile(file.getPath())).build())
                    .build();
            // The button is never added to a layout; it only exists so performClick can start the
            // share, and the result comes through callbackManager.
            ShareButton shareButton = new ShareButton(this, null);
            shareButton.setShareContent(content);
            shareButton.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    showToast("Shared!");
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onError(FacebookException error) {
                    showToast("Sharing failed: " + error);
                }
            });
            shareButton.performClick();
        }
    }

    @Override
    public void showApprater() {
        // Posts on the default bus. The rater's answers, such as EventRate and AppRaterFeedback,
        // come back to the subscribers at the end of this class.
        EventBus.getDefault().post(new ShowAppRater());
    }

    /**
     * Publishing needs a user name. Without one, the same dialog as in the menu asks for it.
     */
    @Override
    public void showShareToPublicDialog(final Painter painter) {
        runOnUiThread(() -> {
            // Without a user name, the name dialog stores one and then calls this method again,
            // and that second pass reaches the name prompt below.
            if (PublicGalleryTools.getUserName(this, Preferences.Keys.Prefs) == null) {
                showUserNameDialog(painter);
            } else {
                askText("Send to Public Gallery", painter.getCurrentProjectName(), name -> publish(painter, name));
            }
        });
    }

    private void publish(final Painter painter, final String name) {
        // The painting is saved first. saveEnd supplies the file, template and thumbnail paths
        // that the upload needs.
        painter.saveState(new OnSaveEndEventListener() {
            @Override
            public void saveEnd(String filePath, String templatePath, String thumbPath) {
                PublicGallery.getInstance().publishPainting(AndroidLauncher.this, name, filePath, templatePath, thumbPath, new GalleryCallback() {
                    @Override
                    public void onPaintingsDataChanged(FirebasePaintingData received) {
                        // A null painting from the gallery callback means the upload failed. On
                        // success, the painter flag, the thank-you dialog and the rater follow in
                        // that order.
                        if (received != null) {
                            // Sent to the libGDX thread like the other painter calls.
                            postToPainter(() -> painter.setJustPublished(true));
                            showDialogAfterPublicGalleryPublish();
                            showApprater();
                        } else {
                            showToast("Sending failed, try again later");
                        }
                    }
                });
            }
        }, false, true);
    }

    /**
     * The rules are those of the menu's dialog: accepted terms, 3 to 10 characters, no forbidden
     * characters, and a name no other user holds.
     */
    private void showUserNameDialog(final Painter painter) {
        final LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_user_name, null);
        final EditText userName = layout.findViewById(R.id.userName);
        final CheckBox rulesCheckBox = layout.findViewById(R.id.publicGalleryRulesCheckbox);
        // Prefilled from "prefs-rules", so once the terms are accepted, the box starts checked
        // next time.
        rulesCheckBox.setChecked(Preferences.getBoolean(this, "prefs-rules", false));
        final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.FullHeightDialog).setView(layout).create();
        layout.findViewById(R.id.userNameCancel).setOnClickListener(view -> alertDialog.dismiss());
        layout.findViewById(R.id.userNameCreate).setOnClickListener(view -> {
            String value = userName.getText().toString();
            if (!rulesCheckBox.isChecked()) {
                showToast("You need to accept Terms and Conditions");
                return;
            }
            // Stored before the name is validated, so the acceptance is remembered even when the
            // name is rejected.
            Preferences.putBoolean(this, "prefs-rules", true);
            // "ab" (2 characters) and "abcdefghijk" (11) fail on length. Tools.validateUserName
            // decides the allowed characters.
            if (value.length() < 3 || value.length() > 10 || !Tools.validateUserName(value)) {
                showToast("User name between 3 and 10 characters. Letters and digits only, no spaces");
                return;
            }
            // The check runs against the current user's UID. A null user record means someone else
            // holds the name.
            PublicGallery.getInstance().checkUserNameAvailability(value,
                    PublicGalleryTools.getFirebaseUserUID(this, Preferences.Keys.Prefs), new GalleryCallback() {
                        @Override
                        public void onUserDataChanged(FirebaseUserData received) {
                            if (received == null) {
                                showToast("User name is not available, try different name");
                            } else {
                                // The name returned by the gallery is stored, not the typed text.
                                // After that the share flow starts again.
                                Preferences.putString(AndroidLauncher.this, "prefs-user-name", received.getUserName());
                                alertDialog.dismiss();
                                showShareToPublicDialog(painter);
                            }
                        }
                    });
        });
        alertDialog.show();
    }

    /**
     * No-op PublicGalleryCallback, so each caller overrides only the callback it expects.
     */
    private static class GalleryCallback implements PublicGalleryCallback {
        @Override
        public void onPaintingsDataRetrieved(ArrayList<FirebasePaintingData> received) {
        }

        @Override
        public void onPaintingsDataChanged(FirebasePaintingData received) {
        }

        @Override
        public void onUserDataChanged(FirebaseUserData received) {
        }
    }

    @Override
    public void showDialogAfterPublicGalleryPublish() {
        runOnUiThread(() -> showInfoDialog("Sent to Public Gallery",
                "Thank you! Your painting will be shown in the Public Gallery once it is accepted."));
    }

    /**
     * Shown once for each app version.
     */
    @Override
    public void showUpdateInfoDialog() {
        String key = "prefs-update-info-";
        try {
            // If the lookup fails, the key stays as the bare prefix, and the dialog is then shown
            // once in total instead of once for each version.
            key += getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("draw5", e.toString());
        }
        if (!Preferences.getBoolean(this, key, false)) {
            // The flag is set before the dialog shows, so it counts as seen even if the dialog is
            // never dismissed.
            Preferences.putBoolean(this, key, true);
            runOnUiThread(() -> showInfoDialog("What's new",
                    "New templates can be downloaded with \"More templates!\" in the palette."));
        }
    }

    private void showInfoDialog(String title, String message) {
        // Builds and shows views, so callers run it on the UI thread.
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.info_dialog, null);
        ((TextView) layout.findViewById(R.id.info_dialog_title)).setText(title);
        ((TextView) layout.findViewById(R.id.info_dialog_message)).setText(message);
        final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.FullHeightDialog).setView(layout).create();
        layout.findViewById(R.id.infoDialogYes).setOnClickListener(view -> alertDialog.dismiss());
        alertDialog.show();
    }

    @Override
    public void showCrossPromoActivity() {
        startActivity(new Intent(this, AdsViewActivity.class));
    }

    @Override
    public void sendAnalytics() {
        // Logs a fixed event name each time it is called.
        Analytics.logPublicGalleryEvent(this, "Painter share to public");
    }

    @Override
    public void showWallpaperSettings() {
        startActivity(new Intent(this, WallpaperPreferenceActivity.class));
    }

    /**
     * MAIN thread mode delivers on the UI thread, which lets these handlers start activities
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRate(EventRate event) {
        // Opens the Play Store page for this package.
        startExternal(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppRaterFeedback(AppRaterFeedback event) {
        // The star count goes into the subject, for example "Feedback (2 stars)", and the user's
        // message becomes the body.
        sendMail("Feedback (" + event.getStars() + " stars)", event.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppRaterRate(AppRaterRate event) {
        // Rating and rater-shown events are only logged.
        Log.d("draw5", "rated: " + event.getStars());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppRaterShow(AppRaterShow event) {
        Log.d("draw5", "rater shown");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFabricEvent(FabricEvent event) {
        // Writes the event's custom name with its key and value to the log.
        Log.d("draw5", event.getCustomEvent() + ": " + event.getKey() + " " + event.getValue());
    }
}
