package com.talveza.artifact.common.eventbus;

/**
 * description 支付成功
 */
public class BusPaySuccess {
}
