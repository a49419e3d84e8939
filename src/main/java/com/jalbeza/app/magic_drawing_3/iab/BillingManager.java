package com.jalbeza.app.magic_drawing_3.iab;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.a;
import com.android.billingclient.api.b;
import com.android.billingclient.api.c;
import com.android.billingclient.api.e;
import com.android.billingclient.api.f;
import com.android.billingclient.api.g;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.j_2;
import com.android.billingclient.api.k_2;
import com.android.billingclient.api.l_2;
import com.android.billingclient.api.m_2;
import com.android.billingclient.api.n_2;
import com.camocode.android.common.tools.CMLog;
import com.camocode.android.common.tools.CMTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Handles all the interactions with Play Store (via Billing library), maintains connection to it through BillingClient
 * and caches temporary states/data if needed
 */
public class BillingManager implements k_2 {
    //-1 means BillingManager wasn't created
    public static final int BILLING_MANAGER_NOT_INITIALIZED = -1;
    /**
     * TAG name
     */
    private static final String TAG = "BillingManager";
    private b acknowledgePurchaseResponseListener;
    private Set<String> mTokensToBeConsumed;
    /**
     * A reference to BillingClient
     **/
    private c mBillingClient;
    /**
     * Public key from Google Play developers console
     **/
    private String mBase64EncodedPublicKey;
    private boolean mIsServiceConnected;
    private i_2 onConsumeListener;
    private Map<String, l_2> skuDetailsMap = new HashMap<>();
    /**
     * The Main Activity.
     **/
    private Activity mActivity;
    /**
     * List of purchases made.
     **/
    private final List<j_2> mPurchases = new ArrayList<>();
    /**
     * Listener to BillingManager events
     **/
    private BillingUpdatesListener mBillingUpdatesListener;
    /**
     * Response code of the last billing setup, BILLING_MANAGER_NOT_INITIALIZED until setup finishes
     **/
    private int mBillingClientResponseCode = BILLING_MANAGER_NOT_INITIALIZED;

    /**
     * Creates the Billing Manager, starts service to connect to it and query app purchase history
     *
     * @param activity                The main activity.
     * @param base64key               The public key
     * @param billingUpdatesListener  Listener for change updates
     */
    public BillingManager(Activity activity, String base64key, final BillingUpdatesListener billingUpdatesListener) {
        Log.d(TAG, "Creating Billing client.");
        mBase64EncodedPublicKey = base64key;
        mActivity = activity;
        mBillingUpdatesListener = billingUpdatesListener;
        c.a builder = c.g(activity);
        builder.c(this);
        builder.b();
        mBillingClient = builder.a();
        setupConsumeListener();

        Log.d(TAG, "Starting setup.");
        // Start setup. This is asynchronous and the specified listener will be called
        // once setup completes.
        // It also starts to report all the new purchases through onPurchasesUpdated() callback.
        startServiceConnection(new Runnable() {
            @Override
            public void run() {
                // Notifying the listener that billing client is ready
                if (mBillingUpdatesListener != null) {
                    mBillingUpdatesListener.onBillingClientSetupFinished();
                    // IAB is fully set up. Now, let's get an inventory of stuff we own.
                    Log.d(TAG, "Setup successful. Querying inventory.");
                    queryPurchases();
                }
            }
        });
    }

    /**
     * Executes remote in app service if it is connected of starts to connect to it
     * @param executeOnSuccess
     */
    private void executeServiceRequest(Runnable executeOnSuccess) {
        if (mIsServiceConnected) {
            executeOnSuccess.run();
        } else {
            // If billing service was disconnected, we try to reconnect 1 time.
            startServiceConnection(executeOnSuccess);
        }
    }

