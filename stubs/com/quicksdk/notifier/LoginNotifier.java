package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

/** Stand-in for QuickSDK's LoginNotifier, as GameSdkActivity implements it. */
public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onFailed(String code, String message);

    void onCancel();
}
