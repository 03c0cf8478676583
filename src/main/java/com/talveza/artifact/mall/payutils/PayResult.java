/*
 * Copies two entries out of the raw result map at construction and ignores every other key.
 */
package com.talveza.artifact.mall.payutils;

import java.util.Map;

/**
 * 支付宝支付结果：resultStatus 为 9000 表示支付成功，memo 为结果说明
 */
public class PayResult {
    private String resultStatus;
    private String memo;

    /**
     * A key missing from the map leaves its field null, and a null map throws
     * NullPointerException.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
