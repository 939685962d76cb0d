package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for cocos2d-x's Cocos2dxActivity. The engine is not part of this project: there is no
 * GL surface and no GL thread here, so runOnGLThread runs its runnable on the UI thread.
 */
public class Cocos2dxActivity extends Activity {
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
