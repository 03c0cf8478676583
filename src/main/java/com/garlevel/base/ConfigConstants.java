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

    /** 商户私钥: 按支付环境选取 */
    public static String getTraderPriKey() {
        return GlobalInfo.getType() == 1 ? RSA_PRIVATE_KEY : RSA_PRIVATE_KEY_TEST;
    }

    /** 支付服务地址, 系统属性 garlevel.server.url */
    public static String getFourServerUrl() {
        return System.getProperty("garlevel.server.url", "http://127.0.0.1:8088/gateway/pay/");
    }

    /** 放款服务地址, 系统属性 garlevel.repay.server.url */
    public static String getFourRepayServerUrl() {
        return System.getProperty("garlevel.repay.server.url", getFourServerUrl());
    }
}
