package com.quicksdk.notifier;

/** Stand-in for QuickSDK's LogoutNotifier, as GameSdkActivity implements it. */
public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String code, String message);
}
