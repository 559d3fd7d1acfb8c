/*
 * Front end for payments, Facebook login, AppsFlyer tracking and the Firebase push token.
 * IniAndroidVac stores the activity, creates VacMsgHandle, initializes FacebookSdkLogic, GooglePay
 * and AppsFlyerApi, and asks Firebase for a token that arrives later in fireBaseToken.
 * g_iNowVacType tracks the payment in progress: googleVac sets it to GOOGLE_PAY, and
 * CallBackVacResult and CallBackVacOver reset it to 0. When onResume finds WEIXIN_VAC, it
 * schedules CALL_VAC_FAIL, which reports a cancel only if the payment is still pending. Lifecycle
 * and activity-result calls are forwarded to GooglePay and FacebookSdkLogic, and handlerMsg must
 * exist before sdkPay or onResume post to it.
 */
package com.pelranor.common;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.pelranor.sdk.AppsFlyerApi;
import com.pelranor.sdk.FacebookSdkLogic;
import com.pelranor.sdk.GooglePay;

import java.lang.ref.WeakReference;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 第三方调用 如：支付，分享，facebook google等..........
 *
 */

public class AndroidThirdApi {
    private final static  String TAG = "AndroidThirdApi";

    private static Cocos2dxActivity mainActivity;

    /**
     * Result codes passed to CallBackVacResult; the delayed cancel path uses SDK_VAC_CANCLE.
     */
    static public int SDK_VAC_FAIL=0;
    static public int SDK_VAC_SUC=1;
    static public int SDK_VAC_CANCLE=2;

    /**
     * Payment type values for g_iNowVacType and message ids for handlerMsg.
     */
    public static final int WEIXIN_VAC=169;
    public static final int GOOGLE_PAY=170;
    public static final int TIIRD_SDK_PAY_MSG=176;


    /**
     * 0 means no payment is in progress.
     */
    private static int g_iNowVacType=0;
    public static final int CALL_VAC_FAIL=177;

