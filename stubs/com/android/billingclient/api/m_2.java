// Stand-in for Play Billing's SkuDetailsParams (shrunk name m_2) and its Builder (m_2.a).
package com.android.billingclient.api;

import java.util.List;

public class m_2 {
    final List<String> skus;
    final String type;

    private m_2(List<String> skus, String type) {
        this.skus = skus;
        this.type = type;
    }

    public static a c() {
        return new a();
    }

    public static class a {
        private List<String> skus;
        private String type;

        public a b(List<String> skus) {
            this.skus = skus;
            return this;
        }

        public a c(String type) {
            this.type = type;
            return this;
        }

        /**
         * Builds with type or SKUs unset; Play Billing's build() throws then.
         */
        public m_2 a() {
            return new m_2(skus, type);
        }
    }
}
