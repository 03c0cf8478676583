/*
 * Payment handler with two paths, chosen in onGatewayReady. When isInstalled is true, it passes a
 * token parsed from the gateway URL, the package name and the PayReturnActivity name to
 * com.a.a.a.a. Otherwise it loads the gateway URL in the WebView. The bank's reply lands in
 * PayReturnActivity.bankabcParam, and after handled is set, getPayResult maps its STT status to an
 * SDK return code.
 */
package com.garlevel.mobilebank.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.garlevel.mobilebank.activity.PayReturnActivity;
import com.garlevel.mobilebank.url.QueryStringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 农行支付实体,解析银行卡端返回后跳转界面的对象.
 * 
 */
public class MobileAbcPayment extends BasePayment {

	public MobileAbcPayment(Context context, String payType) {
		super(context, payType);
		Log.e("TAG", "----" + payType + "--------");
	}

	/**
	 * 从网关URL中解析TOKEN参数，取最后一个匹配项.
	 * 
	 * @param url
	 * @param signInfo
	 * @return String
	 */
	private String parseToken(String url, JSONObject signInfo) {
		Log.e("TAG", "--"+"metadata" + "--" + url + "--------");
		// Splits the text after the first "?" on "&"; if there is no "?", indexOf is -1 and the
		// whole URL is scanned. Each parameter that contains TOKEN overwrites the earlier match,
		// so "x?TOKEN=a&REQTOKEN=b" gives "b".
		int pos = url.indexOf("?");
		String querys = url.substring(pos + 1);
		String[] paramsArray = querys.split("&");
		String token = "";
		for (String param : paramsArray) {
			if (param.contains("TOKEN")) {
				token = param.split("=", 2)[1];
			}
		}
		return token;
	}

	@Override
	public void onGatewayReady(JSONObject jsonObj, String gatewayUrl, JSONObject signInfo) {
		super.onGatewayReady(jsonObj, gatewayUrl, signInfo);
		String packageName = context.getPackageName();

		// 如果安装了农行客户端，调用应用跳转农行,否则启动web
		if (isInstalled()) {
			Log.e("TAG", "--"+"http" + "--" + gatewayUrl + "--------");
			String tokenReq = parseToken(gatewayUrl, signInfo);
			// 农业银行调用参数
			com.a.a.a.a((Activity) context, packageName, "com.garlevel.mobilebank.activity.PayReturnActivity", "pay",
					tokenReq);
			// Marks that a bank reply is expected, so getPayResult reads bankabcParam on the next
			// resume.
			handled = true;
		} else {
			// On this branch the shared WebView becomes the whole screen and handled stays false,
			// so getPayResult returns null.
			Log.e("TAG", "--"+"web" + "--" + gatewayUrl + "--------");
		    ((Activity)context).setContentView(webView);
			webView.loadUrl(gatewayUrl);
		}
	}

	/** 判断是否安装银行卡端 */
	@Override
	public boolean isInstalled() {
		return com.a.a.a.a((Activity) context);
	}

	/**
	 * 检测jar包是否导入
	 * 
	 * @return boolean
	 */
	@Override
	public boolean checkEnv() {
		Log.e("TAG", "--"+"checkEnv" + "--" +"----------");
		boolean checked = false;
		try {
			// Only loads the class by name; if it is missing, PaymentFactory rejects this handler.
			Class.forName("com.a.a.a");
			checked = true;
		} catch (ClassNotFoundException e) {
			Log.d("MobileABC", "checkEnv: AbcJar Not Found");
		}
		return checked;
	}

	/** 处理返回结果. */
	@Override
	public JSONObject getPayResult() {
		Log.e("TAG", "--"+"handleBankReturn" + "--" +"----------");
		// Before the hand-off there is no reply to read, so MobileBankActivity reports nothing.
		if (!handled) {
			return null;
		}

		String bankReturnString = PayReturnActivity.bankabcParam;
		Log.e("TAG", "" + bankReturnString);
		JSONObject payResult = null;
		try {
			if (bankReturnString != null) {
				// The reply is parsed as a query string. No STT gives LE1001, 0000 gives LE0000,
				// 9999 gives LE1006 and any other value gives LE1001. A null reply counts as a
				// cancel and gives LE1006.
				JSONObject returnJson = QueryStringUtil.parseQuery(bankReturnString);
				String status = returnJson.optString("STT", "");
				// STT:交易状态,0000表示用户操作完成,9999表示用户取消
				if (TextUtils.isEmpty(status)) {
					String retMsg = "{'ret_code':'LE1001','ret_msg':'支付处理失败!'}";
					payResult = new JSONObject(retMsg);
				} else if (status.equals("0000")) {
					String retMsg = "{'ret_code':'LE0000','ret_msg':'用户操作完成，请通过轮询查询方式获取订单支付结果'}";
					payResult = new JSONObject(retMsg);
				} else if (status.equals("9999")) {
					String retMsg = "{'ret_code':'LE1006','ret_msg':'用户中途取消支付操作'}";
					payResult = new JSONObject(retMsg);
				} else {
					String retMsg = "{'ret_code':'LE1001','ret_msg':'支付处理失败!'}";
					payResult = new JSONObject(retMsg);
				}
			} else {
				String retMsg = "{'ret_code':'LE1006','ret_msg':'用户中途取消支付操作'}";
				payResult = new JSONObject(retMsg);
			}
		} catch (JSONException e) {
			// 解析失败：LE9999 系统繁忙
			try {
				String failMsg = "{'ret_code':'LE9999','ret_msg':'系统繁忙，请稍候重试'}";
				payResult = new JSONObject(failMsg);
			} catch (JSONException e1) {
				payResult = null;
			}
		}
		return payResult;
	}

}
