package com.garlevel.base;

import org.json.JSONObject;

/**
 * 支付/签约结果回调: ret_code 为结果码, ret_msg 为结果描述
 */
public interface OnResultListener {

    void onResult(JSONObject result);
}
