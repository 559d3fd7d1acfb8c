/*
 * Wraps the Play Billing client so one activity can buy and consume a single in-app product,
 * reporting results through one OnBillingListener. startSetup stores the product id, payload and
 * listener and connects if needed. The setup callback then chains: it fetches SKU details into
 * skuDetailsMap if they are missing, queries owned purchases, and then either consumes owned
 * PURCHASED items or launches the purchase flow for the stored product. Purchase results return
 * through onPurchasesUpdated, which also consumes them. The listener receives consume and
 * acknowledge outcomes, errors and disconnections, with a Purchase only on success.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.pelranor.common.AndroidApi;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BillingHelper implements BillingClientStateListener, SkuDetailsResponseListener, PurchasesUpdatedListener {

    /**
     * Single sink for results; purchase is non-null only when a consume or acknowledge call
     * answered OK, and every other report carries null with the code and message in br.
     */
    public interface OnBillingListener {
        void onBillingResponse(BillingResult br, Purchase purchase);
    }

    private final String TAG = "BillingHelper";
    /**
     * Used both as the context for building the client and as the host activity passed to
     * launchBillingFlow.
     */
    private Activity activity;
    /**
     * Set by startSetup; it is the key looked up in skuDetailsMap to decide whether setup must
     * fetch details first and which SKU the purchase flow launches.
     */
    private String productId;
    private String payload;
    /**
     * Stays null until startSetup runs; every error path dereferences it, so startSetup must
     * precede the other public calls.
     */
    private OnBillingListener onBillingListener;

    /**
     * Gates only the file copy written by DebugLog; logcat output happens regardless.
     */
    private boolean mDebugLog = false;

    /**
     * Null until create() runs; the public methods other than startSetup dereference it without a
     * null check.
     */
    private BillingClient billingClient;
    /**
     * SKU details keyed by SKU string; entries are only added, never replaced or removed, so the
     * first details received for a SKU are kept for this helper's lifetime.
     */
    private HashMap< String, SkuDetails> skuDetailsMap = new HashMap<String, SkuDetails>();

    public BillingHelper(Activity a) {
        // The client is not built here; create() or the first startSetup builds it.
        activity = a;
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    public void create() {
        Logd(TAG, "ON_CREATE");

        // Registers this object as the PurchasesUpdatedListener, so the outcome of each launched
        // purchase flow arrives in onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(activity)
                .setListener(this).enablePendingPurchases().build();
    }

    public void destroy() {
        Logd(TAG, "ON_DESTROY");
        // Requires create() or startSetup to have run first, because billingClient is dereferenced
        // here.
        if (billingClient.isReady()) {
            Logd(TAG, "BillingClient can only be used once -- closing connection");
            // BillingClient can only be used once.
            // After calling endConnection(), we must create a new BillingClient.
            billingClient.endConnection();
        }
    }

    public void startSetup(String pid, String p, OnBillingListener lis) {
        Logd(TAG, "ON_START_SETUP");

        // The fields are stored before connecting because onBillingSetupFinished reads productId
        // and the listener as soon as the connection completes.
        productId = pid;
        payload = p;
        onBillingListener = lis;

        Logd(TAG, "startSetup: " + pid + " " + p);

        // Lazily builds the client, so callers may skip create().
        if (billingClient == null) {
            create();
        }

        if (!billingClient.isReady()) {
            Logd(TAG, "BillingClient: Start connection...");
            // Asynchronous; the result arrives in onBillingSetupFinished on this object.
            billingClient.startConnection(this);
        } else {
            // Already connected: continue as if setup had just finished successfully.
            onBillingSetupFinished(BillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.OK)
                    .build());
        }
    }

    public void querySkuDetails(List<String> skuList) {
        Logd(TAG, "querySkuDetails");

        // While the client is not connected, the listener gets SERVICE_DISCONNECTED with a null
        // purchase and no query is sent.
        if (!billingClient.isReady()) {
            onBillingListener.onBillingResponse(BillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
                    .setDebugMessage("Play Store service is not connected now - potentially transient state.")
                    .build(), null);
            return;
        }

        Logi(TAG, "querySkuDetailsAsync");

        // skuList holds the in-app product ids to query; results arrive in onSkuDetailsResponse().
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setType(BillingClient.SkuType.INAPP).setSkusList(skuList).build();
        // This object handles the answer in onSkuDetailsResponse, which caches the details and
        // then moves on to queryPurchases.
        billingClient.querySkuDetailsAsync(params, this);
    }

    public void onResumeQueryPurchases() {
        // Only logs, at error level; it sends no query and makes no listener call.
        Loge(TAG, "onResumeQueryPurchases: onResume");
    }

    public void queryPurchasesResume() {
        // Behaves like queryPurchases, except it never launches a purchase flow: an empty list or
        // one with no PURCHASED entry is only logged, and a non-OK response is dropped without a
        // listener call.
        Logd(TAG, "queryPurchasesResume");

        if (!billingClient.isReady()) {
            Loge(TAG, "queryPurchasesResume: BillingClient is not ready");
            onBillingListener.onBillingResponse(BillingResult.newBuilder()
                            .setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
                            .setDebugMessage("Play Store service is not connected now - potentially transient state.")
                            .build(), null);
            return;
        }

        Logd(TAG, "queryPurchasesResume: INAPP");

        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.INAPP).build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(
                            BillingResult billingResult,
                            List<Purchase> list) {
                        int responseCode = billingResult.getResponseCode();
                        if (responseCode == BillingClient.BillingResponseCode.OK) {
                            // Process the result.
                            if (list == null || list.size() == 0) {
                                Logi(TAG, "queryPurchasesResume: null purchase result");
                                return;
                            }

                            // A single PURCHASED entry is enough; the whole list, pending entries
                            // included, is then handed over, and consumeAsync filters each
                            // purchase itself.
                            boolean isPurchased = false;
                            for (Purchase purchase : list) {
                                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                    isPurchased = true;
                                    break;
                                }
                            }

                            if (isPurchased) {
                                Logi(TAG, "queryPurchasesResume: special processPurchases");
                                processPurchases(list);
                            } else {
                                Logi(TAG, "queryPurchasesResume: special launchBillingFlow");
                            }
                        }
                    }
                }
        );
    }

    public void queryPurchases() {
        // This is the decision step after setup: owned purchases are consumed, otherwise the
        // stored product's purchase flow starts. A non-OK query response makes no listener call.
        Logd(TAG, "queryPurchases");

        if (!billingClient.isReady()) {
            Loge(TAG, "queryPurchases: BillingClient is not ready");
            onBillingListener.onBillingResponse(BillingResult.newBuilder()
                            .setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
                            .setDebugMessage("Play Store service is not connected now - potentially transient state.")
                            .build(), null);
            return;
        }

        Logd(TAG, "queryPurchases: INAPP");

        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.INAPP).build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(
                            BillingResult billingResult,
                            List<Purchase> list) {
                        int responseCode = billingResult.getResponseCode();
                        if (responseCode == BillingClient.BillingResponseCode.OK) {
                            // Process the result.
                            if (list == null || list.size() == 0) {
                                Logi(TAG, "queryPurchasesResume: null purchase result");
                                // Nothing is owned, so buying starts with the details cached under
                                // productId by onSkuDetailsResponse.
                                launchBillingFlow(skuDetailsMap.get(productId));
                                return;
                            }

                            // Example: a list of [PENDING, PURCHASED] sets the flag on the second
                            // entry, so both are passed to processPurchases and only the second is
                            // consumed there.
                            boolean isPurchased = false;
                            for (Purchase purchase : list) {
                                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                    isPurchased = true;
                                    break;
                                }
                            }

                            if (isPurchased) {
                                Logi(TAG, "queryPurchases: special processPurchases");
                                processPurchases(list);
                            } else {
                                Logi(TAG, "queryPurchases: special launchBillingFlow");
                                // Only pending or other non-PURCHASED purchases exist, so the flow
                                // starts as if nothing were owned.
                                launchBillingFlow(skuDetailsMap.get(productId));
                            }
                        }
                    }
                }
        );
    }

    private void processPurchases(List<Purchase> purchasesList) {
        // A null list is accepted: it only changes the log line, and the loop below is skipped.
        if (purchasesList != null) {
            Logd(TAG, "processPurchases: " + purchasesList.size() + " purchase(s)");
        } else {
            Logd(TAG, "processPurchases: with no purchases");
        }

        // When this check holds, the listener gets ERROR with a null purchase instead of any
        // consumption.
        if (isUnchangedPurchaseList(purchasesList)) {
            Logd(TAG, "processPurchases: Purchase list has not changed");

            onBillingListener.onBillingResponse(BillingResult.newBuilder()
                            .setResponseCode(BillingClient.BillingResponseCode.ERROR)
                            .setDebugMessage("Optimize to avoid updates with identical data.")
                            .build(), null);
            return;
        }

        if (purchasesList != null) {
            // Each purchase goes to consumeAsync, which skips entries that are not PURCHASED or
            // are already acknowledged. The listener therefore gets at most one callback per
            // purchase.
            for (Purchase purchase : purchasesList) {
                Logd(TAG, "processPurchases: ");
                Logd(TAG, "processPurchases: " + purchase.getAccountIdentifiers().getObfuscatedAccountId());
                Logd(TAG, "processPurchases: " + purchase.getOriginalJson());
                Logd(TAG, "processPurchases: " + purchase.getSignature());

                // Whenever a new purchase is made, consume it if
                // the purchase state is PURCHASED
                consumeAsync(purchase);
            }
        }
    }

    private boolean isUnchangedPurchaseList(List<Purchase> purchasesList) {
        // TODO: Optimize to avoid updates with identical data.
        Logd(TAG, "isUnchangedPurchaseList: Optimize to avoid updates with identical data");
        // Returns false for every input, so processPurchases always continues to the consume loop.
        return false;
    }

    /**
     * Launch the billing flow for the given SKU and return the response code.
     */
    public int launchBillingFlow(SkuDetails skuDetails) {
        // The returned code covers only starting the flow; the purchase itself is reported later
        // through onPurchasesUpdated. The callers in this class ignore the return value.
        Logd(TAG, "launchBillingFlow");

        if (!billingClient.isReady()) {
            Loge(TAG, "launchBillingFlow: BillingClient is not ready");
            onBillingListener.onBillingResponse(BillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
                    .setDebugMessage("Play Store service is not connected now - potentially transient state.")
                    .build(), null);
            // The disconnection is reported twice: once to the listener and once as the return
            // value.
            return BillingClient.BillingResponseCode.SERVICE_DISCONNECTED;
        }

        Logd(TAG, "launchBillingFlow: " + skuDetails.getSku());

        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails)
                .setObfuscatedAccountId(payload)    // payload passed to startSetup()
                .build();
        // Starting the flow needs the activity, which is why it is kept as a field.
        BillingResult result = billingClient.launchBillingFlow(activity, params);
        int responseCode = result.getResponseCode();
        String debugMessage = result.getDebugMessage();
        Logd(TAG, "launchBillingFlow: BillingResponse " + responseCode + " " + debugMessage);

        return responseCode;
    }

    public void consumeAsync(final Purchase purchase) {
        // While disconnected, the listener gets SERVICE_DISCONNECTED and the purchase is left
        // untouched.
        Logd(TAG, "consumeAsync");

        if (!billingClient.isReady()) {
            Loge(TAG, "consumeAsync: BillingClient is not ready");
            onBillingListener.onBillingResponse(BillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
                    .setDebugMessage("Play Store service is not connected now - potentially transient state.")
                    .build(), null);
            return;
        }

        Logd(TAG, "consumeAsync:  " + purchase.getPurchaseState());

        // This is an asynchronous call that will consume a purchase made previously.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
            // Consumption only happens for a purchase that is PURCHASED and not yet acknowledged.
            // Any other purchase is skipped silently, with no listener call. The purchase token
            // identifies what to consume.
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String outToken) {
                    int responseCode = billingResult.getResponseCode();
                    String debugMessage = billingResult.getDebugMessage();
                    Logd(TAG, "onConsumeResponse: " + responseCode + " " + debugMessage + " " + outToken);

                    // On OK the listener gets a fresh OK result together with the consumed
                    // purchase. On failure it gets the library's own result with a null purchase.
                    if (responseCode == BillingClient.BillingResponseCode.OK) {
                        onBillingListener.onBillingResponse(BillingResult.newBuilder()
                                .setResponseCode(BillingClient.BillingResponseCode.OK)
                                .build(), purchase);
                    } else {
                        onBillingListener.onBillingResponse(billingResult, null);
                    }
                }
            };
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    public void acknowledgePurchase(final Purchase purchase) {
        // Mirrors consumeAsync with the same readiness and state checks, but acknowledges the
        // purchase instead of consuming it.
        Logd(TAG, "acknowledgePurchase");

        if (!billingClient.isReady()) {
            Loge(TAG, "acknowledgePurchase: BillingClient is not ready");
            onBillingListener.onBillingResponse(BillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
                    .setDebugMessage("Play Store service is not connected now - potentially transient state.")
                    .build(), null);
            return;
        }

        Logd(TAG, "consumeAsync:  " + purchase.getPurchaseState());

        // This is an asynchronous call that will acknowledge a purchase made previously.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
            // As with consuming, only a PURCHASED, unacknowledged purchase gets here; any other
            // purchase produces no listener call.
            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener =
                    new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                            int responseCode = billingResult.getResponseCode();
                            String debugMessage = billingResult.getDebugMessage();
                            Logd(TAG, "onAcknowledgePurchaseResponse: " + responseCode + " " + debugMessage);

                            // Reports the same way as consuming: an OK result with the purchase,
                            // or the library result with null.
                            if (responseCode == BillingClient.BillingResponseCode.OK) {
                                onBillingListener.onBillingResponse(BillingResult.newBuilder()
                                        .setResponseCode(BillingClient.BillingResponseCode.OK)
                                        .build(), purchase);
                            } else {
                                onBillingListener.onBillingResponse(billingResult, null);
                            }
                        }
                    };

            billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {

        // Also reached directly from startSetup with a synthetic OK result when the client is
        // already connected.
        if (billingResult == null) {
            Logwtf(TAG, "onBillingSetupFinished: null BillingResult");
            onBillingListener.onBillingResponse(BillingResult.newBuilder()
                            .setResponseCode(BillingClient.BillingResponseCode.ERROR)
                            .setDebugMessage("Fatal error during the API action.")
                            .build(), null);
            return;
        }

        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Logd(TAG, "onBillingSetupFinished: " + responseCode + " " + debugMessage);

        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // The BillingClient is ready. You can query purchases here.
            if (!skuDetailsMap.containsKey(productId)) {

                //query product details
                List<String> skuList = new ArrayList<>();
                skuList.add(productId);
                querySkuDetails(skuList);
            } else {
                Logd(TAG, "onBillingSetupFinished: Query Google Play Billing for existing purchases.");

                queryPurchases();
            }
        } else {
            // Any non-OK setup result is forwarded unchanged with a null purchase.
            onBillingListener.onBillingResponse(billingResult, null);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Only logs. Methods that check isReady report SERVICE_DISCONNECTED while it is false, and
        // startSetup starts a new connection in that case.
        Logd(TAG, "onBillingServiceDisconnected");
        // Try to restart the connection on the next request to
        // Google Play by calling the startConnection() method.
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {

        // A null result is reported as ERROR with a null purchase rather than dereferenced.
        if (billingResult == null) {
            Logwtf(TAG,"onSkuDetailsResponse: null BillingResult");
            onBillingListener.onBillingResponse(BillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.ERROR)
                    .setDebugMessage("Fatal error during the API action.")
                    .build(), null);
            return;
        }

        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Logd(TAG,"onSkuDetailsResponse: " + responseCode + " " + debugMessage);

        switch (responseCode) {
            case BillingClient.BillingResponseCode.OK:
                // A null list is reported as ITEM_UNAVAILABLE. An empty non-null list skips the
                // loop and still proceeds to queryPurchases.
                if (skuDetailsList == null) {
                    Loge(TAG, "onSkuDetailsResponse: Found null SkuDetails. Check to see if the SKUs you requested are correctly published in the Google Play Console.");
                    onBillingListener.onBillingResponse(BillingResult.newBuilder()
                                    .setResponseCode(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE)
                                    .setDebugMessage("Requested product is not available for purchase.")
                                    .build(), null);
                } else {
                    for (SkuDetails skuDetails : skuDetailsList) {
                        Logi(TAG, "onSkuDetailsResponse: " + skuDetails.getSku());

                        // Existing entries are never overwritten, so a SKU keeps the details from
                        // its first response.
                        if (!skuDetailsMap.containsKey(skuDetails.getSku())) {
                            skuDetailsMap.put(skuDetails.getSku(), skuDetails);
                        }
                    }

                    Logd(TAG, "onSkuDetailsResponse: Query Google Play Billing for existing purchases.");

                    // The purchase query runs only after the cache has been filled, because it may
                    // launch the flow using the cached details for productId.
                    queryPurchases();
                }
                break;
            default:
                // Any non-OK code is forwarded unchanged with a null purchase.
                onBillingListener.onBillingResponse(billingResult, null);
                break;
        }
    }

    /**
     * Called by the API with the result of a purchase; on OK the purchases are processed and consumed.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        // A null result is reported as ERROR rather than dereferenced, as in the other callbacks.
        if (billingResult == null) {
            Logwtf(TAG, "onPurchasesUpdated: null BillingResult");
            onBillingListener.onBillingResponse(BillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.ERROR)
                    .setDebugMessage("Fatal error during the API action.")
                    .build(), null);
            return;
        }

        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Logd(TAG, "onPurchasesUpdated: " + responseCode + " " + debugMessage);

        switch (responseCode) {
            case BillingClient.BillingResponseCode.OK:
                // OK with a null or empty list is reported as ITEM_UNAVAILABLE, and nothing is
                // consumed.
                if (purchases == null || purchases.size() == 0) {
                    Logd(TAG, "onPurchasesUpdated: null purchase list");
                    onBillingListener.onBillingResponse(BillingResult.newBuilder()
                            .setResponseCode(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE)
                            .setDebugMessage("Requested product is not available for purchase.")
                            .build(), null);
                } else {
                    // The new purchases are consumed, and the listener hears from each consume
                    // response.
                    processPurchases(purchases);
                }
                break;
            // This case and the next two keep the library's response code but replace the debug
            // message with a fixed one of their own.
            case BillingClient.BillingResponseCode.USER_CANCELED:
                Logi(TAG, "onPurchasesUpdated: User canceled the purchase");
                onBillingListener.onBillingResponse(BillingResult.newBuilder()
                                .setResponseCode(responseCode)
                                .setDebugMessage("User canceled the purchase.")
                                .build(), null);
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                Logi(TAG, "onPurchasesUpdated: The user already owns this item");
                onBillingListener.onBillingResponse(BillingResult.newBuilder()
                                .setResponseCode(responseCode)
                                .setDebugMessage("The user already owns this item.")
                                .build(), null);
                break;
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                Loge(TAG, "onPurchasesUpdated: Developer error means that Google Play " +
                        "does not recognize the configuration. If you are just getting started, " +
                        "make sure you have configured the application correctly in the " +
                        "Google Play Console. The SKU product ID must match and the APK you " +
                        "are using must be signed with release keys."
                );
                onBillingListener.onBillingResponse(BillingResult.newBuilder()
                                .setResponseCode(responseCode)
                                .setDebugMessage("Developer error means that Google Play " +
                                        "does not recognize the configuration. If you are just getting started, " +
                                        "make sure you have configured the application correctly in the " +
                                        "Google Play Console. The SKU product ID must match and the APK you " +
                                        "are using must be signed with release keys."
                                )
                                .build(), null);
                break;
            // Every other code keeps its value and gets a generic message; as the last case it
            // needs no break.
            default:
                Loge(TAG, "onPurchasesUpdated: Fatal error during the API action.");
                onBillingListener.onBillingResponse(BillingResult.newBuilder()
                                .setResponseCode(responseCode)
                                .setDebugMessage("Fatal error during the API action.")
                                .build(), null);
        }
    }

    /**
     * This helper and the three that follow each write to logcat at their own level, then mirror
     * the message, without the tag, through DebugLog.
     */
    private void Logwtf(String tag, String msg)
    {
        Log.wtf(tag, msg);
        DebugLog(msg);
    }

    private void Logd(String tag, String msg)
    {
        Log.d(tag, msg);
        DebugLog(msg);
    }

    private void Logi(String tag, String msg)
    {
        Log.i(tag, msg);
        DebugLog(msg);
    }

    private void Loge(String tag, String msg)
    {
        Log.e(tag,msg);
        DebugLog(msg);
    }

    /**
     * Appends the message plus a newline as UTF-8 to billing_log.txt. The file name is
     * concatenated directly onto AndroidApi.GetSDResPath(), so that path must end with a separator
     * for the file to land inside it.
     */
    private void DebugLog(String outString) {
        try {
            // Returns at once unless enableDebugLogging(true) was called, so by default nothing
            // touches storage.
            if (!mDebugLog){
                return;
            }
            String sFileName = AndroidApi.GetSDResPath() + "billing_log.txt";
            File file = new File(sFileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            // The file is opened in append mode and closed for each message. Any exception is
            // swallowed so that logging cannot interrupt the billing calls that invoke it.
            FileOutputStream fos = new FileOutputStream(file, true);
            fos.write(outString.getBytes("UTF-8"));
            fos.write("\n".getBytes("UTF-8"));
            fos.close();
        } catch (Exception ex) {
        }
    }
}
