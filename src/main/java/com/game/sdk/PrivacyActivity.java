/*
 * Gates entry to the game on privacy consent. On create it reads a boolean flag from the private
 * UserPrefs preferences, and if the flag is unset it shows the SDK privacy dialog. Agreeing stores
 * the flag and starts GameSdkActivity, while declining finishes this activity and those below it
 * in the task. Once the flag is stored, later launches go straight to the game.
 */
package com.game.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Sdk;

public class PrivacyActivity extends Activity {
    private SharedPreferences sharePF = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //读取Cache中的数据
        sharePF = getSharedPreferences("UserPrefs", Activity.MODE_PRIVATE);
        checkApp();
    }

    private void checkApp() {
        if (!sharePF.getBoolean("user_privacy_agree", false)) {
            showPrivacyPopView();
        } else {
            enterGame();
        }
    }

    private void showPrivacyPopView() {
        Sdk.getInstance().showPrivace(this, new BaseCallBack() {
            @Override
            public void onSuccess(Object... objects) {
                //通过Cache去保存用户协议
                SharedPreferences.Editor editor = sharePF.edit();
                editor.putBoolean("user_privacy_agree", true);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so enterGame does not wait for the write.
                editor.apply();
                enterGame();
            }

            @Override
            public void onFailed(Object... objects) {
                finishAffinity();
            }
        });
    }

    private void enterGame() {
        Intent intent = new Intent(PrivacyActivity.this, GameSdkActivity.class);
        startActivity(intent);
        finish();
    }
}
