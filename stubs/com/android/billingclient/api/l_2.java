// Stand-in for Play Billing's SkuDetails (shrunk name l_2): a SKU and its price string.
package com.android.billingclient.api;

public class l_2 {
    private final String sku;
    private final String price;

    public l_2(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return "SkuDetails{sku=" + sku + ", price=" + price + "}";
    }
}
