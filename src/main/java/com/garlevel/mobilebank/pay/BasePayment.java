/*
 * Runs the payment flow shared by the bank handlers. The constructor builds a WebView whose URL
 * loads PayWebClient sends back to handleUrl. pay() posts an order request with merchant, order
 * and token data from MobileBankConfig plus any subclass extra. When PayCallback succeeds it calls
 * onGatewayReady, which subclasses override to either open the bank app or show the gateway in the
 * WebView. Subclasses set handled once they hand off to the bank app, and getPayResult uses that
 * flag to tell whether a result is due.
 */
package com.garlevel.mobilebank.pay;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.garlevel.base.util.BaseUtil;
import com.garlevel.mobilebank.R;
import com.garlevel.mobilebank.config.TokenInfo;
import com.garlevel.mobilebank.config.MobileBankConfig;
import com.garlevel.mobilebank.view.PayWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付抽象类,封装各银行支付的公共流程，由不同银行的子类扩展。
 * 
 */
public abstract class BasePayment implements PaymentHandler {
    protected Context context;
    protected WebView webView;
    /**
     * PayCallback resets this to false before each onGatewayReady, and subclasses set it to true
     * after launching the bank app.
     */
    protected boolean handled = false;// 是否处理
    protected String payType;
    /**
     * Page URLs that start with this prefix end the web flow; while it is null, every URL is
     * loaded in the WebView.
     */
    public String returnUrlPrefix = null;

    /**
     * 创建支付对象及内建WebView
     * 
     * @param context
     * @param payType
     */
    public BasePayment(Context context, String payType) {
        this.context = context;
        this.payType = payType;
        Log.e("TAG", "----" + returnUrlPrefix + "--------");

        // Built in the constructor so that subclasses can show it straight away in onGatewayReady.
        webView = new PayWebView(this.context);
        webView.setWebViewClient(new PayWebClient(BasePayment.this));
        webView.setWebChromeClient(new WebChromeClient());
    }

    /**
     * 拼接发送串 ,向后台支付接口拼装请求串请求获取网关链接.
     * 
     * @param context
     */
    private void sendOrderRequest(Context context) {
        JSONObject params = new JSONObject();
        TokenInfo tokenInfo = MobileBankConfig.getTokenInfo();
        try {
            params.put("oid_partner", MobileBankConfig.getOidPartner());
            params.put("api_version", "1.0");
            params.put("user_id", MobileBankConfig.getUserId());
            params.put("token", tokenInfo.getToken());
            params.put("no_order", MobileBankConfig.getNoOrder());
            params.put("money_order", MobileBankConfig.getMoneyOrder());
            // 支付类型，APP: 本地支付，WAP：网页支付
            params.put("applicationType", isInstalled() ? "APP" : "WAP"); // 支付类型
            String appInformation = getExtraInfo();
            // A null or empty extra is left out of the request entirely.
            if (!TextUtils.isEmpty(appInformation)) {
                // 银行客户端支付需要的附加信息
                params.put("appInformation", appInformation);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Results arrive in PayCallback.onSuccess, which calls onGatewayReady, or in
        // PayCallback.onFail.
        new PayCallback(this, context, R.string.ll_pay_processing).execute(params);// 获取网关信息
    }

    /**
     * 用于子类拼接支付信息（中行）.
     * 
     * @return String
     */
    public String getExtraInfo() {
        return "";
    }

    /** 获取网关信息,然后调银行接口. */
    public void onGatewayReady(JSONObject jsonObj, String gatewayUrl, JSONObject signInfo) {

    }

    /**
     * 处理URL拦截
     * 
     * @param url
     * @return boolean
     */
    protected boolean handleUrl(@NonNull String url) {
        // A matching URL is not loaded; instead it reports LE0002 to the merchant. org.json
        // accepts the single-quoted JSON used here.
        if (returnUrlPrefix != null && url.startsWith(returnUrlPrefix)) {
            try {
                // 交易在WAP中处理完成，回商户结果
                // 0002为网页支付返回特殊处理
                String retMsg = "{'ret_code':'LE0002','ret_msg':'交易在WAP中处理完成'}";
                JSONObject payResult = new JSONObject(retMsg);
                BaseUtil.returnMerchant(payResult);// 返回给商户支付结果信息
            } catch (JSONException e) {
                e.printStackTrace();
                BaseUtil.returnMerchant(null);// 表示支付处理异常
            }
            return true;
        }
        // Any other URL is loaded into the same WebView. Returning true tells the WebView that the
        // app has taken over this navigation.
        webView.loadUrl(url);
        return true;
    }

    /** 发起SDK操作 */
    @Override
    public void pay() {
        // 发送订单请求以获取网关
        sendOrderRequest(context);
    }

    /** 是否安装有对应的移动银行App */
    public abstract boolean isInstalled();

    /** 检查本地环境是否适合该SDK */
    public boolean checkEnv() {
        // Subclasses that depend on an extra class override this, and PaymentFactory drops any
        // handler that returns false.
        return true;
    }

}
