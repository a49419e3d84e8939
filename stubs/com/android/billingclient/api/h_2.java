// Stand-in for Play Billing's ConsumeParams (shrunk name h_2) and its Builder (h_2.a).
package com.android.billingclient.api;

public class h_2 {
    final String purchaseToken;

    private h_2(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static a b() {
        return new a();
    }

    public static class a {
        private String purchaseToken;

        public a b(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public h_2 a() {
            return new h_2(purchaseToken);
        }
    }
}
