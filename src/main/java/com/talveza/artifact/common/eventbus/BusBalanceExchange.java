package com.talveza.artifact.common.eventbus;

/**
 * description 余额兑换
 */
public class BusBalanceExchange {

}
