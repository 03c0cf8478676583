/*
 * Starts a token-based payment. startPay clears the static GlobalInfo and PaymentSession state,
 * stores the listener and type, and validates the context, URL and phone-state permission. It then
 * sends the URL's token to the pre-pay request through PayRequestTask. When that request succeeds,
 * the task calls dispatchByProduct. For the four supported product flags this opens the bank list
 * or sign screen by join mode, or builds and sends the payment itself through PaySubmitTask using
 * session fields. Failures are reported as a ret_code/ret_msg JSON through BaseUtil.returnMerchant
 * instead of being thrown.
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
import com.garlevel.securepay.token.activity.PayBankListActivity;
import com.garlevel.securepay.token.activity.PaySignActivity;
import com.garlevel.securepay.token.model.BankCard;
import com.garlevel.securepay.token.model.PaymentSession;
import com.garlevel.securepay.token.model.TokenInfo;
import com.garlevel.securepay.token.model.UiText;
import com.garlevel.securepay.token.util.PayParamsChecker;
import com.garlevel.securepay.token.util.TokenUrlValidator;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付入口
 */
public class PayEntry {

    /**
     * 发起支付
     */
    public void startPay(Context context, String url, int type, OnResultListener listener, boolean isMobileBank) {
        // Without a listener the call ends before any state is cleared or any error is reported.
        if (listener == null) {
            return;
        }
        String errorParams = "";
        // init session
        GlobalInfo.clear();
        // init session
        PaymentSession.clear();
        // Set only after both clears, so this call's listener and type are what remain in the
        // global state for later callbacks.
        GlobalInfo.setListener(listener);
        GlobalInfo.setType(type);
        // validate params
        if (context == null) {
            // The context is checked first; when it is null the URL is never examined.
            errorParams = "context";
        } else if (PayParamsChecker.isInvalidParams(url)) {
            errorParams = "params";
        }

        if (!TextUtils.isEmpty(errorParams)) {
            // The failing parameter name is appended in full-width brackets, for example
            // CODE1004's message followed by "（params）".
            String retMsg = ReturnInfo.CODE1004.retMsg + "（" + errorParams + "）";
            returnError(ReturnInfo.CODE1004.retCode, retMsg);
            return;
        }

        // check permission
        if (!checkPermission(context)) {
            // checkPermission has already reported CODE2102, so only the flow stops here.
            return;
        }

        // 初始化设备信息
        BaseUtil.initRiskItem(context);

        // get token
        requestPayToken(url, context, isMobileBank);
    }

