/*
 * Event object carrying a recharge status and recharge type, set through the two-argument
 * constructor and read through getters; the no-argument constructor leaves both at 0.
 */
package com.talveza.artifact.common.eventbus;

/**
 * 充值结果
 */
public class BusRechargeResults {

    /**
     * 充值状态
     */
    private int status;
    /**
     * 充值类型
     */
    private int rechargeType;

    public BusRechargeResults() {
    }

    public BusRechargeResults(int status, int rechargeType) {
        this.status = status;
        this.rechargeType = rechargeType;
    }

    public int getStatus() {
        return status;
    }

    public int getRechargeType() {
        return rechargeType;
    }
}
