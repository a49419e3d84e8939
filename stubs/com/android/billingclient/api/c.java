// Stand-in for Play Billing's BillingClient (shrunk name c) and its Builder (c.a): a local store that owns nothing and answers every purchase flow unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class c {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final k_2 purchasesListener;
    private boolean ready;

    private c(k_2 purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public static a g(Context context) {
        return new a();
    }

    public void a(com.android.billingclient.api.a params, final b listener) {
        main.post(() -> listener.onAcknowledgePurchaseResponse(new g(0)));
    }

    public void b(final h_2 params, final i_2 listener) {
        main.post(() -> listener.onConsumeResponse(new g(0), params.purchaseToken));
    }

    public void c() {
        ready = false;
    }

    /**
     * Every feature is reported OK here; the real client reports unsupported features as not
     * supported.
     */
    public g d(String feature) {
        return new g(0);
    }

    public boolean e() {
        return ready;
    }

    public g f(Activity activity, f params) {
        main.post(() -> purchasesListener.onPurchasesUpdated(new g(1), null));
        return new g(0);
    }

    public j_2.a h(String skuType) {
        return new j_2.a(0, new ArrayList<>());
    }

    public void i(final m_2 params, final n_2 listener) {
        final List<l_2> details = new ArrayList<>();
        for (String sku : params.skus) {
            // Every SKU gets the same fixed price, whereas the real store returns each product's
            // own listed price.
            details.add(new l_2(sku, "$0.99"));
        }
        main.post(() -> listener.onSkuDetailsResponse(new g(0), details));
    }

    public void j(final e listener) {
        main.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(new g(0));
        });
    }

    public static class a {
        private k_2 listener;

        public a c(k_2 listener) {
            this.listener = listener;
            return this;
        }

        public a b() {
            return this;
        }

        public c a() {
            return new c(listener);
        }
    }
}
