/*
 * Connects the game's rewarded-video calls to the IronSource SDK. IniAndroidRewardedAd stores the
 * activity and its application context, creates the message handler and the listener, then starts
 * startIronSourceInitTask. That task registers the listener, looks up the advertiser id on a
 * worker thread and initializes IronSource for rewarded video on the main thread. OnShowAd plays
 * an ad only when the SDK reports one ready, and GetShowAdAvailbility hands back the availability
 * value kept in MyRewardedVideoListener. IniAndroidRewardedAd has to run first because the init
 * task reads mainActivity, context and myRewardedVideoListener.
 */
package com.pelranor.common;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;

import java.lang.ref.WeakReference;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 激励视频SDK
 */

public class AndroidRewardedAd {
    private final static String TAG = "AndroidRewardedAd";

    private static Cocos2dxActivity mainActivity;
    public static String strAppID="";

    public static int iLoadType=-1;
    public static int iShowType=-1;


    static Context context;

    static final String APP_KEY = "YOUR_IRONSOURCE_APP_KEY";
    static final String FALLBACK_USER_ID = "userId";


    public  static  MyRewardedVideoListener myRewardedVideoListener;

    public static void IniAndroidRewardedAd(Cocos2dxActivity activity)
    {
        //初始化
        mainActivity = activity;
        // The application context, not the activity, is what the background advertiser-id lookup
        // receives.
        context= mainActivity.getApplicationContext();

        handlerMsg=new AdMsgHandle(mainActivity);
        myRewardedVideoListener = new MyRewardedVideoListener();

        System.out.println("AndroidRewardedAd.IniAndroidRewardedAd init");


        try
        {
            // Any exception from registering the listener or starting the task is printed and
            // swallowed, so initialization returns normally even if the SDK setup fails.
            startIronSourceInitTask();
        }
        catch (Exception ex)
        {
            System.out.println("Exception"+ex.toString());
        }
    }

    static void startIronSourceInitTask()
    {
        // The listener is registered before IronSource.init runs in onPostExecute, so it is
        // already in place when the SDK starts reporting rewarded-video events.
        IronSource.setRewardedVideoListener(myRewardedVideoListener);
        AsyncTask<Void, Void, String> startIronSourceTask = new AsyncTask<Void, Void, String>()
        {
            @Override
            protected String doInBackground(Void... voids) {
                // doInBackground runs on a worker thread, which keeps the advertiser-id lookup off
                // the UI thread; its result is passed to onPostExecute.
                return IronSource.getAdvertiserId(context);
            }

            @Override
            protected void onPostExecute(String supersonicGoogleContextId)
            {
                // True when the id comes back null or empty.
                boolean isLimitAdTrackingEnabled = TextUtils.isEmpty(supersonicGoogleContextId);

                try {
                    // The metadata is set before init, so the SDK has both values when it starts;
                    // a failure in any of these calls is only printed.
                    IronSource.setMetaData("do_not_sell", "true");
                    IronSource.setMetaData("META_Mixed_Audience", "true");
                    IronSource.init(mainActivity, APP_KEY, IronSource.AD_UNIT.REWARDED_VIDEO);
                }
                catch (Exception ex)
                {
                    System.out.println("Exception"+ex.toString());
                }

            }
        };

        startIronSourceTask.execute();
    }

    public static void StartFirstLoadAd(String strValue)
    {
        FirstStartLoadAd();
    }
    public static void OnShowAd(String strValue)
    {
        // When no ad is ready, the else branch reports (0, 0) to native code instead of calling
        // showRewardedVideo.
        if (IronSource.isRewardedVideoAvailable())
        {
            IronSource.showRewardedVideo();
        }
        else
        {
            // 没有可播放的广告
            AndroidApi.nativeRewardedAdLoadLogByPlatformType(0, 0);
        }
    }
    public static String GetShowAdAvailbility()
    {
        Log.d(TAG," GetShowAdAvailbility mIAvailbility = "+ MyRewardedVideoListener.mIAvailbility);
        return MyRewardedVideoListener.mIAvailbility.toString();
    }

    public static void StartLoadAd(String strDesc)
    {

    }

    public static void FirstStartLoadAd()
    {

    }
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Holds the activity through a WeakReference, so the static handler does not keep it alive;
     * message 66 is matched but does nothing.
     */
    static  class AdMsgHandle  extends Handler {
        WeakReference<Cocos2dxActivity> mActivity;

        AdMsgHandle(Cocos2dxActivity activity) {
            mActivity = new WeakReference<Cocos2dxActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 66:
                    break;
            }
        }
    }

    static public Handler handlerMsg;


}
