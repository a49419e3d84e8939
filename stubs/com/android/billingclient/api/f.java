// Stand-in for Play Billing's BillingFlowParams (shrunk name f) and its Builder (f.a).
package com.android.billingclient.api;

public class f {
    final l_2 skuDetails;

    private f(l_2 skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static a e() {
        return new a();
    }

    public static class a {
        private l_2 skuDetails;

        public a b(l_2 skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public f a() {
            return new f(skuDetails);
        }
    }
}
