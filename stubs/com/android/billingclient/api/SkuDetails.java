package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing's SkuDetails (the library is not served here): the details of
 * one in-app product, made by the stand-in BillingClient for each id asked.
 */
public class SkuDetails {
    private final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
