/*
 * Base activity that ties ads, a login callback manager and in-app billing to the activity
 * lifecycle. onCreate builds the AdsManager, reads the premium flag from it, creates the
 * CallbackManager and then the BillingManager, with this activity as its listener. The billing
 * callbacks below form one flow: when setup finishes, the details for Premium_Keys are cached;
 * inventory and purchase updates mark the user premium for "no_ads_10", consume any other SKU and
 * acknowledge what is still unacknowledged. Pause, resume and destroy are forwarded to the ads
 * manager.
 */
package com.jalbeza.app.magic_drawing_3.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.g;
import com.android.billingclient.api.j_2;
import com.android.billingclient.api.l_2;
import com.android.billingclient.api.n_2;
import com.camocode.android.ads.AdsManager;
import com.camocode.gallery_library.PublicGallery;
import com.jalbeza.app.magic_drawing_3.Const;
import com.jalbeza.app.magic_drawing_3.ConstGDX;
import com.jalbeza.app.magic_drawing_3.helpers.Analytics;
import com.jalbeza.app.magic_drawing_3.helpers.Preferences;
import com.jalbeza.app.magic_drawing_3.iab.BillingManager;
import com.facebook.CallbackManager;
import com.google.android.gms.ads.AdListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Arrays;
import java.util.List;

