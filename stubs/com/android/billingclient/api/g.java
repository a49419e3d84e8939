// Stand-in for Play Billing's BillingResult (shrunk name g): a response code (0 OK, 1 USER_CANCELED).
package com.android.billingclient.api;

public class g {
    private final int responseCode;

    public g(int responseCode) {
        this.responseCode = responseCode;
    }

    public int a() {
        return responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
