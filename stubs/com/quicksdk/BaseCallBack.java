package com.quicksdk;

/** Stand-in for QuickSDK's BaseCallBack, the answer to Sdk.showPrivace. */
public interface BaseCallBack {
    void onSuccess(Object... objects);

    void onFailed(Object... objects);
}
