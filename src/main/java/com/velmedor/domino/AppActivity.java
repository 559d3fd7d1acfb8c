/*
 * Hosts the Cocos2d-x game and forwards Android lifecycle events to static bridge classes.
 * onCreate calls super first, then hands this activity to the init methods of AndroidApi,
 * AndroidThirdApi, AndroidShare and AndroidRewardedAd. Each other lifecycle method calls super and
 * then passes the event on to AndroidThirdApi.
 */
package com.velmedor.domino;

import android.content.Intent;
import android.os.Bundle;

import com.pelranor.common.AndroidApi;
import com.pelranor.common.AndroidRewardedAd;
import com.pelranor.common.AndroidShare;
import com.pelranor.common.AndroidThirdApi;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApi.IniAndroidApi(this);
        AndroidThirdApi.IniAndroidVac(this);
        AndroidShare.IniAndroidShare(this);
        AndroidRewardedAd.IniAndroidRewardedAd(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AndroidThirdApi.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AndroidThirdApi.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AndroidThirdApi.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AndroidThirdApi.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AndroidThirdApi.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AndroidThirdApi.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to all three handlers in turn, whatever its requestCode, so each
        // handler has to ignore codes it did not start.
        AndroidThirdApi.onActivityResult(requestCode, resultCode, data);
        AndroidShare.onActivityResult(requestCode, resultCode, data);
        AndroidRewardedAd.onActivityResult(requestCode, resultCode, data);
    }
}
