package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

/** Stand-in for QuickSDK's SwitchAccountNotifier, as GameSdkActivity implements it. */
public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);

    void onFailed(String code, String message);

    void onCancel();
}
