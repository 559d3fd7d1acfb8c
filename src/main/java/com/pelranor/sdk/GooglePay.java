/*
 * Runs one Google Play purchase session, held in self, between AndroidThirdApi and BillingHelper.
 * startSdkPay creates the session, and BillingHelper answers through onBillingResponse. A paid
 * purchase is saved to private SharedPreferences before it is reported, and the record stays until
 * deletePayOrder clears it. A cancel or failure goes out through CallBackVacResult and destroys
 * the session at once. onDestroy is the only place that clears self.
 */
package com.pelranor.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.vending.billing.BillingHelper;
import com.pelranor.common.AndroidThirdApi;
import com.velmedor.domino.BuildConfig;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Google Play 支付：AndroidThirdApi 与 BillingHelper 之间
 *
 * A paid order is stored until the game confirms it (closeGoogleVac("0")), so an order that the
 * game never confirmed is handed to it again at the next start.
 */

public class GooglePay implements BillingHelper.OnBillingListener {
    /**
     * Only one order is kept, so a second paid purchase before deletePayOrder overwrites all three
     * keys.
     */
    private final static String PREFS_NAME = "google_pay_order";
    private final static String KEY_ORDER_ID = "orderId";
    private final static String KEY_TOKEN = "purchaseToken";
    private final static String KEY_PRODUCT_ID = "productId";

    private static Cocos2dxActivity mainActivity;

    /**
     * The payment in progress, null when none.
     */
    public static GooglePay self;

    BillingHelper billingHelper;

    public static void initSdk(Cocos2dxActivity activity)
    {
        mainActivity = activity;

        SharedPreferences order = getPayOrder();
        String strOrderId = order.getString(KEY_ORDER_ID, null);
        // A missing order id means no order is stored and nothing is sent. A missing token or
        // product id falls back to an empty string.
        if (strOrderId != null)
        {
            System.out.println("GooglePay.initSdk unconfirmed order " + strOrderId);
            AndroidThirdApi.CallBackGooglePayResult(strOrderId, order.getString(KEY_TOKEN, ""), order.getString(KEY_PRODUCT_ID, ""));
        }
    }

    public static void startSdkPay(String strKey, String strBody)
    {
        System.out.println("GooglePay.startSdkPay " + strKey);
        self = new GooglePay();
        self.billingHelper = new BillingHelper(mainActivity);
        self.billingHelper.enableDebugLogging(BuildConfig.DEBUG);
        self.billingHelper.startSetup(strKey, strBody, self);
    }

    @Override
    public void onBillingResponse(BillingResult br, Purchase purchase)
    {
        int responseCode = br.getResponseCode();
        System.out.println("GooglePay.onBillingResponse " + responseCode + " " + br.getDebugMessage());

        if (responseCode == BillingClient.BillingResponseCode.OK && purchase != null)
        {
            // Only the first product is stored and reported; for the test purchase, that is
            // coins_100.
            String strProductId = purchase.getProducts().get(0);
            // The order is saved before the callback, so initSdk can still find it if the game
            // stops before confirming.
            getPayOrder().edit()
                    .putString(KEY_ORDER_ID, purchase.getOrderId())
                    .putString(KEY_TOKEN, purchase.getPurchaseToken())
                    .putString(KEY_PRODUCT_ID, strProductId)
                    .apply();
            AndroidThirdApi.CallBackGooglePayResult(purchase.getOrderId(), purchase.getPurchaseToken(), strProductId);
            return;
        }

        // CallBackVacResult clears the pay type, so closeGoogleVac will not end this session: end it here.
        int iSuc = responseCode == BillingClient.BillingResponseCode.USER_CANCELED ? AndroidThirdApi.SDK_VAC_CANCLE : AndroidThirdApi.SDK_VAC_FAIL;
        // A user cancel maps to SDK_VAC_CANCLE (2 in the test). Any other code, or OK with no
        // purchase, maps to SDK_VAC_FAIL (0). The order id sent is the literal string "null".
        AndroidThirdApi.CallBackVacResult(iSuc, "null", br.getDebugMessage(), 0);
        onDestroy();
    }

    public static void onResumQueryPurchases()
    {
        // Needs an open session, because self is dereferenced without a check.
        self.billingHelper.queryPurchasesResume();
    }

    public static void onDestroy()
    {
        if (self != null)
        {
            self.billingHelper.destroy();
            self = null;
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The billing library receives its purchase screen's result itself.
    }

    public static void deletePayOrder()
    {
        getPayOrder().edit().clear().apply();
    }

    private static SharedPreferences getPayOrder()
    {
        return mainActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
