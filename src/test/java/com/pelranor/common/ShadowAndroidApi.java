/*
 * Replaces AndroidApi's native methods under Robolectric, so tests can see what the Java side sent
 * to the game. Each method adds one entry to the static calls list, formatted by record. The list
 * lives across tests, and this class never clears it.
 */
package com.pelranor.common;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Plays the native game: records each callback that AndroidApi's native methods hand to it, as
 * "name[arguments]".
 */
@Implements(AndroidApi.class)
public class ShadowAndroidApi {
    public static final List<String> calls = new ArrayList<>();

    @Implementation
    protected static void nativeCallBackVacResult(int iSuc, String strOrderId, String strDesc, int iAddType) {
        record("nativeCallBackVacResult", iSuc, strOrderId, strDesc, iAddType);
    }

    @Implementation
    protected static void nativeCallBackGoogleVacData(String strOrderId, String strToken, String strPid) {
        record("nativeCallBackGoogleVacData", strOrderId, strToken, strPid);
    }

    @Implementation
    protected static void nativeRewardedAdLoadLogByPlatformType(int iType, int iCode) {
        record("nativeRewardedAdLoadLogByPlatformType", iType, iCode);
    }

    @Implementation
    protected static void nativeCallBackFacebookLogin(int iSuc, String strUserId, String strToken) {
        record("nativeCallBackFacebookLogin", iSuc, strUserId, strToken);
    }

    private static void record(String name, Object... args) {
        // The List toString gives entries such as [1, user-1, token-1], so empty strings appear as
        // gaps, as in "[2, , ]".
        calls.add(name + Arrays.asList(args));
    }
}
