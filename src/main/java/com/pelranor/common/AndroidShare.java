/*
 * Carries out the game's share requests, picking the action by the integer parsed from
 * strShareType. Types 3 and 6 send a plain-text ACTION_SEND intent, and types 7, 8 and 11 go to
 * FacebookSdkLogic. Types 9 and 10 target the packages com.whatsapp and com.facebook.orca with a
 * view, text or image-plus-text intent chosen from strTitle, strMessage and strBody. Type 14 opens
 * a URL in com.facebook.katana, and type 13 shares a file from the app's files directory through
 * FileProviderUtils; types 0, 1, 2, 4, 5 and 12 do nothing. Failures become toasts posted to the
 * main looper. IniAndroidShare must run first, since every branch that launches an intent uses
 * mainActivity.
 */
package com.pelranor.common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.pelranor.sdk.FacebookSdkLogic;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 *
 * 分享SDK
 */

public class AndroidShare {
    private static Cocos2dxActivity mainActivity;
    public static String strAppID="";
    /**
     * Keeps the last trans param passed to GameShare or GameImgShare.
     */
    public static String strStaticTransParam="";
    /**
     * Static so that the toast runnable can read the type after GameShare has returned.
     */
    public static int iShareType=-1;
    /**
     * Holds the message of the last ActivityNotFoundException.
     */
    public static String msg="";

    public static void IniAndroidShare(Cocos2dxActivity _mainActivity)
    {
        mainActivity=_mainActivity;
        handlerMsg=new ShareMsgHandle(mainActivity);

        System.out.println("AndroidShare.IniAndroidShare appid: "+strAppID);
    }


