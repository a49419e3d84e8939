// Stand-in for Play Billing's BillingClient (real name): only the SkuType constants the app names.
package com.android.billingclient.api;

public class BillingClient {

    public static class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }
}
