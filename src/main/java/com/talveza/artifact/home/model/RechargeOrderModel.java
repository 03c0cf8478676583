/*
 * A BaseModel whose only own field is the orderNo string, which stays null until set.
 */
package com.talveza.artifact.home.model;

import com.talveza.artifact.common.base.BaseModel;

/**
 * 充值下单结果
 */
public class RechargeOrderModel extends BaseModel {

    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
