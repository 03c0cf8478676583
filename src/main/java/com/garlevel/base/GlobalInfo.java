/*
 * Process-wide static state for one SDK session: the merchant's result listener, the payment
 * environment and the SDK type. clear() resets all three, which also makes ConfigConstants pick
 * the test key, since type becomes 0.
 */
package com.garlevel.base;

/**
 * SDK全局信息: 结果回调、支付环境、SDK类型
 */
public class GlobalInfo {

    private static OnResultListener listener;
    /** 支付环境 1:生产环境 */
    private static int type;
    /** SDK类型 1:网关(手机银行)支付 */
    private static int sdkType;

    /**
     * After this, BaseUtil.returnMerchant finds no listener and drops any result.
     */
    public static void clear() {
        listener = null;
        type = 0;
        sdkType = 0;
    }

    public static OnResultListener getListener() {
        return listener;
    }

    public static void setListener(OnResultListener l) {
        listener = l;
    }

    public static int getType() {
        return type;
    }

    public static void setType(int t) {
        type = t;
    }

    public static int getSdkType() {
        return sdkType;
    }

    public static void setSdkType(int t) {
        sdkType = t;
    }
}
