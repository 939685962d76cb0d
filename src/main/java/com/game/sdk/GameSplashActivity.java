/*
 * Shows the QuickSDK splash on white; when it stops it opens PrivacyActivity and finishes itself,
 * so Back never returns to the splash.
 */
package com.game.sdk;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class GameSplashActivity extends QuickSdkSplashActivity {
    @Override
    public void onSplashStop() {
        Intent intent = new Intent(
          this,
          PrivacyActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public int getBackgroundColor() {
        // 设置启动页的背景颜色，颜色的格式是0xFF......
        return Color.WHITE;
    }
}
