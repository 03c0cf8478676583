/*
 * Checks that PayResult, built from the key-value map an Alipay payment returns, gives back
 * resultStatus and memo unchanged.
 */
package com.talveza.artifact.mall.payutils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class PayResultTest {

    /** 收银台按 resultStatus 判断支付宝支付是否成功，失败时显示 memo */
    @Test
    public void readsStatusAndMemoFromTheAlipayResultMap() {
        Map<String, String> raw = new HashMap<>();
        raw.put("resultStatus", "6001");
        raw.put("memo", "用户中途取消");
        raw.put("result", "");
        // An empty result entry does not stop the other two fields being read.
        PayResult payResult = new PayResult(raw);
        assertEquals("6001", payResult.getResultStatus());
        assertEquals("用户中途取消", payResult.getMemo());
    }
}
