package com.quicksdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for QuickSDK's order, filled by GameSdkActivity.pay and read by the stand-in Payment. */
public class OrderInfo {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public String getCpOrderID() {
        return (String) values.get("cpOrderID");
    }

    public void setCpOrderID(String cpOrderID) {
        values.put("cpOrderID", cpOrderID);
    }

    public void setGoodsDesc(String goodsDesc) {
        values.put("goodsDesc", goodsDesc);
    }

    public void setGoodsName(String goodsName) {
        values.put("goodsName", goodsName);
    }

    public void setCount(int count) {
        values.put("count", count);
    }

    public void setAmount(double amount) {
        values.put("amount", amount);
    }

    public void setGoodsID(String goodsID) {
        values.put("goodsID", goodsID);
    }

    public void setExtrasParams(String extrasParams) {
        values.put("extrasParams", extrasParams);
    }

    public void setCallbackUrl(String callbackUrl) {
        values.put("callbackUrl", callbackUrl);
    }
}
