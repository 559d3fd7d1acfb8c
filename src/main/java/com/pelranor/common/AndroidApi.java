package com.pelranor.common;

import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 游戏与Java层的桥：路径、重启，以及回调游戏的 native 方法
 */

public class AndroidApi {
    public static Cocos2dxActivity mainActivity;

    public static void IniAndroidApi(Cocos2dxActivity activity)
    {
        mainActivity = activity;
    }

    /**
     * The game's writable folder, ending in "/".
     */
    public static String GetSDResPath()
    {
        return mainActivity.getFilesDir().getAbsolutePath() + "/";
    }

    /**
     * The device's photo folder, ending in "/".
     */
    public static String GetImagePhotoPath()
    {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/";
    }

    /**
     * Copies the image into the photo folder under fileName and returns the copy's path.
     */
    public static String SendImageToSysPhoto(String strSrcPath, String fileName) throws IOException
    {
        File dir = new File(GetImagePhotoPath());
        dir.mkdirs();
        File dst = new File(dir, fileName);
        try (InputStream in = new FileInputStream(strSrcPath); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        }
        return dst.getAbsolutePath();
    }

    /**
     * Starts the app's launch activity in a new, cleared task and ends this one.
     */
    public static void RestartApplication()
    {
        Intent intent = mainActivity.getPackageManager().getLaunchIntentForPackage(mainActivity.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mainActivity.startActivity(intent);
        mainActivity.finish();
    }

    // 支付结果 iSuc: AndroidThirdApi.SDK_VAC_*
    public static native void nativeCallBackVacResult(int iSuc, String strOrderId, String strDesc, int iAddType);

    // Google 支付成功
    public static native void nativeCallBackGoogleVacData(String strOrderId, String strToken, String strPid);

    // 激励视频 iType: 0 = ironSource; iCode: see MyRewardedVideoListener
    public static native void nativeRewardedAdLoadLogByPlatformType(int iType, int iCode);

    // facebook 登录结果 iSuc: AndroidThirdApi.SDK_VAC_*
    public static native void nativeCallBackFacebookLogin(int iSuc, String strUserId, String strToken);
}
