package com.garlevel.base;

/**
 * SDK公共常量
 */
public class Constants {

    /** 服务地址类型: 9 支付服务, 10 放款服务 */
    public static int URL_TYPE = 9;
}
