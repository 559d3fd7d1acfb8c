package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.ShareContent;

/**
 * Stand-in for the Facebook SDK's ShareDialog (Facebook is not rebuilt here): starts the Facebook
 * app's share screen with the content in the intent's extras.
 */
public class ShareDialog {
    public static final String ACTION_SHARE = "com.facebook.katana.SHARE";

    private final Activity activity;
    private final String action;

    public ShareDialog(Activity activity) {
        this(activity, ACTION_SHARE);
    }

    ShareDialog(Activity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    public void show(ShareContent content) {
        activity.startActivity(new Intent(action).setPackage("com.facebook.katana").putExtras(content.toBundle()));
    }
}
