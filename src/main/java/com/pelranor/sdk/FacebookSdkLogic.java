/*
 * Drives the Facebook SDK from static state. initFacebookSdk must run first, because it stores the
 * activity used by the login and dialog calls and creates the CallbackManager.
 * setFacebookRegCallback registers with that manager, and onActivityResult feeds it. Login is
 * asynchronous: loginFacebook opens the login screen, the hosting activity passes that screen's
 * result to onActivityResult, and the registered callback then reports to the game. Each share
 * method builds one content object and shows a dialog, and no result is sent back.
 */
package com.pelranor.sdk;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;
import com.pelranor.common.AndroidApi;
import com.pelranor.common.AndroidThirdApi;

import java.io.File;
import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * facebook 登录、分享、好友邀请
 */

public class FacebookSdkLogic {
    private final static String TAG = "FacebookSdkLogic";

    private static Cocos2dxActivity mainActivity;
    private static CallbackManager callbackManager;

    public static void initFacebookSdk(Cocos2dxActivity activity)
    {
        mainActivity = activity;
        callbackManager = CallbackManager.Factory.create();
    }

    /**
     * The login result reaches the game through nativeCallBackFacebookLogin, iSuc with
     * AndroidThirdApi's SDK_VAC_* values.
     */
    public static void setFacebookRegCallback()
    {
        // Call this after initFacebookSdk, or a null callbackManager is passed here. Call it
        // before loginFacebook, so the login result has a receiver.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken accessToken = loginResult.getAccessToken();
                System.out.println("facebook login onSuccess " + accessToken.getUserId());
                AndroidApi.nativeCallBackFacebookLogin(AndroidThirdApi.SDK_VAC_SUC, accessToken.getUserId(), accessToken.getToken());
            }

            @Override
            public void onCancel() {
                System.out.println("facebook login onCancel");
                // On cancel and on error, empty strings are sent instead of a user id and token,
                // so the native side still gets two strings. A cancel arrives in the game as code
                // 2.
                AndroidApi.nativeCallBackFacebookLogin(AndroidThirdApi.SDK_VAC_CANCLE, "", "");
            }

            @Override
            public void onError(FacebookException error) {
                Log.e(TAG, "facebook login onError " + error.getMessage());
                AndroidApi.nativeCallBackFacebookLogin(AndroidThirdApi.SDK_VAC_FAIL, "", "");
            }
        });
    }

    public static void loginFacebook()
    {
        LoginManager.getInstance().logInWithReadPermissions(mainActivity, Arrays.asList("public_profile"));
    }

    public static void logOutFacebook()
    {
        LoginManager.getInstance().logOut();
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Without this forwarding, the login screen's result never reaches the registered callback
        // and the game gets no login answer.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public static void shareDialog(String strTitle, String strMessage, String strUrl, String strTag)
    {
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(strUrl))
                .setQuote(strMessage)
                .build();
        new ShareDialog(mainActivity).show(content);
    }

    public static void sharePhoto(String strPath)
    {
        SharePhoto photo = new SharePhoto.Builder().setImageUrl(Uri.fromFile(new File(strPath))).build();
        SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();
        new ShareDialog(mainActivity).show(content);
    }

    public static void gameRequest(String strTitle, String strMessage)
    {
        GameRequestContent content = new GameRequestContent.Builder()
                .setTitle(strTitle)
                .setMessage(strMessage)
                .build();
        new GameRequestDialog(mainActivity).show(content);
    }
}
