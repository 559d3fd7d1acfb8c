package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for the Facebook SDK's LoginManager (Facebook is a sign-in service, not rebuilt here).
 * Login starts the Facebook app's login screen for a result; that screen answers RESULT_OK with the
 * user id and token extras (success), RESULT_CANCELED (cancel), or anything else (error).
 */
public class LoginManager {
    public static final String ACTION_LOGIN = "com.facebook.katana.LOGIN";
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";
    public static final int LOGIN_REQUEST_CODE = 0xFB10;

    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(LOGIN_REQUEST_CODE, new CallbackManager.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(EXTRA_ACCESS_TOKEN)) {
                    AccessToken accessToken = new AccessToken(data.getStringExtra(EXTRA_ACCESS_TOKEN),
                            data.getStringExtra(EXTRA_USER_ID));
                    AccessToken.setCurrentAccessToken(accessToken);
                    callback.onSuccess(new LoginResult(accessToken));
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    callback.onCancel();
                } else {
                    callback.onError(new FacebookException("Login failed, result " + resultCode));
                }
            }
        });
    }

    /**
     * This stub only starts the Facebook app's login screen, while the Facebook SDK by default
     * falls back to a web login when that app cannot take the request.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN).setPackage("com.facebook.katana")
                .putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    /**
     * Only the current access token is cleared here, while the SDK's logOut also clears the
     * current Profile.
     */
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
