package com.appsflyer;

/**
 * Stand-in for AppsFlyer's AppsFlyerConversionListener (an ad attribution service, not rebuilt
 * here). The stand-in has no attribution data to report, so it calls nothing on it.
 */
public interface AppsFlyerConversionListener {
}