public abstract class BaseActivity extends Activity implements
        Const, ConstGDX, BillingManager.BillingUpdatesListener {

    protected static final String RC_INAPP_KEY = "magic_drawing_3_inapp_key";

    protected AdsManager adsManager;
    /**
     * Starts from the AdsManager's stored flag in onCreate and is set to true when a purchased
     * "no_ads_10" is seen; nothing in this class sets it back to false.
     */
    protected boolean isPremium;
    /**
     * Public so other code can register with it; every activity result reaching onActivityResult
     * is handed to it.
     */
    public CallbackManager callbackManager;
    protected FirebaseRemoteConfig mFirebaseRemoteConfig;

    // The helper object
    protected BillingManager billingManager;

    protected static final long CacheExpire = 0;

    private void setupInAppPayment() {
        // Registers this activity as the BillingUpdatesListener, so the overrides at the end of
        // the class are its callbacks.
        billingManager = new BillingManager(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY", this);
    }

    void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        // A null listener means tapping OK only dismisses the dialog.
        bld.setNeutralButton("OK", null);
        Log.d("draw5", "Showing alert dialog: " + message);
        bld.create().show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adsManager = new AdsManager(this);
        // Subclasses must call super.onCreate before reading isPremium or adsManager;
        // GalleryActivity reads both right after it.
        isPremium = adsManager.isPremium();

        callbackManager = CallbackManager.Factory.create();

        // Created last; onDestroy calls destroy on it without a null check, so it relies on
        // onCreate having run.
        setupInAppPayment();
    }

    protected void enableAdmobBanner(final RelativeLayout layout) {
        // A null layout makes this a no-op, so callers can pass a banner container that a layout
        // may lack.
        if (layout == null) {
            return;
        }

        adsManager.loadAdmobBanner(this, layout, new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.d("AdsManager", "Admob banner failed to load: " + errorCode);
                Analytics.logBannerErrorCode(errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Analytics.logBannerLoaded();
                // The container is shown only once an ad loads; after a failure it keeps whatever
                // visibility the caller gave it, and the error code goes to Analytics.
                layout.setVisibility(View.VISIBLE);
            }
        });
    }

    protected void launchPurchaseFlow() {
        // The outcome arrives later through onPurchasesUpdated, not as a return value.
        billingManager.initiatePurchaseFlow("no_ads_10", "inapp");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("draw5","onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // Results stop at the callback manager here; ImageActivity calls this first and then
        // handles its own request codes.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // A NullPointerException thrown while starting is swallowed, so the caller goes on as if
        // the activity had started and no result will come back.
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (NullPointerException e) {
            // ignored
        }
    }

    @Override
    public void onDestroy() {
        // Ads and billing are torn down before super.onDestroy.
        adsManager.onDestroy(this);

        billingManager.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        adsManager.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adsManager.onResume(this);
        PublicGallery.getInstance().onResume(this, false);
    }

    /**
     * Handler to billing updates
     */
    @Override
    public void onQueryInventoryCompleted(int resultCode, List<j_2> purchases) {
        // Only resultCode 0 with a non-null list is processed; any other code is just logged.
        // Entries in any state other than PURCHASED are skipped, and acknowledgement happens for
        // both the premium SKU and consumed ones.
        Log.d("Billing","onQueryInventoryCompleted. resultCode: " + resultCode);
        if (resultCode == 0 && purchases != null) {
            for (j_2 purchase : purchases) {
                if (purchase.getPurchaseState() != j_2.PurchaseState.PURCHASED) {
                    continue;
                }
                Log.d("Billing","purchase owned: " + purchase.getSku());
                switch (purchase.getSku()) {
                    case "no_ads_10":
                        isPremium = true;
                        Preferences.putBoolean(this, Preferences.Keys.Premium, true);
                        adsManager.savePremium(this, true);
                        break;
                    default:
                        billingManager.consumeAsync(purchase);
                }
                if (!purchase.isAcknowledged()) billingManager.acknowledgePurchase(purchase);
            }
        }
    }


    @Override
    public void onBillingClientSetupFinished() {
        Log.d("Billing", "Billing setup finish");

        // Looks up the SKUs in Premium_Keys; each returned detail is stored in the manager's map
        // under its SKU, so a repeated SKU overwrites the earlier entry. A null list returns after
        // only the response code is logged.
        billingManager.querySkuDetailsAsync(BillingClient.SkuType.INAPP,
                Arrays.asList(Premium_Keys), new n_2() {
                    @Override
                    public void onSkuDetailsResponse(g billingResult,
                                                     List<l_2> skuDetailsList)
                    {
                        Log.d("Billing", "Response code: " + billingResult.getResponseCode());
                        if (skuDetailsList == null) {
                            return;
                        }

                        for (l_2 s : skuDetailsList) {
                            Log.d("Billing",
                                    "skuDetails: sku: " + s.getSku() + " price: " + s.getPrice());
                            billingManager.getSkuDetailsMap().put(s.getSku(), s);
                        }
                    }
                });
    }

    @Override
    public void onPurchasesUpdated(List<j_2> purchases, int resultCode) {
        // Same handling as the inventory callback, except that resultCode is never checked and a
        // new premium purchase also shows a thank-you alert and logs purchase events, while the
        // inventory path restores premium silently.
        if (purchases != null) {
            for (j_2 purchase : purchases) {
                Log.d("Billing", "onPurchasesUpdated: " + purchase.toString());
                Log.d("Billing", "onPurchasesUpdated: " + purchase.getSku());
                if (purchase.getPurchaseState() != j_2.PurchaseState.PURCHASED) {
                    continue;
                }
                switch (purchase.getSku()) {
                    case "no_ads_10":
                        isPremium = true;
                        Preferences.putBoolean(this, Preferences.Keys.Premium, true);
                        alert("Thank you for upgrading to premium!");
                        Analytics.logInAppEvent(this, Analytics.Purchase_Completed);
                        Analytics.logInAppEventSku(this, "no_ads_10");
                        adsManager.savePremium(this, true);
                        break;
                    default:
                        billingManager.consumeAsync(purchase);
                }
                if (!purchase.isAcknowledged()) billingManager.acknowledgePurchase(purchase);
            }
        }
    }

    @Override
    public void onConsumeFinished(j_2 purchase, g billingResult) {
        // Only logs the consume result; no state changes here.
        Log.d("Billing", "onConsumeFinished. Purchase: " + purchase.toString()+ "; result: " + billingResult.getResponseCode());
        billingResult.getResponseCode();
    }

}