    /**
     * Handles the purchase
     *
     * Note: Notice that for each purchase, we check if signature is valid on the client.
     * See {@link Security#verifyPurchase(String, String, String)}
     *
     * @param purchase Purchase to be handled
     */
    private void handlePurchase(j_2 purchase) {
        if (CMTools.isCMTestDevice(mActivity) || verifyValidSignature(purchase.a(), purchase.c())) {
            Log.d(TAG, "Got a verified purchase: " + purchase);
            mPurchases.add(purchase);
        } else {
            Log.i(TAG, "Got a purchase: " + purchase + "; but signature is bad. Skipping...");
        }
    }

    /**
     * Hadle a result from querying of purchases and report an updated list to the listener
     */
    private void onQueryPurchasesFinished(j_2.a result) {
        // Have we been disposed of in the meantime? If so, or bad result code, then quit
        if (mBillingClient == null || result.c() != 0 || result == null) {
            Log.w(TAG, "Billing client was null or result code (" + result.c() + ") was bad - quitting");
            return;
        }
        Log.d(TAG, "Query inventory was successful.");
        // Update the UI and purchases inventory with new list of purchases
        mPurchases.clear();
        List<j_2> acceptedPurchases = new ArrayList<>();
        for (j_2 purchase : result.b()) {
            int count = mPurchases.size();
            handlePurchase(purchase);
            if (mPurchases.size() > count) {
                acceptedPurchases.add(purchase);
            }
        }
        mBillingUpdatesListener.onQueryInventoryCompleted(0, acceptedPurchases);
    }

    /**
     * Verifies that the purchase was signed correctly for this developer's public key.
     */
    private boolean verifyValidSignature(String signedData, String signature) {
        try {
            return Security.verifyPurchase(mBase64EncodedPublicKey, signedData, signature);
        } catch (Exception e) {
            Log.e(TAG, "Got an exception trying to validate a purchase: " + e);
            return false;
        }
    }

    /**
     * Acknowledge the purchase to Google backend
     * @param purchase The purchase information
     */
    public void acknowledgePurchase(final j_2 purchase) {
        if (acknowledgePurchaseResponseListener != null) {
            executeServiceRequest(new Runnable() {
                @Override
                public void run() {
                    a.a_2 acknowledgePurchaseParams = a.b();
                    acknowledgePurchaseParams.b(purchase.b());
                    a params = acknowledgePurchaseParams.a();
                    mBillingClient.a(params, acknowledgePurchaseResponseListener);
                }
            });
        }
    }

    /**
     * Checks if subscriptions are supported for current client
     * <p>Note: This method does not automatically retry for RESULT_SERVICE_DISCONNECTED.
     * </p>
     */
    public boolean areSubscriptionsSupported() {
        int responseCode = mBillingClient.d("subscriptions").a();
        if (responseCode != 0) {
            Log.w(TAG, "areSubscriptionsSupported() got an error response: " + responseCode);
        }
        return responseCode == 0;
    }

    /**
     * Checks if the purchase is bought. Purchases from a list owned by the user during setup
     *
     * @param product        the product we want to check
     * @return true if the product has been bought, false if not
     */
    public boolean checkPurchase(String product) {
        for (int i = 0; i < mPurchases.size(); i++) {
            if (mPurchases.get(i).d().equals(product)) {
                return true;
            }
        }
        return false;
    }

    public void consumeAllPurchases() {
        Log.d(TAG, "Purchase list: " + mPurchases.size());
    }

    public void consumeAllPurchasesDebug() {
        Log.d(TAG, "Purchase list: " + mPurchases.size());
        for (final j_2 purchase : mPurchases) {
            Log.d(TAG, "Trying to consume purchase: " + purchase.d());
            consumeAsync(purchase);
        }
    }