    /**
     * strBody is an image path for types 8, 9, 10 and 13; for types 9 and 10 the string "0" in
     * strTitle, strMessage or strBody turns that part off.
     */
    public static void GameShare(String strShareType,String strBody,String strTitle,String strMessage,String strDownloadUrl,String strAuthKey,String strSmsBody,String strWxPath,String strQQMsg,String strTransParam )
    {

        System.out.println("GameShare "+strShareType+" "+ strAuthKey +" "+ strSmsBody+" "+ strWxPath+" "+strTitle+" "+strQQMsg+" "+strQQMsg+" transparam "+strTransParam+"strDownloadUrl="+ strDownloadUrl);
        try
        {
            // A non-numeric type makes Integer.valueOf throw NumberFormatException, which the
            // final catch turns into the "Open exception." toast.
            iShareType=Integer.valueOf(strShareType);
            strStaticTransParam = strTransParam;

            if (iShareType==0)//微信 好友
            {

            }
            else if (iShareType==1)//微信 朋友
            {

            }
            else if (iShareType==2) //QQ
            {

            }
            else if (iShareType==3)//短信
            {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // FLAG_ACTIVITY_NEW_TASK lets the intent start a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType("text/plain");
                // The shared text is the message, a newline, then the download URL.
                intent.putExtra(Intent.EXTRA_TEXT, strMessage+"\n"+strDownloadUrl);
                mainActivity.startActivity(intent);
            }
            else if (iShareType==4)//微信 收藏
            {

            }
            else if (iShareType==5)//QQ空间
            {

            }
            else if (iShareType==6)//copy
            {
                // Type 6 builds exactly the same plain-text intent as type 3.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, strMessage+"\n"+strDownloadUrl);
                mainActivity.startActivity(intent);
            }
            else if (iShareType==7) //FB
            {
                System.out.println("FB shareDialog");
                FacebookSdkLogic.shareDialog(strTitle,strMessage,strDownloadUrl,"");
            }
            else if (iShareType==8) //FB
            {
                System.out.println("FB sharePhoto");
                FacebookSdkLogic.sharePhoto(strBody);
            }
            else if (iShareType==9) //com.whatsapp
            {
                System.out.println("open com.whatsapp");
                Intent sendIntent = null;
                // When title and message are both "0", only the URL is opened in that package:
                // setAction replaces the SEND action from the constructor with VIEW.
                if(strTitle.equals("0")&&strMessage.equals("0"))
                {
                    sendIntent = new Intent("android.intent.action.SEND");
                    sendIntent.setPackage("com.whatsapp");
                    Uri uri = Uri.parse(strDownloadUrl);
                    sendIntent.setAction(Intent.ACTION_VIEW); // 动作，查看
                    sendIntent.setData(uri);
                    mainActivity.startActivity(sendIntent);
                }
                else if (strTitle.equals("html"))
                {
                    // The "html" title puts the URL before the message, the reverse of the other
                    // text branches.
                    sendIntent = new Intent("android.intent.action.SEND");
                    sendIntent.setPackage("com.whatsapp");
                    sendIntent.setType("text/plain");
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, strDownloadUrl+"\n"+strMessage);
                    mainActivity.startActivity(sendIntent);
                }
                else
                {

                    // Default case: the intent carries an image when strBody names an existing
                    // regular file; in every other case it is plain text.
                    sendIntent = new Intent("android.intent.action.SEND");
                    sendIntent.setPackage("com.whatsapp");
                    try
                    {
                        if(!strBody.equals("0"))
                        {
                            File file = new File(strBody);
                            if(file.isFile() && file.exists())
                            {
                                //如果strBody不是系统路径就拷贝
                                String strImagePath = strBody;

                                // A file outside the system photo path is first copied there,
                                // named after the part following the last "/"; for example
                                // "/data/x/shot.png" is copied as "shot.png".
                                if(strBody.contains(AndroidApi.GetImagePhotoPath()) == false)
                                {
                                    strImagePath = AndroidApi.SendImageToSysPhoto(strBody, strBody.substring(strBody.lastIndexOf("/")+1));
                                    System.out.println("SendImageToSysPhoto res = "+strImagePath);

                                    // The media-scan broadcast makes the copied image known to the
                                    // media store.
                                    Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"+strImagePath));
                                    mainActivity.sendBroadcast(scanIntent);
                                }

                                sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+strImagePath));
                                sendIntent.setType("image/*");
                            }
                            else
                            {
                                sendIntent.setType("text/plain");
                            }
                        }
                        else
                        {
                            sendIntent.setType("text/plain");
                        }
                    }
                    catch (Exception ex)
                    {
                        // Any exception while preparing the image falls back to a text-only share
                        // instead of aborting.
                        sendIntent.setType("text/plain");
                    }

                    // The text extra is added whether or not an image is attached.
                    sendIntent.setAction(sendIntent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, strMessage+"\n"+strDownloadUrl);
                    // Gives the receiving app read access to the attached URI.
                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    mainActivity.startActivity(sendIntent);
                }
            }
            else if (iShareType==10) //facebook Messenger
            {
                System.out.println("Messenger  com.facebook.orca");
                Intent sendIntent = null;
                // Type 10 follows the same three cases as type 9, aimed at com.facebook.orca.
                if(strTitle.equals("0")&&strMessage.equals("0"))
                {
                    sendIntent = new Intent("android.intent.action.SEND");
                    sendIntent.setPackage("com.facebook.orca");
                    Uri uri = Uri.parse(strDownloadUrl);
                    sendIntent.setAction(Intent.ACTION_VIEW); // 动作，查看
                    sendIntent.setData(uri);
                    mainActivity.startActivity(sendIntent);
                }
                else if (strTitle.equals("html"))
                {
                    // Unlike type 9, the "html" case here puts the message before the URL.
                    sendIntent = new Intent("android.intent.action.SEND");
                    sendIntent.setPackage("com.facebook.orca");
                    sendIntent.setType("text/plain");
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, strMessage+"\n"+strDownloadUrl);
                    mainActivity.startActivity(sendIntent);
                }
                else
                {

                    // Same image-or-text choice as type 9, including the copy into the system
                    // photo path and the media scan.
                    sendIntent = new Intent("android.intent.action.SEND");
                    sendIntent.setPackage("com.facebook.orca");
                    try
                    {
                        if(!strBody.equals("0"))
                        {
                            File file = new File(strBody);
                            if(file.isFile() && file.exists())
                            {
                                //如果strBody不是系统路径就拷贝
                                String strImagePath = strBody;

                                if(strBody.contains(AndroidApi.GetImagePhotoPath()) == false)
                                {
                                    strImagePath = AndroidApi.SendImageToSysPhoto(strBody, strBody.substring(strBody.lastIndexOf("/")+1));
                                    System.out.println("SendImageToSysPhoto res = "+strImagePath);

                                    Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"+strImagePath));
                                    mainActivity.sendBroadcast(scanIntent);
                                }

                                sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+strImagePath));
                                sendIntent.setType("image/*");
                            }
                            else
                            {
                                sendIntent.setType("text/plain");
                            }
                        }
                        else
                        {
                            sendIntent.setType("text/plain");
                        }
                    }
                    catch (Exception ex)
                    {
                        sendIntent.setType("text/plain");
                    }
                    sendIntent.setAction(sendIntent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, strMessage+"\n"+strDownloadUrl);
                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    mainActivity.startActivity(sendIntent);
                }
            }
            else if (iShareType==11) //facebook 好友邀请
            {
                System.out.println("FB gameRequest");
                FacebookSdkLogic.gameRequest(strTitle,strMessage);
            }
            else if (iShareType==14) //facebook
            {
                // Opens strDownloadUrl with ACTION_VIEW in com.facebook.katana; the SEND action
                // from the constructor is replaced.
                Intent sendIntent = new Intent("android.intent.action.SEND");
                sendIntent.setPackage("com.facebook.katana");
                Uri uri = Uri.parse(strDownloadUrl);
                sendIntent.setAction(Intent.ACTION_VIEW);
                sendIntent.setData(uri);
                mainActivity.startActivity(sendIntent);
            }
            else if (iShareType==13) //System img share
            {

                // 分享图片
                System.out.println("Sys img sharePhoto");
                try
                {
                    // 点击分享后文件操作
                    System.out.println("DoLineSharePhoto 22222");
                    File file = null;
                    // GetShareImageFile maps strBody to a file with the same name in the app's
                    // files directory.
                    try {
                        // 通过路径获取对应的file/image
                        file = GetShareImageFile(strBody);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Log.d("GameShare", file.getAbsolutePath());
                    // 通过 FileProvider 共享指定文件
                    Uri imageUri = FileProviderUtils.getUriForFile(mainActivity, file);
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // 为 URI 授予临时访问权限
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    mainActivity.startActivity(shareIntent);
                }
                catch (Exception ex)
                {
                    // Exceptions in type 13 stop here, so they never reach the outer catches and
                    // show no toast.
                    ex.printStackTrace();
                }
            }
        }catch (ActivityNotFoundException ex) {
            // startActivity throws this when no installed app handles the intent, for example when
            // the targeted package is missing.
            System.out.println("GameShare ActivityNotFoundException:" + ex.getMessage());
            msg=ex.getMessage();
            // Toast needs a thread with a Looper, so it is posted to the main looper whatever
            // thread GameShare ran on.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Only types 9 and 10 get an install hint; a missing handler for any other
                    // type shows nothing.
                    if (iShareType==9)
                    {
                        Toast.makeText(AndroidApi.mainActivity, "Please Install WhatsApp.", Toast.LENGTH_LONG).show();
                    }
                    else if (iShareType==10)
                    {
                        Toast.makeText(AndroidApi.mainActivity, "Please Install Facebook Messenger.", Toast.LENGTH_LONG).show();
                    }

                }
            });

        }
        catch (Exception ex)
        {
            System.out.println("GameShare Exception:" + ex.getMessage());
            // Every other exception, including a bad share type, gives one generic toast.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(AndroidApi.mainActivity, "Open exception.", Toast.LENGTH_LONG).show();
                }
            });
        }
    }
    /**
     * Only records the type and trans param and logs; width and height are parsed too, and a
     * non-numeric value throws NumberFormatException to the caller, since nothing here catches it.
     */
    public static void GameImgShare(String strShareType,String strTitle,String strContentType,String strWebWidth,String strWebHeight,String strTransParam)
    {
        strStaticTransParam = strTransParam;
        System.out.println("GameShare "+strShareType+" "+ strTitle +" "+ strContentType+" "+ strTransParam);
        iShareType=Integer.valueOf(strShareType);
        int iWebWidth=Integer.valueOf(strWebWidth);
        int iWebHeight=Integer.valueOf(strWebHeight);

        // The content type only decides which log line is printed: "1" gives the 111 line,
        // anything else the 000 line.
        if (!strContentType.equals("1"))
        {
            System.out.println("GameImgShare 000 "+ strContentType+"___"+strTitle);
        }
        else
        {
            System.out.println("GameImgShare 111 "+ strContentType+"___"+strTitle);
        }
    }
    /**
     * 获取分享图片
     *
     * @param path
     * @return
     */
    private static File GetShareImageFile(String path) throws IOException {
        // Only the file name of path is kept: "/sdcard/a/pic.png" becomes "<filesDir>/pic.png".
        // The same File is returned whether it exists or not; only the log differs.
        // getCanonicalPath can throw the declared IOException.
        File srcFile = new File(path);
        String srcFileName = srcFile.getName();
        String dstPath = mainActivity.getFilesDir().getCanonicalPath() + "/" + srcFileName;
        File file = new File(dstPath);
        if (file.exists()) {
            Log.d("GetShareImageFile", "file[" + srcFileName + "] exist!");
            return file;
        }
        Log.d("GetShareImageFile", path);
        Log.d("GetShareImageFile", dstPath);
        return file;
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


    /**
     * Holds the activity weakly; message 66 is matched but nothing is done with it.
     */
    static  class ShareMsgHandle  extends Handler {
        WeakReference<Cocos2dxActivity> mActivity;

        ShareMsgHandle(Cocos2dxActivity activity) {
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

    static  public Handler handlerMsg;

}
