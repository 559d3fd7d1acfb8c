package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing's BillingFlowParams (the library is not served here). The
 * stand-in purchase screen takes no payment, so it keeps neither the product nor the account id.
 */
public class BillingFlowParams {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder setSkuDetails(SkuDetails skuDetails) {
            return this;
        }

        public Builder setObfuscatedAccountId(String obfuscatedAccountId) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }
}
