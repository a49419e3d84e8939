// Stand-in for Play Billing's AcknowledgePurchaseResponseListener (shrunk name b).
package com.android.billingclient.api;

public interface b {
    void onAcknowledgePurchaseResponse(g billingResult);
}
