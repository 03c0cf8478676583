/*
 * Starts a standalone card-signing flow. It follows the same steps as the payment entry: clear the
 * shared session, store the listener and type, and validate the context, URL and permission. It
 * then sends the token to the sign-init request through SignRequestTask. On success that task
 * calls dispatchSignByJoinMode, which opens one of two signing screens. Every failure goes to the
 * merchant as a ret_code/ret_msg JSON through BaseUtil.returnMerchant.
 */
package com.garlevel.securepay.token;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garlevel.base.ConfigConstants;
import com.garlevel.base.GlobalInfo;
import com.garlevel.base.OnResultListener;
import com.garlevel.base.model.ReturnInfo;
import com.garlevel.base.util.BaseUtil;
import com.garlevel.securepay.token.activity.SignCardActivity;
import com.garlevel.securepay.token.activity.SignCardFourPreActivity;
import com.garlevel.securepay.token.util.PayParamsChecker;
import com.garlevel.securepay.token.util.TokenUrlChecker;
import com.garlevel.securepay.token.model.PaymentSession;
import com.garlevel.securepay.token.model.UiText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单独签约入口
 */
public class SignEntry {


    /**
     * 发起签约
     */
    public void startSign(Context context, String url, int type, OnResultListener listener, boolean isMobileBank) {
        // A null listener ends the call before any state is touched, so nothing can be reported.
        if (listener == null) {
            return;
        }
        String errorParams = "";
        // init session
        GlobalInfo.clear();
        // init session
        PaymentSession.clear();
        // Stored after the clears, so they survive into the task callbacks.
        GlobalInfo.setListener(listener);
        GlobalInfo.setType(type);
        // validate params
        if (context == null) {
            // A null context short-circuits the URL check; the message becomes CODE1004's text
            // plus "（context）".
            errorParams = "context";
        } else if (PayParamsChecker.isInvalidParams(url)) {
            errorParams = "params";
        }

        if (!TextUtils.isEmpty(errorParams)) {
            String retMsg = ReturnInfo.CODE1004.retMsg + "（" + errorParams + "）";
            returnError(ReturnInfo.CODE1004.retCode, retMsg);
            return;
        }

        // check permission
        if (!checkPermission(context)) {
            return;
        }

        // 初始化设备信息
        BaseUtil.initRiskItem(context);

        // get token
        requestSignToken(url, context, isMobileBank);
    }

    private void requestSignToken(String url, Context context, boolean isMobileBank) {
        // This check uses TokenUrlChecker, not the TokenUrlValidator used for payment. A rejected
        // URL gets CODE1004 with no suffix.
        if (!TokenUrlChecker.isTokenUrl(url)) {
            String retMsg = ReturnInfo.CODE1004.retMsg;
            returnError(ReturnInfo.CODE1004.retCode, retMsg);
            return;
        }

        // 设置接口url
        ConfigConstants.setGatewayUrl(url);
        PaymentSession.parseTokenFromUrl(url);
        // 从url中提取token
        String token = url.substring(url.indexOf("?token=") + 7);
        // The token is the whole tail after the first "?token=" (7 characters), so
        // "...?token=abc&x=1" sends "abc&x=1".
        JSONObject jo = new JSONObject();
        try {
            jo.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 预支付接口
        new SignRequestTask(this, context, UiText.signInit, context)
                .execute(jo);
    }

    /**
     * Called from SignRequestTask.onSuccess. Only join_mode "4" opens the four-element screen;
     * every other value, including a missing one, opens the ordinary sign screen, so no error is
     * returned here.
     */
    void dispatchSignByJoinMode(Context context, JSONObject jo) {
        String joinMode = jo.optString("join_mode");
        Intent intent;
        if (SecurePayConstants.JOIN_MODE_FOUR_ELEMENT_PRE.equals(joinMode)) {
            intent = new Intent(context, SignCardFourPreActivity.class);
        } else {
            intent = new Intent(context, SignCardActivity.class);
        }
        context.startActivity(intent);
    }

    /**
     * A JSON build failure drops the report entirely.
     */
    private void returnError(String retCode, String retMsg) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("ret_code", retCode);
            jo.put("ret_msg", retMsg);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        BaseUtil.returnMerchant(jo);
    }

    /**
     * 权限检测
     */
    private boolean checkPermission(Context context) {
        // Missing phone-state permission is reported as CODE2102 with "(READ_PHONE_STATE)"
        // appended.
        if (!BaseUtil.accessPermission(context)) {
            String retMsgTip = ReturnInfo.CODE2102.retMsg + "(READ_PHONE_STATE)";
            returnError(ReturnInfo.CODE2102.retCode, retMsgTip);
            return false;
        }
        return true;
    }
}
