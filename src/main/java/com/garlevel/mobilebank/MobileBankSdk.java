/*
 * Validates the merchant's payment call, resets the shared SDK state and starts the gateway flow.
 * init clears GlobalInfo and MobileBankConfig, then stores the listener and environment type. It
 * rejects a null context, an invalid URL or a missing phone-state permission by sending a JSON
 * error through BaseUtil.returnMerchant. Otherwise it collects device risk data and passes the URL
 * to startGatewayPay, which rewrites its prefix for the environment, stores it in both config
 * holders and starts an InitCallback request with the token.
 */
package com.garlevel.mobilebank;

import android.content.Context;
import android.text.TextUtils;

import com.garlevel.base.ConfigConstants;
import com.garlevel.base.GlobalInfo;
import com.garlevel.base.OnResultListener;
import com.garlevel.base.model.ReturnInfo;
import com.garlevel.base.util.BaseUtil;
import com.garlevel.mobilebank.config.MobileBankConfig;
import com.garlevel.mobilebank.url.ParamChecker;
import com.garlevel.mobilebank.url.PayUrlChecker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK接入类.
 * 
 */
public class MobileBankSdk {
	
	/** 启动网关支付 */
	private void startGatewayPay(String gatewayUrl, Context context) {
		// A URL that fails the pay-URL check stops here with code 1004, and no request is sent.
		if(!PayUrlChecker.isPayUrl(gatewayUrl)) {
			String retMsg = ReturnInfo.CODE1004.retMsg;
			returnToMerchant(ReturnInfo.CODE1004.retCode, retMsg);
			return;
		}
		
		// Type 1 maps the prefix to the production endpoint and any other value maps it to the
		// test endpoint. A URL without that prefix passes through unchanged.
		if(1 == GlobalInfo.getType()) {  // 生产环境
			gatewayUrl = gatewayUrl.replace("ebankpay://gateway.partner.example", "sdkpay://pay.service.example/v1");
		} else {
			gatewayUrl = gatewayUrl.replace("ebankpay://gateway.partner.example", "sdkpay://test.service.example/fourelementapi/v1");
		}

		ConfigConstants.setGatewayUrl(gatewayUrl);
		MobileBankConfig.setGatewayUrl(gatewayUrl);
		// The token is the text after "?token="; adding 7 skips the seven characters of that
		// marker.
		String token = gatewayUrl.substring(gatewayUrl.indexOf("?token=") + 7);
		JSONObject params = new JSONObject();
		try {
			params.put("token", token);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new InitCallback(this, context, R.string.ll_pay_init, context).execute(params);
	}

	/** 返回信息给商户 */
	private void returnToMerchant(String retCode, String retMsg) {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("ret_code", retCode);
			jsonObj.put("ret_msg", retMsg);
		} catch (JSONException e2) {
			e2.printStackTrace();
			// If the JSON cannot be built, nothing is sent to the merchant.
			return;
		}
		BaseUtil.returnMerchant(jsonObj);
	}

	/** 权限检查 */
	private boolean checkPermission(Context context) {
		if (!BaseUtil.accessPermission(context)) {
			String retMsg = ReturnInfo.CODE2102.retMsg + "(READ_PHONE_STATE)";
			returnToMerchant(ReturnInfo.CODE2102.retCode, retMsg);
			return false;
		}
		return true;
	}

	/**
	 * 初始化SDK，发起网关支付
	 * 
	 * @param context 商户调用支付的界面
	 * @param gatewayUrl 商户网关URL
	 * @param type 支付环境 1:生产环境
	 */
	public void init(Context context, String gatewayUrl , int type , OnResultListener listener) {
		// Without a listener there is nowhere to report results, so the call returns before it
		// touches any global state.
		if(listener==null){ return; }
		// 清空SDK全局信息
		GlobalInfo.clear();
		MobileBankConfig.clear();
		GlobalInfo.setListener(listener);
		// 保存环境类型
		GlobalInfo.setType(type);
		GlobalInfo.setSdkType(1);
		
		// 检查参数
		String invalidParam = "";
		if (context == null) {
			invalidParam = "context";
		} else if (ParamChecker.isInvalid(gatewayUrl)) {
			invalidParam = "params";
		}

		// Only the first problem found is reported, and the context is checked before the URL. For
		// example, a null context gives the 1004 message followed by （context）.
		if (!TextUtils.isEmpty(invalidParam)) {
			String retMsg = ReturnInfo.CODE1004.retMsg + "（" + invalidParam + "）";
			returnToMerchant(ReturnInfo.CODE1004.retCode, retMsg);
			return;
		}

		// 检查权限
		if(!checkPermission(context)) {
			return;
		}

		// 初始化设备信息
		BaseUtil.initRiskItem(context);
		
		// 启动网关支付
		startGatewayPay(gatewayUrl, context);
	}
}
