/*
 * Shows an animated splash screen, sets up ads, analytics and the public gallery, then after a
 * delay sends the user either to a GDPR consent screen or, through an interstitial ad, to
 * MenuActivity. onCreate does all one-time setup and starts the background animation, and each
 * onResume arms a single 3-second Handler task through startFirstInterstitial. The handler field
 * is the shared state: back and home presses clear it with removeHandler, which cancels the
 * pending task and lets the next onResume arm it again. The consent screen reports back through
 * onActivityResult with request code 1, which either goes on to the menu or finishes.
 */
package com.jalbeza.app.magic_drawing_3.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.camocode.android.ads.ActionAdListener;
import com.camocode.android.ads.AdsManager;
import com.camocode.android.ads.gdpr.GdprActivity;
import com.camocode.android.ads.gdpr.GdprHelper;
import com.camocode.android.ads.homewatcher.HomeWatcher;
import com.camocode.android.ads.homewatcher.OnHomePressedListener;
import com.camocode.android.common.tools.CMLog;
import com.camocode.android.common.tools.CMTools;
import com.camocode.android.event_grabber.EventGrabber;
import com.camocode.gallery_library.PublicGallery;
import com.jalbeza.app.magic_drawing_3.ConstGDX;
import com.jalbeza.app.magic_drawing_3.R;
import com.jalbeza.app.magic_drawing_3.helpers.Preferences;
import com.google.ads.consent.ConsentStatus;

/**
 * Implements OnHomePressedListener so the HomeWatcher started in onCreate can cancel the pending
 * delayed task.
 */
public class SplashActivity extends AppCompatActivity
        implements ConstGDX, OnHomePressedListener {
    /**
     * Intent extra key; its presence sets the is_test_push preference to true, but only on a test
     * device.
     */
    public static final String TEST_PUSH = "testPush";
    private AdsManager adsManager;
    /**
     * Non-null from the moment startFirstInterstitial posts the delayed task until removeHandler
     * clears it; it also stays non-null after the task has run, so later onResume calls do not
     * post again.
     */
    private Handler handler;
    private RelativeLayout rootLayout;
    private HomeWatcher homeWatcher;

    /**
     * Configures the shared PublicGallery singleton with its remote and local directories, a 10 MB
     * local temp limit and 200 records per page; called once from onCreate.
     */
    private void initPB() {
        //Add gallery library
        PublicGallery.PublicGalleryBuilder builder = new PublicGallery.PublicGalleryBuilder();
        builder.setAwsBucketName("example-bucket")
                .setFireBaseDirectory("magic_drawing_3_public")
                .setFireBasePaintingsDirectory("paintings")
                .setFireBaseUsersDirectory("users")
                .setLocalDirectory("MagicDrawing3")
                .setLocalTempDirectorySizeMB(10)
                .setPageRecordsLimit(200)
                .setPreferencesGlobalKey(Preferences.Keys.Prefs)
                .setPersistenceEnabled(true);
        PublicGallery.getInstance().init(this, builder);
    }

    private void launchGdpr() {
        Intent intent = new Intent(this, GdprActivity.class);
        // Request code 1 is the only case onActivityResult handles.
        startActivityForResult(intent, 1);
    }

    private void launchMenu() {
        // The menu starts only from startAction, when the ad manager hands control back; finish()
        // then removes the splash from the back stack.
        adsManager.showInterstitial(this, new ActionAdListener() {
            @Override
            public void startAction() {
                Intent intent = new Intent(SplashActivity.this, MenuActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    private void removeHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Clearing the field lets startFirstInterstitial post a new task on the next onResume.
        handler = null;
    }

    private void startFirstInterstitial() {
        // Guards against posting a second task when onResume repeats while one is pending.
        if (handler == null) {
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    rootLayout.setVisibility(View.GONE);

                    GdprHelper.updateConsentStatus(SplashActivity.this, new GdprHelper.OnRequestConsentCallback() {
                        @Override
                        public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                            // The consent screen appears only inside the EEA with no recorded
                            // choice; an EEA user with PERSONALIZED goes straight to the menu, and
                            // so does a non-EEA user with UNKNOWN.
                            if(GdprHelper.isEEATeritory(SplashActivity.this) && ConsentStatus.UNKNOWN.equals(consentStatus)) {
                                launchGdpr();
                            } else {
                                launchMenu();
                            }
                        }

                        @Override
                        public void onFailedToUpdateConsentInfo(String reason) {
                            // A failed consent lookup is handled like a known status, so the user
                            // still reaches the menu.
                            launchMenu();
                        }
                    });
                }
            }, 3000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: {
                // Backing out of the consent screen leaves the app, as the splash is already
                // hidden.
                if (resultCode == Activity.RESULT_OK) {
                    launchMenu();
                } else {
                    finish();
                }
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Cancels the pending delayed task so it cannot open the menu after the user has backed
        // out.
        removeHandler();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        rootLayout = (RelativeLayout) findViewById(R.id.rootLayoutSplash);

        //HomeWatcher
        homeWatcher = new HomeWatcher(this);
        homeWatcher.setOnHomePressedListener(this);
        homeWatcher.startWatch();

        CMLog.setLoggerEnabled(false);
        CMTools.init(this);

        //init ads
        adsManager = new AdsManager(this);
        // A stored preference wins; the ads manager's own flag is used only as the default when
        // none is stored, and the result is written back.
        boolean isPremiumUser = Preferences.getBoolean(this, Preferences.Keys.Premium, adsManager.isPremium());
        adsManager.savePremium(this, isPremiumUser);

        //init event_grabber
        EventGrabber.getInstance().init(this, "1.2.2.409", CMTools.isCMTestDevice(this));
        EventGrabber.getInstance().setPremiumUser(adsManager.isPremium());

        //notification
        Preferences.putBoolean(this, "is_test_push", false);
        Bundle bundle = getIntent().getExtras();
        // A boxed Long lets null mean that no sent_id extra was present; the notification_open
        // event fires only when one was.
        Long sentId = null;
        if (bundle != null) {
            if (bundle.containsKey(TEST_PUSH)) {
                if (CMTools.isCMTestDevice(getApplicationContext())) {
                    Preferences.putBoolean(this, "is_test_push", true);
                }
            }
            if (bundle.containsKey("sent_id")) {
                sentId = bundle.getLong("sent_id");
            }
        }
        if (sentId != null) {
            EventGrabber.getInstance().sendAppEvent("notification_open", sentId);
        }

        initPB();

        // The layout background must be an AnimationDrawable, or this cast throws.
        AnimationDrawable animationDrawable = (AnimationDrawable) rootLayout.getBackground();
        animationDrawable.start();
    }

    @Override
    public void onDestroy() {
        adsManager.onDestroy(this);
        // Stops the watcher registered in onCreate.
        homeWatcher.stopWatch();
        super.onDestroy();
    }

    @Override
    public void onHomeLongPressed() {
        removeHandler();
    }

    @Override
    public void onHomePressed() {
        // Home presses cancel the timer the same way the back button does.
        removeHandler();
    }

    @Override
    protected void onPause() {
        super.onPause();
        adsManager.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adsManager.onResume(this);
        EventGrabber.getInstance().resume(this);
        // Runs on every resume; the null check inside means only the first call, or the first call
        // after removeHandler, posts a task.
        startFirstInterstitial();
    }
}
