package com.appsflyer.share;

import android.content.Context;
import android.net.Uri;

import com.appsflyer.AppsFlyerLib;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for AppsFlyer's invite-link generator (an ad attribution service, not rebuilt here): it
 * builds the long OneLink URL from the OneLink id and the parameters set, and hands it to the
 * listener. No link-shortening server is asked.
 */
public class LinkGenerator {
    public static final String ONELINK_HOST = "app.onelink.me";

    public interface ResponseListener {
        void onResponse(String link);

        void onResponseError(String error);
    }

    private final Map<String, String> parameters = new LinkedHashMap<>();

    public LinkGenerator(String mediaSource) {
        parameters.put("pid", mediaSource);
    }

    public LinkGenerator addParameter(String key, String value) {
        parameters.put(key, value);
        return this;
    }

    public void generateLink(Context context, ResponseListener listener) {
        String oneLinkId = AppsFlyerLib.getInstance().getAppInviteOneLink();
        if (oneLinkId == null || oneLinkId.isEmpty()) {
            listener.onResponseError("No OneLink id set");
            return;
        }
        Uri.Builder link = new Uri.Builder().scheme("https").authority(ONELINK_HOST).appendPath(oneLinkId);
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            link.appendQueryParameter(parameter.getKey(), parameter.getValue());
        }
        listener.onResponse(link.build().toString());
    }
}
