/*
 * Holds the Alipay payment string as one opaque value in bodyStr, with no parsing.
 */
package com.talveza.artifact.mall.model;

import com.talveza.artifact.common.base.BaseModel;

/**
 * 支付宝支付串
 */
public class ZFBPayModel extends BaseModel {

    private String bodyStr;

    public String getBodyStr() {
        return bodyStr;
    }

    public void setBodyStr(String bodyStr) {
        this.bodyStr = bodyStr;
    }
}
