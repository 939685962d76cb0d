package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/** Stand-in for QuickSDK's billing. It takes no payment: every order is answered as not paid. */
public class Payment {
    private static Payment instance;

    public static Payment getInstance() {
        if (instance == null) {
            instance = new Payment();
        }
        return instance;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo roleInfo) {
        QuickSDK.getInstance().getPayNotifier().onFailed(order.getCpOrderID(), "not paid: this build has no billing", "");
    }
}
