/*
 * Holds the merchant gateway URL and resolves the signing key and service addresses from JVM
 * system properties at call time, falling back to defaults. The private key choice depends on
 * GlobalInfo.getType(). Both server URLs are derived from the gateway URL when no property
 * overrides them. setGatewayUrl must therefore run before the URL getters are useful.
 */
package com.garlevel.base;

/**
 * 网关地址与密钥配置: 取自系统属性, 指向本机
 */
public class ConfigConstants {

    /** 商户私钥(生产环境), 系统属性 garlevel.rsa.private.key */
    public static String RSA_PRIVATE_KEY = System.getProperty("garlevel.rsa.private.key", "");
    /** 商户私钥(测试环境), 系统属性 garlevel.rsa.private.key.test */
    public static String RSA_PRIVATE_KEY_TEST = System.getProperty("garlevel.rsa.private.key.test", "");

    private static String gatewayUrl = "";

    public static void setGatewayUrl(String url) {
        gatewayUrl = url;
    }

    /** 商户网关URL(带 ?token=) */
    public static String getGatewayUrl() {
        return gatewayUrl;
    }

    /** 商户私钥: 按支付环境选取, 系统属性在使用时读取 */
    public static String getTraderPriKey() {
        // Type 1 selects the production key; any other value, including 0 after
        // GlobalInfo.clear(), selects the test key. The static fields captured at class load are
        // only the fallbacks.
        return GlobalInfo.getType() == 1 ? System.getProperty("garlevel.rsa.private.key", RSA_PRIVATE_KEY)
                : System.getProperty("garlevel.rsa.private.key.test", RSA_PRIVATE_KEY_TEST);
    }

    /** 支付服务地址, 系统属性 garlevel.server.url; 未设置时为商户网关URL所在地址(非 https 的按 http 访问, 如 llsdk://) */
    public static String getFourServerUrl() {
        int start = gatewayUrl.indexOf("://");
        int end = gatewayUrl.indexOf("?token=");
        String address = gatewayUrl.substring(start < 0 ? 0 : start + 3, end < 0 ? gatewayUrl.length() : end);
        // Any scheme other than https, including a custom one, is rewritten to http.
        String scheme = gatewayUrl.startsWith("https://") ? "https://" : "http://";
        return System.getProperty("garlevel.server.url", scheme + address + "/");
    }

    /** 放款服务地址, 系统属性 garlevel.repay.server.url */
    public static String getFourRepayServerUrl() {
        // Without its own property, the repay address is the same as the payment address.
        return System.getProperty("garlevel.repay.server.url", getFourServerUrl());
    }
}