    /**
     * Consumes a previously bought product
     *
     * @param purchase The product to consume
     */
    public void consumeAsync(final j_2 purchase) {
        if (mTokensToBeConsumed == null) {
            mTokensToBeConsumed = new HashSet<>();
        } else if (mTokensToBeConsumed.contains(purchase.b())) {
            Log.i(TAG, "Token was already scheduled to be consumed - skipping...");
            return;
        }
        if (onConsumeListener != null) {
            mTokensToBeConsumed.add(purchase.b());
            // Calling the consume operation with the token and the response listener

            executeServiceRequest(new Runnable() {
                @Override
                public void run() {
                    h_2.a consumeParams = h_2.b();
                    consumeParams.b(purchase.b());
                    h_2 params = consumeParams.a();
                    mBillingClient.b(params, onConsumeListener);
                }
            });
        }
    }

    /**
     * Handle a callback that purchases were updated from the Billing library
     */
    @Override
    public void onPurchasesUpdated(g billingResult, List<j_2> purchases) {
        Log.d(TAG, "onPurchasesUpdated");
        int responseCode = billingResult.a();
        if (billingResult.a() == 0) {
            List<j_2> acceptedPurchases = new ArrayList<>();
            for (j_2 purchase : purchases) {
                int count = mPurchases.size();
                handlePurchase(purchase);
                if (mPurchases.size() > count) {
                    acceptedPurchases.add(purchase);
                }
            }
            if (mBillingUpdatesListener != null) {
                mBillingUpdatesListener.onPurchasesUpdated(acceptedPurchases, responseCode);
                Log.d(TAG, "onPurchasesUpdated, billing ok");
            }
        } else {
            if (mBillingUpdatesListener != null) {
                mBillingUpdatesListener.onPurchasesUpdated(purchases, responseCode);
                Log.d(TAG, "onPurchasesUpdated result: " + responseCode);
            }
        }
    }

    /**
     * Clear the resources
     */
    public void destroy() {
        Log.d(TAG, "Destroying the manager.");
        if (mBillingClient != null && mBillingClient.e()) {
            mBillingClient.c();
            mIsServiceConnected = false;
            mBillingClient = null;
        }
    }

    public int getBillingClientResponseCode() {
        return mBillingClientResponseCode;
    }

    public Map<String, l_2> getSkuDetailsMap() {
        return skuDetailsMap;
    }

    public c getmBillingClient() {
        return mBillingClient;
    }

    public BillingUpdatesListener getmBillingUpdatesListener() {
        return mBillingUpdatesListener;
    }

    public void initiatePurchaseFlow(final String skuId, final String billingType) {
        initiatePurchaseFlow(skuId, null, billingType);
    }

