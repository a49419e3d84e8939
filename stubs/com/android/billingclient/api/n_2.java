// Stand-in for Play Billing's SkuDetailsResponseListener (shrunk name n_2).
package com.android.billingclient.api;

import java.util.List;

public interface n_2 {
    void onSkuDetailsResponse(g billingResult, List<l_2> skuDetailsList);
}
