package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the Cocos2d-x engine's activity: a plain Activity. It loads no native library and
 * draws nothing; the game's native code is not part of this build.
 */
public abstract class Cocos2dxActivity extends Activity {
}
