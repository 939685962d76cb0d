package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for cocos2d-x's Cocos2dxActivity. The engine is not part of this project: there is no
 * GL surface and no GL thread here, so runOnGLThread queues its runnable on the UI thread, where,
 * as on the GL thread, it runs after the caller returns.
 */
public class Cocos2dxActivity extends Activity {
    public void runOnGLThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