    /**
     * Start a purchase flow
     */
    public void initiatePurchaseFlow(final String skuId, final ArrayList<String> oldSkus, final String billingType) {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "Launching in-app purchase flow. Sku: " + skuId);
                l_2 skuDetails = skuDetailsMap.get(skuId);
                if (skuDetails != null) {
                    f.a purchaseParams = f.e();
                    purchaseParams.b(skuDetails);
                    // Start the purchase flow
                    f params = purchaseParams.a();
                    mBillingClient.f(mActivity, params);
                }
            }
        });
    }

    /**
     * Query purchases across various use cases and deliver the result in a formalized way through
     * a listener
     */
    public void queryPurchases() {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();
                // Querying for purchases
                j_2.a purchasesResult = mBillingClient.h("inapp");
                Log.i(TAG, "Querying purchases elapsed time: " + (System.currentTimeMillis() - time)
                        + "ms");
                // If there are subscriptions supported, we add subscription rows as well
                if (areSubscriptionsSupported()) {
                    j_2.a subscriptionResult
                            = mBillingClient.h("subs");

                    try {
                        Log.i(TAG, "Querying purchases and subscriptions elapsed time: " + (System.currentTimeMillis() - time)
                                + "ms");
                        Log.i(TAG, "Querying subscriptions result code: "
                                + subscriptionResult.c() + " res: " + subscriptionResult.b().size());
                    } catch (Exception e) {
                        Log.e(TAG, "error", e);
                    }

                    if (purchasesResult.b() != null
                            && subscriptionResult.c() == 0) {
                        purchasesResult.b().addAll(subscriptionResult.b());
                    } else {
                        Log.e(TAG, "Got an error response trying to query subscription purchases");
                    }
                } else if (purchasesResult.c() == 0) {
                    Log.i(TAG, "Skipped subscription purchases query since they are not supported");
                } else {
                    Log.w("BillingManager", "queryPurchases() got an error response code: " + purchasesResult.c());
                }
                onQueryPurchasesFinished(purchasesResult);
            }
        });
    }

    /**
     * Query purchase details from Google Play
     *
     * @param itemType    Product type
     * @param skuList     Product sku list
     * @param listener    The listener to use when the query is completed
     */
    public void querySkuDetailsAsync(final String itemType, final List<String> skuList, final n_2 listener) {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                m_2.a params = m_2.c();
                params.b(skuList);
                params.c(itemType);
                if (mBillingClient == null) {
                    mIsServiceConnected = false;
                    return;
                }
                mBillingClient.i(params.a(), new n_2() {
                    @Override
                    public void onSkuDetailsResponse(g billingResult, List<l_2> skuDetailsList) {
                        listener.onSkuDetailsResponse(billingResult, skuDetailsList);
                    }
                });
            }
        });
    }

    public void resume() {
        setupConsumeListener();
    }

    /**
     * Sets the listener which gets called when the purchase is finished
     * @param purchasesUpdatedListener Listener to handle the purchase
     */
    public void setmBillingUpdatesListener(BillingUpdatesListener purchasesUpdatedListener) {
        mBillingUpdatesListener = purchasesUpdatedListener;
    }

    public void setupConsumeListener() {
        acknowledgePurchaseResponseListener = new b() {
            @Override
            public void onAcknowledgePurchaseResponse(g billingResult) {
                CMLog.d(TAG, "Acknowledge purchase finished: " + billingResult.a());
            }
        };
        onConsumeListener = new i_2() {
            // Verifying if the purchase was successfully consumed and propagating to the listener
            @Override
            public void onConsumeResponse(g billingResult, String token) {
                if (billingResult.a() == 0) {
                    List<j_2> currentPurchaseList = new ArrayList();
                    for (j_2 purchase : mPurchases) {
                        if (purchase.b().equals(token)) {
                            currentPurchaseList.add(purchase);
                        }
                    }
                    if (!currentPurchaseList.isEmpty()) {
                        mBillingUpdatesListener.onConsumeFinished(currentPurchaseList.get(0), billingResult);
                        mPurchases.removeAll(currentPurchaseList);
                    }
                }
            }
        };
    }

    /**
     * Starts the connection to Play Store
     * @param executeOnSuccess Runnable to execute when connection to Play Store is available
     */
    public void startServiceConnection(final Runnable executeOnSuccess) {
        mBillingClient.j(new e() {
            @Override
            public void onBillingServiceDisconnected() {
                mIsServiceConnected = false;
            }

            @Override
            public void onBillingSetupFinished(g billingResult) {
                Log.d(TAG, "Setup finished. Response code: " + billingResult.a());
                if (billingResult.a() == 0) {
                    mIsServiceConnected = true;
                    if (executeOnSuccess != null) {
                        executeOnSuccess.run();
                    }
                }
                mBillingClientResponseCode = billingResult.a();
            }
        });
    }

    public void stop() {
        onConsumeListener = null;
        mBillingUpdatesListener = null;
    }

    /**
     * Interface definition for a callback to be invoked when a connection to Play Store
     * is established
     */
    public interface ServiceConnectedListener {

        public void onServiceConnected(g billingResult);
    }

    /**
     * Listener to the updates that happen when purchases list was updated or consumption of the
     * product finished
     */
    public interface BillingUpdatesListener {

        void onBillingClientSetupFinished();

        void onConsumeFinished(j_2 purchase, g result);

        void onPurchasesUpdated(List<j_2> purchases, int responseCode);

        void onQueryInventoryCompleted(int responseCode, List<j_2> purchases);
    }
}
