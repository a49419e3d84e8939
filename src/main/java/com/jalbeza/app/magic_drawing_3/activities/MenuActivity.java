/*
 * Drives the app's start menu. onCreate inflates the layout, then looks up seven image buttons,
 * stores them in fields and starts their background animations. It then wires their click
 * handlers, fills a list with cross-promotion items and requests storage write permission. Most
 * buttons log analytics and then navigate, several only after an interstitial ad's startAction
 * callback fires. The public-gallery path runs through a permission check, then connectivity and
 * version checks, then a user-name dialog whose successful server check calls launchPublicGallery
 * again. Permission requests carry three request codes, and onRequestPermissionsResult maps each
 * code back to the action it gates.
 */
package com.jalbeza.app.magic_drawing_3.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.camocode.android.ads.ActionAdListener;
import com.camocode.android.ads.gdpr.GdprHelper;
import com.camocode.android.common.tools.CMTools;
import com.camocode.android.crosspromo.AdLocations;
import com.camocode.android.crosspromo.DownloadAdsRx;
import com.camocode.android.crosspromo.OnCrossClickListener;
import com.camocode.gallery_library.PublicGallery;
import com.camocode.gallery_library.data.FirebasePaintingData;
import com.camocode.gallery_library.data.FirebaseUserData;
import com.camocode.gallery_library.helpers.PublicGalleryTools;
import com.camocode.gallery_library.listeners.PublicGalleryCallback;
import com.jalbeza.app.magic_drawing_3.AndroidLauncher;
import com.jalbeza.app.magic_drawing_3.R;
import com.jalbeza.app.magic_drawing_3.helpers.Analytics;
import com.jalbeza.app.magic_drawing_3.helpers.Preferences;
import com.jalbeza.app.magic_drawing_3.helpers.Tools;
import com.jalbeza.app.magic_drawing_3.messaging.activities.NewContentActivity;
import com.jalbeza.crosspromo.dto.LinkedAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

/**
 * Menu screen. The button fields stay null until startButtonAnimations assigns them, so
 * setOnClickListeners and the listener replacement in launchPublicGallery depend on that method
 * running first in onCreate.
 */
public class MenuActivity extends BaseActivity {

    // Progress Dialog
    private ProgressDialog progressDialog;

    /**
     * Assigned in startButtonAnimations from the layout; each view's background must be an
     * AnimationDrawable for the cast there to succeed.
     */
    private ImageButton startButton, publicGalleryButton, galleryButton, noAdsButton, shareButton, funnAppsButton;
    private ImageButton buttonNewContent;

    /**
     * List that loadCrossPromo hands to the cross-promotion loader to fill with items.
     */
    private ListView freeAps;
    private boolean newContent;

