package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing's QueryPurchasesParams (the library is not served here). The
 * stand-in store holds in-app purchases only, so the product type is not kept.
 */
public class QueryPurchasesParams {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder setProductType(String productType) {
            return this;
        }

        public QueryPurchasesParams build() {
            return new QueryPurchasesParams();
        }
    }
}
