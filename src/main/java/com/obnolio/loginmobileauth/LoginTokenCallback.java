/*
 * Receives the login token result from UniAuthHelper for AspLoginActivity. It reports the result
 * to MergeAuthHelper with the operator type read from the activity's intent extras.
 */
package com.obnolio.loginmobileauth;

import com.obnolio.loginmobileauth.Utils.ConstUtils;
import com.obnolio.loginmobileauth.Utils.ResultCode;
import com.unicom.xiaowo.login.UniAuthHelper;

import org.json.JSONObject;

/**
 * 描述：授权页取登录令牌的回调，结果交给 MergeAuthHelper
 */
class LoginTokenCallback implements UniAuthHelper.ResultCallback {
    private final AspLoginActivity activity;

    LoginTokenCallback(AspLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, String resultMsg, JSONObject resultData) {
        String operatorType = activity.getIntent().getStringExtra(ConstUtils.OPERATOR_TYPE);
        // Zero means success, and the accessToken from the data is passed on. Any other code hides
        // the loading view and reports an operator SDK error with a null token.
        if (resultCode == 0) {
            MergeAuthHelper.getInstance().authResult(ResultCode.CODE_SUCCESS, resultData.optString("accessToken"), operatorType);
        } else {
            activity.hideLoading();
            MergeAuthHelper.getInstance().authResult(ResultCode.CODE_ERROR_IN_OPERATOR_SDK, null, operatorType);
        }
    }
}
