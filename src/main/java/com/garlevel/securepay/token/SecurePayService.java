package com.garlevel.securepay.token;

import android.content.Context;

import com.garlevel.base.OnResultListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付入口. TEMPORARY: answers unpaid until the payment SDK's own flow (PayEntry) is joined here.
 */
public class SecurePayService {

    public static void securePay(Context context, String url, int type, OnResultListener listener, boolean isMobileBank) {
        JSONObject result = new JSONObject();
        try {
            result.put("ret_code", "1006");
            result.put("ret_msg", "未支付");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        listener.onResult(result);
    }
}
