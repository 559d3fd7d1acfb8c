package com.facebook.share.model;

import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK's ShareContent (Facebook is not rebuilt here): what a share dialog
 * hands to the Facebook app's screen, as intent extras.
 */
public abstract class ShareContent {
    public abstract Bundle toBundle();
}
