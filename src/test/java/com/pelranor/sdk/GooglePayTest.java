/*
 * Runs purchases end to end against the test BillingClient, idling the main looper so asynchronous
 * steps finish, and reads what reached the game from ShadowAndroidApi.calls. The cases cover an
 * unpaid screen, a paid purchase that is confirmed or not, a purchase found on resume, a billing
 * error, and a helper used after destroy. Cleanup clears owned purchases and closes the session,
 * so no state carries into the next test.
 */
package com.pelranor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.vending.billing.BillingHelper;
import com.pelranor.common.AndroidApi;
import com.pelranor.common.AndroidThirdApi;
import com.pelranor.common.ShadowAndroidApi;
import com.velmedor.domino.GameTestBase;

import org.junit.After;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GooglePayTest extends GameTestBase {
    /**
     * The native call a paid coins_100 purchase produces: order id, token and product id, as given
     * in paidPurchase.
     */
    private static final String PAID = "nativeCallBackGoogleVacData[GPA.1, token-1, coins_100]";

    @After
    public void endSession() {
        BillingClient.ownedPurchases.clear();
        // Confirming with "0" ends any open session and deletes a saved order, so the next test
        // starts with no stored order and self null.
        AndroidThirdApi.closeGoogleVac("0");
    }

    private static Purchase paidPurchase() throws Exception {
        // purchaseState 1 is the purchased state, and productId sets what getProducts().get(0)
        // returns.
        return new Purchase("{\"orderId\":\"GPA.1\",\"purchaseToken\":\"token-1\",\"purchaseState\":1,"
                + "\"acknowledged\":false,\"productId\":\"coins_100\",\"obfuscatedAccountId\":\"player-7\"}", "sig");
    }

    private static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }

    /** Starts a purchase and lets it run until the Play Store's purchase screen is open. */
    private static void startPurchase() {
        AndroidThirdApi.googleVac("coins_100", "player-7");
        idleMainLooper();
    }

    /** The player pays on the purchase screen: the store hands the purchase to BillingHelper. */
    private static void payDuringPurchase() throws Exception {
        startPurchase();
        GooglePay.self.billingHelper.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK),
                Collections.singletonList(paidPurchase()));
        idleMainLooper();
    }

    private static void leavePurchaseScreen() {
        // If the purchase screen's time passes without a purchase, the store answers
        // user-canceled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BillingClient.PURCHASE_SCREEN_MILLIS));
    }

    @Test
    public void unpaidPurchaseIsCancelledAndEndsTheSession() {
        startPurchase();
        leavePurchaseScreen();

        assertEquals(List.of("nativeCallBackVacResult[2, null, User canceled the purchase., 0]"), ShadowAndroidApi.calls);
        assertNull(GooglePay.self);
    }

    @Test
    public void paidPurchaseIsConsumedReportedAndItsOrderDeletedOnConfirm() throws Exception {
        payDuringPurchase();
        assertEquals(List.of(PAID), ShadowAndroidApi.calls);

        // Confirming deletes the order, so the later initSdk adds no second PAID. Leaving the
        // screen afterwards adds no cancel either, since the session is already gone.
        AndroidThirdApi.closeGoogleVac("0");
        assertNull(GooglePay.self);
        leavePurchaseScreen();
        GooglePay.initSdk(activity);
        assertEquals(List.of(PAID), ShadowAndroidApi.calls);
    }

    @Test
    public void unconfirmedOrderIsHandedToTheGameAgainAtInit() throws Exception {
        payDuringPurchase();
        // Any other confirm value closes the session but keeps the order, so initSdk reports it
        // again.
        AndroidThirdApi.closeGoogleVac("1");
        assertNull(GooglePay.self);

        GooglePay.initSdk(activity);
        assertEquals(List.of(PAID, PAID), ShadowAndroidApi.calls);
    }

    @Test
    public void purchaseFoundOnResumeIsConsumedAndReported() throws Exception {
        startPurchase();
        BillingClient.ownedPurchases.add(paidPurchase());
        // The pause and resume trigger the purchase query, which finds the owned purchase, reports
        // it and consumes it, emptying the list.
        controller.pause().resume();
        idleMainLooper();

        assertEquals(List.of(PAID), ShadowAndroidApi.calls);
        assertTrue(BillingClient.ownedPurchases.isEmpty());
    }

    @Test
    public void billingErrorsFailThePurchase() {
        startPurchase();
        GooglePay.self.billingHelper.onPurchasesUpdated(result(BillingClient.BillingResponseCode.DEVELOPER_ERROR), null);

        assertEquals(1, ShadowAndroidApi.calls.size());
        // DEVELOPER_ERROR maps to code 0 (SDK_VAC_FAIL), with the helper's debug message as the
        // description.
        assertTrue(ShadowAndroidApi.calls.get(0).startsWith("nativeCallBackVacResult[0, null, Developer error means"));
        assertNull(GooglePay.self);
    }

    @Test
    public void notConnectedClientAnswersServiceDisconnectedAndDebugLogIsWritten() throws Exception {
        List<Integer> answers = new ArrayList<>();
        BillingHelper helper = new BillingHelper(activity);
        helper.enableDebugLogging(true);
        helper.startSetup("coins_100", "player-7", (br, purchase) -> answers.add(br.getResponseCode()));
        // After destroy the client is not ready, so the query's one answer is
        // SERVICE_DISCONNECTED. With debug logging on, the helper writes its lines to
        // billing_log.txt in the writable folder.
        helper.destroy();
        helper.queryPurchasesResume();

        assertEquals(List.of(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED), answers);
        String log = new String(Files.readAllBytes(Paths.get(AndroidApi.GetSDResPath() + "billing_log.txt")),
                StandardCharsets.UTF_8);
        assertTrue(log.contains("startSetup: coins_100 player-7\n"));
        assertTrue(log.contains("queryPurchasesResume: BillingClient is not ready\n"));
    }
}
