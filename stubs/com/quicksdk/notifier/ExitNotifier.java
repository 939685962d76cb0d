package com.quicksdk.notifier;

/** Stand-in for QuickSDK's ExitNotifier, as GameSdkActivity implements it. */
public interface ExitNotifier {
    void onSuccess();

    void onFailed(String code, String message);
}
