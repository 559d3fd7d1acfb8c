/*
 * Checks one full rewarded-video cycle through the shadowed native callbacks. With a video
 * available, showing it reports opened, rewarded and closed (codes 1, 2, 3). After that,
 * availability reads "0", and a second show reports only code 0.
 */
package com.pelranor.common;

import static org.junit.Assert.assertEquals;

import com.velmedor.domino.GameTestBase;

import org.junit.Test;

import java.util.List;

public class AndroidRewardedAdTest extends GameTestBase {

    @Test
    public void availableAdIsShownAndRewardedThenNoneIsLeft() {
        assertEquals("1", AndroidRewardedAd.GetShowAdAvailbility());
        AndroidRewardedAd.OnShowAd("");
        assertEquals(List.of("nativeRewardedAdLoadLogByPlatformType[0, 1]", "nativeRewardedAdLoadLogByPlatformType[0, 2]",
                "nativeRewardedAdLoadLogByPlatformType[0, 3]"), ShadowAndroidApi.calls);

        ShadowAndroidApi.calls.clear();
        assertEquals("0", AndroidRewardedAd.GetShowAdAvailbility());
        AndroidRewardedAd.OnShowAd("");
        assertEquals(List.of("nativeRewardedAdLoadLogByPlatformType[0, 0]"), ShadowAndroidApi.calls);
    }
}
