package com.quicksdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/**
 * Stand-in for QuickSDK's account service. There is no sign-in server: login signs in this
 * device's guest account, whose uid is made once and kept in the stand-in's own preferences, with
 * a new token each time. Role data is logged, not reported anywhere.
 */
public class User {
    private static final String TAG = "QuickSDK";
    private static User instance;

    private UserInfo current;

    public static User getInstance() {
        if (instance == null) {
            instance = new User();
        }
        return instance;
    }

    public void login(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("quicksdk_guest", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("uid", uid).apply();
        }
        current = new UserInfo(uid, UUID.randomUUID().toString(), "guest_" + uid.substring(0, 8));
        QuickSDK.getInstance().getLoginNotifier().onSuccess(current);
    }

    public void logout(Activity activity) {
        if (current == null) {
            QuickSDK.getInstance().getLogoutNotifier().onFailed("-1", "nobody is signed in");
            return;
        }
        current = null;
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        Log.d(TAG, "role " + (isCreate ? "created" : "updated") + ": " + roleInfo);
    }
}
