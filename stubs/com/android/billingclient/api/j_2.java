// Stand-in for Play Billing's Purchase (shrunk name j_2) and PurchasesResult (j_2.a); also keeps the real-named getters BaseActivity calls.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class j_2 {

    public static class PurchaseState {
        public static final int PURCHASED = 1;
    }

    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    /** A purchased item described by its JSON ("productId", "purchaseToken", optional "acknowledged") and signature. */
    public j_2(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.json = new JSONObject(originalJson);
    }

    public String a() {
        return originalJson;
    }

    public String b() {
        return json.optString("purchaseToken");
    }

    public String c() {
        return signature;
    }

    public String d() {
        return json.optString("productId");
    }

    public String getSku() {
        return d();
    }

    /**
     * Always reports PURCHASED here and ignores the JSON, unlike Play Billing's Purchase, which
     * reads "purchaseState" from it and can report PENDING.
     */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged");
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }

    public static class a {
        private final int responseCode;
        private final List<j_2> purchases;

        public a(int responseCode, List<j_2> purchases) {
            this.responseCode = responseCode;
            this.purchases = purchases;
        }

        public List<j_2> b() {
            return purchases;
        }

        public int c() {
            return responseCode;
        }
    }
}
