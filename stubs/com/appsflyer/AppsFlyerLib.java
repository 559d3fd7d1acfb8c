package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for AppsFlyer's AppsFlyerLib (an ad attribution service, not rebuilt here): it keeps the
 * dev key and the OneLink id, and logs each event with its values through Android's Log (tag
 * "AppsFlyer") instead of sending it.
 */
public class AppsFlyerLib {
    public static final String TAG = "AppsFlyer";

    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private String devKey;
    private String appInviteOneLink;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public AppsFlyerLib init(String key, AppsFlyerConversionListener conversionListener, Context context) {
        devKey = key;
        return this;
    }

    public void setAppInviteOneLink(String oneLinkId) {
        appInviteOneLink = oneLinkId;
    }

    public String getAppInviteOneLink() {
        return appInviteOneLink;
    }

    public void start(Context context) {
        Log.i(TAG, "start " + context.getPackageName() + " key " + devKey);
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i(TAG, eventName + " " + eventValues);
    }
}
