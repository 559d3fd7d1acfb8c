/*
 * Receives the ironSource rewarded-video callbacks for the game. Availability changes set the
 * shared static mIAvailbility flag. Opened, rewarded and closed each send code 1, 2 or 3, with
 * platform type 0, to the game through AndroidApi's native callback.
 */
package com.pelranor.common;

import android.util.Log;

import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * 激励视频回调
 *
 * Tells the game what became of the shown video through
 * AndroidApi.nativeRewardedAdLoadLogByPlatformType(0, code); code 0 (none available) is sent by
 * AndroidRewardedAd.OnShowAd.
 */

public class MyRewardedVideoListener implements RewardedVideoListener {
    private final static String TAG = "MyRewardedVideoListener";

    /**
     * A shown and rewarded video sends these three codes in order, which is the sequence
     * AndroidRewardedAdTest expects.
     */
    public static final int AD_OPENED = 1;
    public static final int AD_REWARDED = 2;
    public static final int AD_CLOSED = 3;

    /**
     * 1 while a rewarded video is available, else 0.
     */
    public static Integer mIAvailbility = 0;

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        Log.d(TAG, "onRewardedVideoAvailabilityChanged " + available);
        // true becomes 1 and false becomes 0. Each report replaces the previous value, so the flag
        // always follows the latest one.
        mIAvailbility = available ? 1 : 0;
    }

    @Override
    public void onRewardedVideoAdOpened() {
        AndroidApi.nativeRewardedAdLoadLogByPlatformType(0, AD_OPENED);
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        Log.d(TAG, "onRewardedVideoAdRewarded " + placement.getRewardName() + " " + placement.getRewardAmount());
        AndroidApi.nativeRewardedAdLoadLogByPlatformType(0, AD_REWARDED);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        AndroidApi.nativeRewardedAdLoadLogByPlatformType(0, AD_CLOSED);
    }
}