    public static void IniAndroidVac(Cocos2dxActivity activity)
    {
        //初始化
        mainActivity = activity;
        handlerMsg=new VacMsgHandle(mainActivity);


        FacebookSdkLogic.initFacebookSdk(mainActivity);
        FacebookSdkLogic.setFacebookRegCallback();
        GooglePay.initSdk(mainActivity);


        AppsFlyerApi.Ini(mainActivity);
        try
        {
            // The token arrives asynchronously, so GetFireBaseToken returns "" until the listener
            // has run, and also after a failed fetch.
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(Task<String> task) {
                            if (!task.isSuccessful()) {
                                fireBaseToken = "";
                                System.out.println("Fetching FCM registration token failed");
                                return;
                            }

                            // Get new FCM registration token
                            fireBaseToken = task.getResult();

                            System.out.println("fireBase CurToken="+fireBaseToken);
                        }
                    });
        }
        catch (Exception ex)
        {
            Log.e(TAG, ex.toString());
        }
    }

    public  static String  fireBaseToken="";

    public static String GetFireBaseToken()
    {
        System.out.println("GetFireBaseToken="+fireBaseToken);
        return fireBaseToken;

    }


    public static void sdkThirdApiCommand(String strCommand,String arg1,String arg2,String arg3,String arg4,String arg5)
    {
        try{
        // Commands match case-insensitively; an unknown command does nothing, and exceptions from
        // either command are only printed.
        if(strCommand.equalsIgnoreCase("af_event"))
        {
            AppsFlyerApi.trackEvent(arg1,arg2,arg3,arg4,arg5);
        }
        else if(strCommand.equalsIgnoreCase("restart_app"))
        {
            AndroidApi.RestartApplication();
        }
        }
        catch (Exception ex)
        {
            System.out.println("sdkThirdApiCommand Error----- "+ex.getMessage());
        }
    }
    public static void gameShareOneLink(String param1,String param2,String param3,String param4,String param5,String param6,String param7,String param8,String param9,String param10)
    {

        try {
            AppsFlyerApi.gameShareOneLink(param1,param2,param3,param4,param5,param6,param7,param8,param9,param10);
        }
        catch (Exception ex)
        {
            System.out.println("gameShareOneLink Error----- "+ex.getMessage());
        }

    }

    public static void googleVac(String strKey, String strBody)
    {
        // Set before the SDK starts, so CallBackVacOver recognizes a Google payment when it
        // closes.
        g_iNowVacType=GOOGLE_PAY;

        GooglePay.startSdkPay(strKey,strBody);
    }


    public static void facebookLogin(String arg1)
    {
        System.out.println("facebookLogin");
        FacebookSdkLogic.loginFacebook();

    }

    public static void facebookLogingOut(String arg1)
    {

        System.out.println("facebookLogingOut");
        FacebookSdkLogic.logOutFacebook();
    }
    public static void WXVac(String param1,String param2,String param3,String param4,String param5,String param6,String param7)
    {

    }
    public static void WXAuth(String param1)
    {
    }
    public static void sdkPay(String param1,String param2,String param3,String param4,String param5,String param6)
    {
        // Packs the six parameters into a ThirdParamInfo and hands them to handlerMsg as a
        // TIIRD_SDK_PAY_MSG message.
        Message msg = new Message();
        msg.what=TIIRD_SDK_PAY_MSG;
        msg.obj= new ThirdParamInfo(param1,param2,param3,param4,param5,param6);
        handlerMsg.sendMessage(msg);

    }
    public static void QQAuth(String param1)
    {
    }

    public static void onNewIntent(Intent intent)
    {
    }
    public static void onPause()
    {
    }
    public static void onStart()
    {
    }
    public static void onStop()
    {
    }
    public static void onResume()
    {
        System.out.println("AndroidThirdApi.onResume g_iNowVacType="+g_iNowVacType);

        if(g_iNowVacType==WEIXIN_VAC) //微信支付 恢复到前台
        {
            Message m = new Message();
            m.what=CALL_VAC_FAIL;
            // Waits 4000 ms; if a result has arrived by then, g_iNowVacType is back to 0 and the
            // handler reports nothing.
            handlerMsg.sendMessageDelayed(m,1000*4);
        }
        // GooglePay.self is checked first, so purchases are queried only after GooglePay has an
        // instance.
        if (GooglePay.self!=null)
        {
            GooglePay.onResumQueryPurchases();
        }

    }
    public static void onDestroy()
    {
        GooglePay.onDestroy();
    }

    public static void onActivityResult (int requestCode, int resultCode, Intent data)
    {
        FacebookSdkLogic.onActivityResult(requestCode, resultCode, data);
        GooglePay.onActivityResult(requestCode,resultCode,data);
    }
    //支付完成 返回支付结果
    public static void CallBackVacResult(int iSuc,String strOrderId,String strDesc,int iAddType)
    {
        System.out.println("AndroidThirdApi.CallBackVacResult g_iNowVacType="+g_iNowVacType);
        // Cleared before the native callback, so a later CALL_VAC_FAIL message sees 0 and sends no
        // second result.
        g_iNowVacType=0;
        AndroidApi.nativeCallBackVacResult(iSuc,strOrderId,strDesc,iAddType);
    }

    //Google 支付成功
    public static void CallBackGooglePayResult(String strOrderId, String strToken,String strPid)
    {
        AndroidApi.nativeCallBackGoogleVacData(strOrderId, strToken,strPid);
    }

    public static void CallBackVacOver(String strResult)
    {
        System.out.println("CallBackVacOver:"+strResult);
        if (g_iNowVacType==GOOGLE_PAY)
        {

            // For a Google payment, the result "0" first deletes the stored order; any result then
            // shuts down GooglePay.
            if (strResult.equals("0"))
            {
                GooglePay.deletePayOrder();
            }
            GooglePay.onDestroy();
        }
        g_iNowVacType=0;
    }
    public static void closeGoogleVac(String strResult)
    {
        System.out.println("closeGoogleVac strResult="+strResult);
        // Closing a Google payment takes the same path as CallBackVacOver with the same result
        // string.
        CallBackVacOver(strResult);
    }


    static  class VacMsgHandle  extends Handler {
        WeakReference<Cocos2dxActivity> mActivity;

        VacMsgHandle(Cocos2dxActivity activity) {
            mActivity = new WeakReference<Cocos2dxActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CALL_VAC_FAIL:
                    System.out.println("AndroidThirdApi CALL_VAC_FAIL g_iNowVacType="+g_iNowVacType);
                    if (g_iNowVacType!=0)
                    {
                        // The cancel carries the literal string "null" as its order id and 0 as
                        // its add type.
                        CallBackVacResult(SDK_VAC_CANCLE,"null","支付已取消",0);
                    }
                    break;
            }
        }
    }
    static  public Handler handlerMsg;
}
