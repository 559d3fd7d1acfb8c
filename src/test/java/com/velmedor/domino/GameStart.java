package com.velmedor.domino;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.pelranor.common.AndroidRewardedAd;
import com.pelranor.common.AndroidThirdApi;
import com.pelranor.common.ShadowAndroidApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The start example (README): starts the game, then plays the native game's part, calling a few of
 * its entry points, and prints what came back. Run by name: mvn -B test -Dtest=GameStart
 */
public class GameStart extends GameTestBase {

    @Test
    public void start() {
        ShadowLog.stream = System.out; // Android's log, where AppsFlyer's events go
        System.out.println("== FCM token: " + AndroidThirdApi.GetFireBaseToken());
        System.out.println("== rewarded ad available: " + AndroidRewardedAd.GetShowAdAvailbility());

        AndroidRewardedAd.OnShowAd("");
        AndroidThirdApi.sdkThirdApiCommand("af_event", "level_up", "level", "3", "", "");
        AndroidThirdApi.googleVac("coins_100", "player-7");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BillingClient.PURCHASE_SCREEN_MILLIS));

        for (String call : ShadowAndroidApi.calls) {
            System.out.println("== game got " + call);
        }
    }
}
