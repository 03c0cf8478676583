/*
 * Static holder for one gateway payment: the gateway URL plus the order fields parsed from the
 * init response. setPayInfo fills the order fields, and clear() resets everything to null. Readers
 * therefore get null before setPayInfo runs and after a clear.
 */
package com.garlevel.mobilebank.config;

import org.json.JSONObject;

/**
 * 网关支付的全局信息：网关地址及网关返回的订单信息.
 * 
 */
public class MobileBankConfig {
    private static String gatewayUrl;
    private static TokenInfo tokenInfo;
    private static String oidPartner;
    private static String userId;
    private static String noOrder;
    private static String moneyOrder;
    private static String bankCode;

    /** 清空全局信息 */
    public static void clear() {
        gatewayUrl = null;
        tokenInfo = null;
        oidPartner = null;
        userId = null;
        noOrder = null;
        moneyOrder = null;
        bankCode = null;
    }

    /** 保存网关返回的订单信息及支付银行 */
    public static void setPayInfo(JSONObject jsonObj) {
        // optString gives "" for missing keys, so after this call every field is non-null and
        // tokenInfo always exists, even without a token.
        tokenInfo = new TokenInfo(jsonObj.optString("token"));
        oidPartner = jsonObj.optString("oid_partner");
        userId = jsonObj.optString("user_id");
        noOrder = jsonObj.optString("no_order");
        moneyOrder = jsonObj.optString("money_order");
        bankCode = jsonObj.optString("bank_code");
    }

    public static void setGatewayUrl(String url) {
        gatewayUrl = url;
    }

    public static TokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public static String getOidPartner() {
        return oidPartner;
    }

    public static String getUserId() {
        return userId;
    }

    public static String getNoOrder() {
        return noOrder;
    }

    public static String getMoneyOrder() {
        return moneyOrder;
    }

    public static String getBankCode() {
        return bankCode;
    }
}
