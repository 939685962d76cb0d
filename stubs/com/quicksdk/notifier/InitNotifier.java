package com.quicksdk.notifier;

/** Stand-in for QuickSDK's InitNotifier, as GameSdkActivity implements it. */
public interface InitNotifier {
    void onSuccess();

    void onFailed(String code, String message);
}
