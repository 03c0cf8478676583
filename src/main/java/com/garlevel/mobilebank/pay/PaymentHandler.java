package com.garlevel.mobilebank.pay;

import org.json.JSONObject;

/**
 * 支付处理接口.
 * 
 */
public interface PaymentHandler {

    /** 发起支付 */
    void pay();

    /**
     * 银行返回后的支付结果.
     * 
     * @return JSONObject 未处理时为null
     */
    JSONObject getPayResult();
}