    /**
     * Gate for the public gallery. From API 23 (M) the storage permission is checked at runtime,
     * and a missing grant becomes a request with code 1783; the 1783 branch of the result handler
     * calls launchPublicGallery when the grant arrives. Below M the permission is granted at
     * install, so the gallery path runs directly.
     */
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1783);
            } else {
                launchPublicGallery();
            }

        } else {
            launchPublicGallery();
        }
    }

    /**
     * Startup request under code 1784. Nothing launches afterward: the result handler only logs a
     * grant or shows a toast on denial. When the permission is already held, or the API is below
     * M, this method does nothing.
     */
    private void checkWritePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1784);
            }
        }
    }

    /**
     * Runs its checks in order: Play services, network, Play services again, app version, stored
     * user name. The first failing check decides the outcome, which is a toast, the update dialog
     * or the user-name dialog. If the outer services check fails, no message is shown at all. Only
     * when every check passes is the gallery opened, from the interstitial's callback.
     */
    private void launchPublicGallery() {
        if (Tools.checkGooglePlayServices(this)) {
            if (CMTools.isNetAvailable(this)) {
                // Google Services check
                if (Tools.checkGooglePlayServices(this)) {
                    // App version check
                    if (PublicGallery.getInstance().isAppVersionUpToDate(12609)) {
                        // User name check
                        if (PublicGalleryTools.getUserName(this, Preferences.Keys.Prefs) != null) {
                            // A null stored name opens the user-name dialog instead, and that
                            // dialog's success path calls this method again.
                            Bundle params = new Bundle();
                            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "button_public_gallery");
                            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                            Analytics.logPublicGalleryEvent(this, Analytics.PGEnter);
                            // The activity starts inside startAction, so navigation waits on the
                            // ad manager invoking that callback.
                            adsManager.showInterstitial(this, new ActionAdListener() {
                                @Override
                                public void startAction() {
                                    Intent launchPG = new Intent(MenuActivity.this, PublicGalleryActivity.class);
                                    startActivity(launchPG);
                                }
                            });

                        } else {
                            showUserNameDialog();
                        }

                    } else {
                        // Logged here before the dialog opens; showUpdateDialog then logs its own
                        // public-gallery event as well.
                        Bundle params = new Bundle();
                        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "app_update_info");
                        FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                        showUpdateDialog();
                    }
                } else {
                    Toast.makeText(this, "Update Google Play Services", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
            }
        }

        // Each call replaces the share and no-ads listeners that setOnClickListeners set. After
        // the first call, the no-ads button shows a toast to premium users instead of starting the
        // purchase flow; both still log the launcher click.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.logLauncherClick(MenuActivity.this, Analytics.LauncherClickShareApp);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Great app, I highly recommend you. https://share.example/app");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                // startActivity returns without waiting, so this event records that the share
                // intent was sent, not that a share was completed.
                Analytics.logShareEvent(getApplicationContext(), "Launcher share");
            }
        });

        noAdsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.logLauncherClick(MenuActivity.this, Analytics.LauncherClickNoAds);
                // Premium state is read at click time, so a purchase finished earlier in the
                // session makes later taps show the toast.
                if (!adsManager.isPremium()) {
                    Analytics.logInAppEvent(MenuActivity.this, Analytics.Purchase_Click_Launcher);
                    launchPurchaseFlow();
                } else {
                    Toast.makeText(MenuActivity.this, "You have already no ads!", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    /**
     * Wires all seven buttons, plus the debug reset button on test devices, and needs
     * startButtonAnimations to have filled the fields first. The no-ads and share handlers set
     * here are the initial ones, which launchPublicGallery replaces on each call.
     */
    private void setOnClickListeners() {

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Analytics.logLauncherClick(MenuActivity.this, Analytics.LauncherClickStart);

                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Start painting");
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "button");
                FirebaseAnalytics.getInstance(MenuActivity.this).logEvent(FirebaseAnalytics.Event.APP_OPEN, params);

                // The painting screen opens only from the interstitial callback, after the click
                // and open events have been logged.
                adsManager.showInterstitial(MenuActivity.this, new ActionAdListener() {
                    @Override
                    public void startAction() {
                        Intent startLauncher = new Intent(MenuActivity.this, AndroidLauncher.class);
                        startActivity(startLauncher);
                    }
                });


            }
        });
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Analytics.logLauncherClick(MenuActivity.this, Analytics.LauncherClickGallery);

                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "button_local_gallery");
                FirebaseAnalytics.getInstance(MenuActivity.this).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

                // Saved paintings are checked before any ad is shown, so with none saved the user
                // gets a toast and no interstitial.
                if (Tools.checkSavedPaintings()) {
                    adsManager.showInterstitial(MenuActivity.this, new ActionAdListener() {
                        @Override
                        public void startAction() {
                            Intent launchGallery = new Intent(MenuActivity.this, GalleryActivity.class);
                            startActivity(launchGallery);
                        }
                    });
                } else {
                    Toast.makeText(MenuActivity.this, "No saved paintings", Toast.LENGTH_SHORT).show();
                }
            }
        });

        publicGalleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.logLauncherClick(MenuActivity.this, Analytics.LauncherClickPublicGallery);
                // After logging, the permission gate decides whether the gallery path runs now or
                // after the result for code 1783.
                checkPermissions();
            }
        });

        funnAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.logLauncherClick(MenuActivity.this, Analytics.LauncherClickFunnyApps);

                // Opens the ad listing screen directly, with no interstitial and no permission
                // check.
                Intent showFunnyApps = new Intent(MenuActivity.this, AdsViewActivity.class);
                startActivity(showFunnyApps);
            }
        });

        buttonNewContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.logLauncherClick(MenuActivity.this, Analytics.LauncherClickMoreTemplates);
                // Same runtime write-permission test as checkPermissions, but with code 1921. The
                // return stops this launch, and the 1921 branch in onRequestPermissionsResult
                // opens NewContentActivity if the grant arrives.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && ContextCompat.checkSelfPermission(MenuActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    MenuActivity.this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1921);
                    return;
                }
                Intent intentSearchContext = new Intent(MenuActivity.this, NewContentActivity.class);
                startActivity(intentSearchContext);


            }
        });

        // Initial no-ads handler. Unlike its replacement in launchPublicGallery, it starts the
        // purchase flow without checking premium state.
        noAdsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.logLauncherClick(MenuActivity.this, Analytics.LauncherClickNoAds);
                Analytics.logInAppEvent(MenuActivity.this, Analytics.Purchase_Click_Launcher);
                launchPurchaseFlow();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.logLauncherClick(MenuActivity.this, Analytics.LauncherClickShareApp);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Great app, I highly recommend you. https://share.example/app");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                Analytics.logShareEvent(getApplicationContext(), "Launcher share");
            }
        });

        // Hidden option for CM devel
        if (CMTools.isCMTestDevice(this)) {
            // The reset button is looked up, wired and made visible only when this device check
            // passes; otherwise it keeps its layout visibility.
            Button reset = (Button) findViewById(R.id.reset);
            reset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears premium in three places: the preference, purchases through the
                    // billing manager, and the ad manager's saved flag. The toast then asks for
                    // app data to be cleared too.
                    Preferences.putBoolean(MenuActivity.this, Preferences.Keys.Premium, false);
                    billingManager.consumeAllPurchasesDebug();
                    adsManager.savePremium(MenuActivity.this, false);
                    Toast.makeText(MenuActivity.this, "Settings saved, clear app data", Toast.LENGTH_LONG).show();

                }
            });

            reset.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the public-gallery rules on top of the user-name dialog. Its only button dismisses it
     * and stores nothing, so the rules are accepted only through the checkbox.
     */
    private void showRulesDialog() {

        AlertDialog.Builder builder;

        builder = new AlertDialog.Builder(this, R.style.FullHeightDialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.gallery_rules_dialog, (ViewGroup) findViewById(R.id.gallery_rules_root));

        Button yesButton = layout.findViewById(R.id.userRulesYes);

        final AlertDialog alertDialog = builder.create();
        alertDialog.setView(layout);

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        // requestWindowFeature has to come before show, because window features cannot be
        // requested once the dialog's content is installed.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.show();
    }

    /**
     * Shown when the version check in launchPublicGallery fails. Its button dismisses the dialog
     * and opens the store page for this app's own package name.
     */
    private void showUpdateDialog() {

        Analytics.logPublicGalleryEvent(this, Analytics.PGAppUpdateInfo);

        AlertDialog.Builder builder;

        builder = new AlertDialog.Builder(this, R.style.FullHeightDialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.info_dialog, (ViewGroup) findViewById(R.id.info_dialog_root));

        Button yesButton = layout.findViewById(R.id.infoDialogYes);
        TextView title = layout.findViewById(R.id.info_dialog_title);
        TextView message = layout.findViewById(R.id.info_dialog_message);

        title.setText("Download latest version");
        message.setText("In orderd to use Public Gallery, you need to download " + getResources().getString(R.string.app_name) + " latest version.");

        final AlertDialog alertDialog = builder.create();
        alertDialog.setView(layout);

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss dialog
                alertDialog.dismiss();
                Analytics.logPublicGalleryEvent(MenuActivity.this, Analytics.PGAppUpdateClick);
                final String appPackageName = getPackageName();
                // Any failure to start the store view, such as no activity handling the URL, is
                // only logged, so the tap ends silently.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                } catch (Exception anfe) {
                    Log.d("draw5", anfe.toString());
                }
            }
        });

        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.show();
    }

    /**
     * Create User Name dialog. User can define its own Public Gallery user name, only if his name is
     * valid and not exist
     */
    private void showUserNameDialog() {

        Analytics.logPublicGalleryEvent(this, Analytics.PGUserNameDialog);

        AlertDialog.Builder builder;

        builder = new AlertDialog.Builder(this, R.style.FullHeightDialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_user_name, (ViewGroup) findViewById(R.id.dialog_user_name));

        final EditText userName = layout.findViewById(R.id.userName);
        Button userNameCreate = layout.findViewById(R.id.userNameCreate);
        Button userNameCancel = layout.findViewById(R.id.userNameCancel);
        final CheckBox rulesCheckBox = layout.findViewById(R.id.publicGalleryRulesCheckbox);
        TextView tvRulesLayoutText = layout.findViewById(R.id.publicGalleryDialogRulesLayoutText);

        // If Rules have been accepted before, check the box
        rulesCheckBox.setChecked(Preferences.getBoolean(this, "prefs-rules", false));

        // ORs in the underline flag while keeping the existing paint flags, so the rules text
        // looks like a link; tapping it opens showRulesDialog.
        tvRulesLayoutText.setPaintFlags(tvRulesLayoutText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // The dialog is created before the listeners are wired so they can capture it as a final
        // local and dismiss it.
        final AlertDialog alertDialog = builder.create();
        alertDialog.setView(layout);

        tvRulesLayoutText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRulesDialog();
            }
        });

        userNameCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        // --> Store custom user name
        userNameCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Accept app Rules check
                if (rulesCheckBox.isChecked()) {
                    // Store in Preferences for future use
                    Preferences.putBoolean(MenuActivity.this, "prefs-rules", true);

                    // The rules flag is saved as soon as Create is tapped with the box checked,
                    // even when the name that follows is rejected.
                    String value = userName.getText().toString();

                    // Validate user name
                    if (Tools.notEmpty(value) && value.length() > 2
                            && value.length() < 11) {

                        // The length must be 3 to 10 characters. "ab" (2 characters) and any
                        // 11-character name fail before validateUserName runs, while "abc" reaches
                        // it. Both kinds of rejection show the same toast.
                        if (Tools.validateUserName(value)) {

                            // Uses the progress dialog created in onCreate, which must exist
                            // before this dialog is used; it covers the remote availability check.
                            progressDialog.setMessage("Checking user name..");
                            progressDialog.show();

                            // Check if user name is available
                            PublicGallery.getInstance().checkUserNameAvailability(value,
                                    PublicGalleryTools.getFirebaseUserUID(MenuActivity.this, Preferences.Keys.Prefs),
                                    new PublicGalleryCallback() {
                                        @Override
                                        public void onUserDataChanged(FirebaseUserData received) {

                                            // Dismissed before branching, so the progress dialog
                                            // closes on both outcomes.
                                            progressDialog.dismiss();

                                            // Name is available if user data was returned
                                            if (received != null) {

                                                // Save user name in preferences
                                                Preferences.putString(MenuActivity.this, "prefs-user-name", received.getUserName());

                                                // After the name is saved, the dialog closes and
                                                // launchPublicGallery runs from the top again, so
                                                // every earlier check is repeated before the gallery
                                                // opens.
                                                alertDialog.dismiss();
                                                Analytics.logPublicGalleryEvent(MenuActivity.this, Analytics.PGUserNameCreate);
                                                // Launch public gallery
                                                launchPublicGallery();

                                            } else {
                                                // The rejection toast is posted with runOnUiThread,
                                                // so it shows on the main thread whichever thread
                                                // delivers the callback.
                                                runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        Toast.makeText(MenuActivity.this, "User name is not available, try different name", Toast.LENGTH_SHORT).show();
                                                    }
                                                });

                                            }
                                        }

                                        // The painting callbacks are left empty; only the
                                        // user-data callback is acted on for this request.
                                        @Override
                                        public void onPaintingsDataChanged(FirebasePaintingData received) {

                                        }

                                        @Override
                                        public void onPaintingsDataRetrieved(ArrayList<FirebasePaintingData> received) {

                                        }
                                    });

                        } else {
                            Toast.makeText(MenuActivity.this, "User name between 3 and 10 characters. Letters and digits only, no spaces", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(MenuActivity.this, "User name between 3 and 10 characters. Letters and digits only, no spaces", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(MenuActivity.this, "You need to accept Terms and Conditions", Toast.LENGTH_SHORT).show();
                }
            }
        });

        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.show();
    }


    /**
     * Looks up all seven buttons, stores each in its field and starts its background animation.
     * Any background that is not an AnimationDrawable throws a ClassCastException here.
     */
    private void startButtonAnimations() {
        startButton = (ImageButton) findViewById(R.id.buttonStart);
        ((AnimationDrawable) startButton.getBackground()).start();
        publicGalleryButton = (ImageButton) findViewById(R.id.buttonPublicGallery);
        ((AnimationDrawable) publicGalleryButton.getBackground()).start();
        galleryButton = (ImageButton) findViewById(R.id.buttonGallery);
        ((AnimationDrawable) galleryButton.getBackground()).start();
        buttonNewContent = (ImageButton) findViewById(R.id.buttonNewContent);
        ((AnimationDrawable) buttonNewContent.getBackground()).start();
        shareButton = (ImageButton) findViewById(R.id.buttonShare);
        ((AnimationDrawable) shareButton.getBackground()).start();
        noAdsButton = (ImageButton) findViewById(R.id.buttonNoAds);
        ((AnimationDrawable) noAdsButton.getBackground()).start();
        funnAppsButton = (ImageButton) findViewById(R.id.buttonFunnyApps);
        ((AnimationDrawable) funnAppsButton.getBackground()).start();
    }

    /**
     * Builds a DownloadAdsRx for the launcher ad location. It fills the given list using the
     * item_ad_dark layout and a typeface loaded from the font asset. The click listener installed
     * on it has an empty body.
     */
    protected void loadCrossPromo(ListView list) {
        Typeface type = Typeface.createFromAsset(getAssets(), "font/bonoco.ttf");
        final DownloadAdsRx downloadAdsRx = new DownloadAdsRx(list, this, AdLocations.launcher, type, R.layout.item_ad_dark);
        downloadAdsRx.setOnCrossClickListener(new OnCrossClickListener() {
            @Override
            public void onItemClick(LinkedAd linkedAd) {

            }
        });
    }

    /**
     * Called when the activity is starting.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_menu);

        // instantiate progress dialog
        progressDialog = new ProgressDialog(this);

        // Button lookup must run before listener wiring, because setOnClickListeners uses the
        // fields that startButtonAnimations assigns.
        startButtonAnimations();
        setOnClickListeners();
        freeAps = (ListView) findViewById(R.id.listViewFreeApps);
        loadCrossPromo(freeAps);
        // The request is made after the UI is set up, and its result arrives under code 1784.
        checkWritePermissions();

        GdprHelper.addGdprIcon(this);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Each request code maps back to the action that asked for it. An empty grantResults,
        // which Android delivers when the request is interrupted, counts as a denial.
        switch (requestCode) {

            case 1783: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    launchPublicGallery();

                } else {

                    Toast.makeText(this, "Cannot access Public Gallery without write permission.", Toast.LENGTH_SHORT).show();
                }
                return;
            }

            // Startup request: a grant is only logged, because no action waits on it.
            case 1784: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Log.d("draw5", "Write permission granted");

                } else {

                    Toast.makeText(this, "Cannot access Public Gallery without write permission.", Toast.LENGTH_SHORT).show();
                }
                return;
            }

            // Continues the new-content launch that the button's click handler stopped at its
            // return.
            case 1921: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Intent intentSearchContext = new Intent(this, NewContentActivity.class);
                    startActivity(intentSearchContext);

                } else {

                    Toast.makeText(this, "Cannot download new backgrounds without permission.", Toast.LENGTH_SHORT).show();
                }
                return;
            }

            // Any request code not issued by this activity is passed to the superclass.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
