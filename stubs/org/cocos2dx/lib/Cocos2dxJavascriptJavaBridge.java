package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for cocos2d-x's bridge into the game's JS engine. There is no JS engine here: the
 * script is logged, so a run shows what the game's JS would receive.
 */
public class Cocos2dxJavascriptJavaBridge {
    private static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static int evalString(String value) {
        Log.d(TAG, value);
        return 0;
    }
}
