// Stand-in for Play Billing's ConsumeResponseListener (shrunk name i_2).
package com.android.billingclient.api;

public interface i_2 {
    void onConsumeResponse(g billingResult, String purchaseToken);
}
