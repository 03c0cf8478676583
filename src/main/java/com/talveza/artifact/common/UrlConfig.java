/*
 * Holds the app's page addresses, shared payment and update flags, and the base request
 * parameters.
 */
package com.talveza.artifact.common;

import java.util.HashMap;
import java.util.Map;

/**
 * 接口公共参数, H5 页面地址和支付流程的标记
 */
public class UrlConfig {

    /**
     * These constants are computed once when the class loads, so changing the root-url property
     * afterwards does not change them.
     */
    public static final String NOTICE_ID = ServiceConfig.getRootUrl() + "/hykweb/index/notice.html?id=";
    public static final String NOTICELIST = ServiceConfig.getRootUrl() + "/hykweb/index/noticeList.html";
    public static final String ADD_OIL_PLAN = ServiceConfig.getRootUrl() + "/hykweb/index/oilPlan.html";
    public static final String INDEX_HELP = ServiceConfig.getRootUrl() + "/hykweb/index/help.html";
    public static final String GET_THE_RULES = ServiceConfig.getRootUrl() + "/hykweb/index/oilCardRule.html";
    public static final String INTEGRAL_RULE = ServiceConfig.getRootUrl() + "/hykweb/index/integralRule.html";
    public static final String COURIER_INFO = ServiceConfig.getRootUrl() + "/hykweb/index/courierInfo.html";

    /** 微信支付的是商城订单 */
    public static boolean isMallWxPay;
    /** 微信支付的是套餐充值 */
    public static boolean isRechargePacket;
    /** 更新正在下载 */
    public static boolean isRunning;
    /** 更新弹窗正在显示 */
    public static boolean isShow;

    /**
     * 每个请求都带的参数, 每次返回新的 Map
     */
    public static Map<String, String> getCommonMap() {

        // A fresh map on each call lets a caller add its own parameters without affecting other
        // requests.
        Map<String, String> map = new HashMap<>();
        map.put("system", "1");
        return map;
    }
}
