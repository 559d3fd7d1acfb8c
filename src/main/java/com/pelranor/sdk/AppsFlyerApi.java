/*
 * Wraps the AppsFlyer SDK for the game. Ini must run first: it stores the activity and starts the
 * SDK, and both trackEvent and gameShareOneLink use that stored activity. trackEvent builds an
 * event-value map from up to two key/value pairs. gameShareOneLink asks the SDK for an invite link
 * asynchronously, and only when the link arrives does it pass the share on to
 * AndroidShare.GameShare.
 */
package com.pelranor.sdk;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.share.LinkGenerator;
import com.pelranor.common.AndroidShare;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * AppsFlyer 事件统计、邀请链接
 */

public class AppsFlyerApi {
    private final static String TAG = "AppsFlyerApi";

    static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";
    static final String ONELINK_ID = "YOUR_ONELINK_ID";

    private static Cocos2dxActivity mainActivity;

    public static void Ini(Cocos2dxActivity activity)
    {
        mainActivity = activity;
        AppsFlyerLib.getInstance().init(AF_DEV_KEY, null, mainActivity.getApplicationContext());
        // Links built later by gameShareOneLink take this OneLink id as their path, as
        // AppsFlyerApiTest checks.
        AppsFlyerLib.getInstance().setAppInviteOneLink(ONELINK_ID);
        AppsFlyerLib.getInstance().start(mainActivity);
    }

    /**
     * Logs the event with the key/value pairs whose key is not empty.
     */
    public static void trackEvent(String strName, String strKey1, String strValue1, String strKey2, String strValue2)
    {
        Map<String, Object> eventValues = new HashMap<>();
        // A null or empty key skips its pair, so two empty keys log the event with an empty map.
        // For example, keys ("", "coins") with values ("x", "50") give {coins=50}.
        if (!TextUtils.isEmpty(strKey1))
        {
            eventValues.put(strKey1, strValue1);
        }
        if (!TextUtils.isEmpty(strKey2))
        {
            eventValues.put(strKey2, strValue2);
        }
        AppsFlyerLib.getInstance().logEvent(mainActivity, strName, eventValues);
    }

    /**
     * Takes GameShare's ten parameters; the transparam goes into the invite link as deep_link_value,
     * and the link is shared through GameShare in place of the download URL.
     */
    public static void gameShareOneLink(final String strShareType, final String strBody, final String strTitle, final String strMessage, String strDownloadUrl, final String strAuthKey, final String strSmsBody, final String strWxPath, final String strQQMsg, final String strTransParam)
    {
        LinkGenerator linkGenerator = new LinkGenerator("af_app_invites");
        linkGenerator.addParameter("deep_link_value", strTransParam);
        linkGenerator.generateLink(mainActivity, new LinkGenerator.ResponseListener() {
            @Override
            public void onResponse(String link) {
                System.out.println("gameShareOneLink link=" + link);
                // The generated link takes the place of strDownloadUrl. If generation fails,
                // nothing is shared and only the error is logged.
                AndroidShare.GameShare(strShareType, strBody, strTitle, strMessage, link, strAuthKey, strSmsBody, strWxPath, strQQMsg, strTransParam);
            }

            @Override
            public void onResponseError(String error) {
                Log.e(TAG, "gameShareOneLink error " + error);
            }
        });
    }
}