    private void requestPayToken(String url, Context context, boolean isMobileBank) {
        // A second URL check, separate from isInvalidParams. Its failure is reported as CODE1004
        // with no parameter suffix.
        if (!TokenUrlValidator.isValidTokenUrl(url)) {
            String retMsg = ReturnInfo.CODE1004.retMsg;
            returnError(ReturnInfo.CODE1004.retCode, retMsg);
            return;
        }

        // 设置接口url
        ConfigConstants.setGatewayUrl(url);
        PaymentSession.parseTokenFromUrl(url);
        // 从url中提取token
        String token = url.substring(url.indexOf("?token=") + 7);
        // The token is everything after the first "?token=", including any later parameters:
        // "...?token=abc&x=1" gives "abc&x=1".
        JSONObject jo = new JSONObject();
        try {
            jo.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 预支付接口
        new PayRequestTask(this, context, UiText.paymentInit, context)
                .execute(jo);
    }

    /**
     * Called from PayRequestTask.onSuccess with the pre-pay response. Only product flags "0", "1",
     * "8" and "5" continue; any other value, or a missing one, ends the flow with nothing sent to
     * the merchant.
     */
    void dispatchByProduct(Context context, JSONObject jo) {
        String product = jo.optString("flag_pay_product");
        if (SecurePayConstants.FLAG_PAY_PRODUCT_QUICK.equals(product)
                || SecurePayConstants.FLAG_PAY_PRODUCT_AUTH.equals(product)
                || SecurePayConstants.FLAG_PAY_PRODUCT_REPAY.equals(product)
                || SecurePayConstants.FLAG_PAY_PRODUCT_NEW_AUTH.equals(product)) {
            dispatchByJoinMode(context, jo);
        }
    }

    /**
     * If the JSON cannot be built, nothing is reported.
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
        // Refusal is reported here, with "(READ_PHONE_STATE)" appended to the CODE2102 message.
        if (!BaseUtil.accessPermission(context)) {
            String retMsgTip = ReturnInfo.CODE2102.retMsg + "(READ_PHONE_STATE)";
            returnError(ReturnInfo.CODE2102.retCode, retMsgTip);
            return false;
        }
        return true;
    }

    /**
     * 标准模式
     */
    private void openBankListOrSign(Context context) {
        // A null or empty card list opens the sign screen to add a card; otherwise the user
        // chooses from the bank list.
        List<BankCard> banks = PaymentSession.getBankCards();
        Intent intent = (banks == null || banks.size() == 0)
                ? new Intent(context, PaySignActivity.class)
                : new Intent(context, PayBankListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 按入网模式分发
     */
    private void dispatchByJoinMode(Context context, JSONObject jo) {
        // The join_mode in the response picks the path: "0" shows cards or signing, "1" and "4" go
        // to direct submission, "2" and "3" open signing, and any other value, including a missing
        // one, returns CODE9999.
        String joinMode = jo.optString("join_mode");
        if (SecurePayConstants.JOIN_MODE_STANDARD.equals(joinMode)) {
            openBankListOrSign(context);
        } else if (SecurePayConstants.JOIN_MODE_NOAGREE_PRE.equals(joinMode)
                || SecurePayConstants.JOIN_MODE_FOUR_ELEMENT_PRE.equals(joinMode)) {
            dispatchByPayMode(context);
        } else if (SecurePayConstants.JOIN_MODE_CARDNO_PRE.equals(joinMode)
                || SecurePayConstants.JOIN_MODE_CARDNO_IDCARD_PRE.equals(joinMode)) {
            context.startActivity(new Intent(context, PaySignActivity.class));
        } else {
            // 未知入网模式
            JSONObject result = new JSONObject();
            try {
                result.put("ret_code", ReturnInfo.CODE9999.retCode);
                result.put("ret_msg", ReturnInfo.CODE9999.retMsg);
                BaseUtil.returnMerchant(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 免签模式
     */
    private void dispatchByPayMode(Context context) {
        // The value compared here comes from getModPasswd. Only "1", "A" and "4" lead to
        // submission; any other value ends the flow silently.
        String userPhone = PaymentSession.getModPasswd();
        if (SecurePayConstants.MOD_PWD_NO_PWD.equals(userPhone)
                || SecurePayConstants.MOD_PWD_NOPWD_AND_SMS.equals(userPhone)
                || SecurePayConstants.MOD_PWD_SMS.equals(userPhone)) {
            submitPayRequest(context);
        }
    }

    /**
     * 提交支付请求
     */
    private void submitPayRequest(Context context) {
        // Every field comes from PaymentSession, which was filled during the pre-pay step.
        JSONObject jo = new JSONObject();
        TokenInfo tokenInfo = PaymentSession.getTokenInfo();
        try {
            jo.put("oid_partner", PaymentSession.getOidPartner());
            jo.put("api_version", SecurePayConstants.API_VERSION);
            jo.put("user_id", PaymentSession.getUserId());
            jo.put("token", tokenInfo.getToken());
            jo.put("no_order", PaymentSession.getNoOrder());
            jo.put("money_order", PaymentSession.getMoneyOrder());
            // mod_passwd is sent only for mode "1", not for "A" or "4".
            if (SecurePayConstants.MOD_PWD_NO_PWD.equals(PaymentSession.getModPasswd())) {
                jo.put("mod_passwd", PaymentSession.getModPasswd());
            }
            // The getBankCode value is compared with the join-mode constants. "1" adds no_agree,
            // "4" adds the card, name, phone and ID fields, and any other value adds neither.
            String pMode = PaymentSession.getBankCode();
            if (SecurePayConstants.JOIN_MODE_NOAGREE_PRE.equals(pMode)) {
                jo.put("no_agree", PaymentSession.getNoAgree());
            } else if (SecurePayConstants.JOIN_MODE_FOUR_ELEMENT_PRE.equals(pMode)) {//零秒四要素鉴权
                jo.put("card_no", PaymentSession.getCardNo());
                jo.put("acct_name", PaymentSession.getAcctName());
                jo.put("bind_mob", PaymentSession.getUserPhone());
                jo.put("id_type", PaymentSession.getIdType());
                jo.put("id_no", PaymentSession.getIdNumber());
            }
        } catch (JSONException e) {
            // A JSON failure here still lets the partly built request go out below.
            e.printStackTrace();
        }
        // 支付接口
        new PaySubmitTask(this, context, "处理中...", context)
                .execute(jo);
    }
}
