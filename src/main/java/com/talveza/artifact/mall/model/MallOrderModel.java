/*
 * Wraps an order-creation response whose only payload is a nested JysqMallOrder carrying the new
 * order's id. getJysqMallOrder returns null until it is set, so callers must check it before
 * reading the id.
 */
package com.talveza.artifact.mall.model;

import com.talveza.artifact.common.base.BaseModel;

/**
 * 商城下单结果
 */
public class MallOrderModel extends BaseModel {

    private JysqMallOrder jysqMallOrder;

    public JysqMallOrder getJysqMallOrder() {
        return jysqMallOrder;
    }

    public void setJysqMallOrder(JysqMallOrder jysqMallOrder) {
        this.jysqMallOrder = jysqMallOrder;
    }

    public static class JysqMallOrder {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
