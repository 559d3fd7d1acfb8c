/*
 * Checks the Facebook login round trip. The login request opens the SDK's login screen, and that
 * screen's result is fed back to the activity. The game then receives code 1 with the user id and
 * token, or code 2 with empty strings on a cancel. A logout afterwards leaves no current access
 * token.
 */
package com.pelranor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.pelranor.common.AndroidThirdApi;
import com.pelranor.common.ShadowAndroidApi;
import com.velmedor.domino.GameTestBase;

import org.junit.Test;

import java.util.List;

public class FacebookSdkLogicTest extends GameTestBase {

    private Intent login() {
        AndroidThirdApi.facebookLogin("");
        Intent loginScreen = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginManager.ACTION_LOGIN, loginScreen.getAction());
        return loginScreen;
    }

    @Test
    public void loginResultReachesTheGameThenLogoutForgetsIt() {
        Intent answer = new Intent().putExtra(LoginManager.EXTRA_USER_ID, "user-1")
                .putExtra(LoginManager.EXTRA_ACCESS_TOKEN, "token-1");
        // receiveResult delivers the answer through the activity's onActivityResult, the path a
        // real login screen's result takes.
        shadowOf(activity).receiveResult(login(), Activity.RESULT_OK, answer);
        assertEquals(List.of("nativeCallBackFacebookLogin[1, user-1, token-1]"), ShadowAndroidApi.calls);

        AndroidThirdApi.facebookLogingOut("");
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    public void cancelledLoginIsReported() {
        shadowOf(activity).receiveResult(login(), Activity.RESULT_CANCELED, null);
        assertEquals(List.of("nativeCallBackFacebookLogin[2, , ]"), ShadowAndroidApi.calls);
    }
}
