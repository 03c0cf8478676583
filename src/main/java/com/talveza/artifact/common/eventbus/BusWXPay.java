package com.talveza.artifact.common.eventbus;

/**
 * description 微信支付
 */
public class BusWXPay {
}
