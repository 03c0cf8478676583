/*
 * Exposes the points-payment result as a single public field, code, without accessors.
 */
package com.talveza.artifact.mall.model;

/**
 * 积分支付的结果
 */
public class jifenpay {

    public String code;
}
