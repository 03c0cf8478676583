// Stand-in for Alipay's SDK PayTask (the registry does not serve it): billing that answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝支付：无支付服务，结果总是未支付（resultStatus 6001）
 */
public class PayTask {

    /**
     * 仅供测试代码（同包 com.alipay.sdk.app 的测试类）切换为已支付；应用代码无法访问
     */
    static volatile boolean paidForTest;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (paidForTest) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "支付未完成");
        }
        result.put("result", "");
        return result;
    }
}
