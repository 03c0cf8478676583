/*
 * Routes a payment either to a web page or to an installed banking app, then turns the returned
 * parameters into a result object. onGatewayReady checks whether either of two package names has a
 * launch intent. If neither does, it shows the shared webView and loads the gateway URL with
 * tranData as its query. Otherwise it builds a UTF-8 query string and hands it to a PayRunnable on
 * its own thread. Links using the mbspay: scheme are passed to the app and set handled, and
 * getPayResult then maps the static PayReturnActivity.ccbParam into a ret_code.
 */
package com.garlevel.mobilebank.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.garlevel.base.util.BaseUtil;
import com.garlevel.mobilebank.activity.PayReturnActivity;
import com.garlevel.mobilebank.url.QueryStringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CcbPayService extends BasePayment implements com.ccb.ccbnetpay.b.c {

    public CcbPayService(Context c, String pf) {
        super(c, pf);
    }

    /**
     * QueryStringUtil.buildQuery appends tranData to payUrl as query parameters, with null passed
     * as the charset, and the result is loaded in the webView inherited from BasePayment.
     */
    private void openPayUrl(String payUrl, JSONObject tranData) {
        payUrl = QueryStringUtil.buildQuery(payUrl, tranData, null);
        webView.loadUrl(payUrl);
    }

    /**
     * The same two-package check as isInstalled guards the launch. If neither package is found,
     * the link is dropped, no activity starts and handled keeps its previous value.
     */
    private void launchCcbUri(String uri) {
        PackageManager pckManager = context.getPackageManager();
        Intent appInfo = pckManager
                .getLaunchIntentForPackage("com.chinamworld.main");
        Intent appInfo2 = pckManager
                .getLaunchIntentForPackage("com.chinaworld.main");
        if (appInfo != null || appInfo2 != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            context.startActivity(intent);
            handled = true;
        }
    }

    @Override
    public String getExtraInfo() {
        String returnPrefix = null;
        PackageManager packageManager = null;
        ActivityInfo info = null;
        String pkgName = "";
        try {
            pkgName = this.context.getPackageName();

            packageManager = context.getPackageManager();
            ComponentName cn = new ComponentName(pkgName, "com.yintong.secure.activity.PayReturnActivity");
            info = packageManager.getActivityInfo(cn, PackageManager.GET_META_DATA);
            returnPrefix = info.metaData.getString("CCBINFO");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return returnPrefix;
    }

    @Override
    public void a(int code, String msg) {
        String ret = "{'ret_code':'LE1001','ret_msg':'支付处理失败!'}";
        try {
            JSONObject j = new JSONObject(ret);
            BaseUtil.returnMerchant(j);
        } catch (JSONException e) {
            e.printStackTrace();
            BaseUtil.returnMerchant(null);
        }
    }

    @Override
    public void onGatewayReady(JSONObject JOrder, String url, JSONObject tranData) {
        super.onGatewayReady(JOrder, url, tranData);

        // The webView becomes the activity's content before loading, so the page is visible while
        // the payment runs.
        if (!isInstalled()) {// 本地没有龙支付
            ((Activity) context).setContentView(webView);
            openPayUrl(url, tranData);
        } else {
            // An empty base URL makes the result just the encoded key=value pairs. This raw
            // message is processed by PayRunnable on a new thread, so this method returns at once.
            String signRawMsg = QueryStringUtil.buildQuery("", tranData, "UTF-8");

            PayRunnable payRunnable = new PayRunnable(this, signRawMsg);
            Thread payThread = new Thread(payRunnable);
            payThread.start();

        }
    }


    @Override
    protected boolean handleUrl(@NonNull String url) {
        // Every mbspay: link returns true here, even when launchCcbUri finds no app and starts
        // nothing. All other URLs fall through to the base handling.
        if (url.startsWith("mbspay:")) {
            launchCcbUri(url);
            return true;
        }
        return super.handleUrl(url);
    }

    @Override
    public boolean isInstalled() {
        // 判断应用是否安装
        PackageManager pckManager = context.getPackageManager();
        Intent appInfo = pckManager
                .getLaunchIntentForPackage("com.chinamworld.main");
        Intent appInfo2 = pckManager
                .getLaunchIntentForPackage("com.chinaworld.main");
        // True when at least one of the two packages has a launch intent.
        return !(appInfo == null && appInfo2 == null);
    }

    @Override
    public JSONObject getPayResult() {
        // A null result means no app or scheme hand-off has happened yet, so there is nothing to
        // report.
        if (!handled) {
            return null;
        }

        String returnUri = PayReturnActivity.ccbParam;
        try {
            String ret = null;

            // 拿到全局参数
            if (!TextUtils.isEmpty(returnUri)) {
                // A missing SUCCESS key defaults to N. For example, a parsed SUCCESS of Y gives
                // LE0000, N or any other value gives LE1001, and an empty or null ccbParam gives
                // LE1006 (cancelled).
                String status = QueryStringUtil
                        .parseQuery(returnUri).optString("SUCCESS", "N");
                if (status.equals("Y")) {
                    ret = "{'ret_code':'LE0000','ret_msg':'用户操作完成，请通过轮询查询方式获取订单支付结果'}";
                } else {
                    ret = "{'ret_code':'LE1001','ret_msg':'支付处理失败!'}";
                }
            } else {
                ret = "{'ret_code':'LE1006','ret_msg':'用户中途取消支付操作'}";
            }
            
            // The literals use single quotes, which org.json's lenient parser accepts as JSON
            // string delimiters.
            JSONObject j = new JSONObject(ret);

            return j;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }
}
