package com.facebook.share.widget;

import android.app.Activity;

/**
 * Stand-in for the Facebook SDK's GameRequestDialog (Facebook is not rebuilt here): starts the
 * Facebook app's game request screen with the request's title and message in the intent's extras.
 */
public class GameRequestDialog extends ShareDialog {
    public static final String ACTION_GAME_REQUEST = "com.facebook.katana.GAME_REQUEST";

    public GameRequestDialog(Activity activity) {
        super(activity, ACTION_GAME_REQUEST);
    }
}
