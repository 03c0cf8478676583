/*
 * Runnable that packs an auth result into a JSONObject and hands it to the helper's tokenListener
 * when run.
 */
package com.obnolio.loginmobileauth;

import com.obnolio.loginmobileauth.Utils.ConstUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：在主线程把授权结果交给 TokenListener
 * 结果：resultCode（{@link com.obnolio.loginmobileauth.Utils.ResultCode}）、accessToken（成功时）、operatorType
 */
class AuthResultTask implements Runnable {
    private final MergeAuthHelper helper;
    private final int resultCode;
    private final String token;
    private final String operatorType;

    AuthResultTask(MergeAuthHelper helper, int resultCode, String token, String operatorType) {
        this.helper = helper;
        this.resultCode = resultCode;
        this.token = token;
        this.operatorType = operatorType;
    }

    @Override
    public void run() {
        // The keys come from ConstUtils. With JSONObject.put, a null token or operator type
        // removes that key, so a failed result can arrive without accessToken.
        JSONObject result = new JSONObject();
        try {
            result.put(ConstUtils.RESULT_CODE, resultCode);
            result.put(ConstUtils.ACCESS_TOKEN, token);
            result.put(ConstUtils.OPERATOR_TYPE, operatorType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        helper.tokenListener.getToken(result);
    }
}
