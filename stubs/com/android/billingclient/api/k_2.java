// Stand-in for Play Billing's PurchasesUpdatedListener (shrunk name k_2).
package com.android.billingclient.api;

import java.util.List;

public interface k_2 {
    void onPurchasesUpdated(g billingResult, List<j_2> purchases);
}
