/*
 * Payment handler that either opens an installed bank app through a custom-scheme URL carrying the
 * signed parameters, or shows a titled page whose WebView POSTs the signed fields to the gateway.
 * getExtraInfo adds a return scheme, read from activity meta-data, to the order request. After the
 * bank app returns, PayReturnBOCActivity stores its data URI, and getPayResult decodes the JSON
 * that follows a fixed-length prefix into an SDK return code.
 */
package com.garlevel.mobilebank.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garlevel.mobilebank.R;
import com.garlevel.mobilebank.activity.PayReturnBOCActivity;
import com.garlevel.mobilebank.view.TitleBar;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 中行支付.
 * 
 */
public class MobileBocPayment extends BasePayment {

    static String logTag = "MobileBOCPayService";

    public MobileBocPayment(Context context, String payType) {
        super(context, payType);
    }

    /**
     * Joins every key and value, in the object's key order, into URL-encoded key=value pairs
     * separated by '&'; for example {"a":"1 2"} gives a=1+2. getString turns numbers into their
     * text. After an exception, the pairs built so far are returned.
     */
    private String buildQuery(JSONObject jsonObject) {
        StringBuffer sb = new StringBuffer();
        try {
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String key = it.next();
                String value = jsonObject.getString(key);
                key = URLEncoder.encode(key, "UTF-8");
                sb.append(key + "=" + URLEncoder.encode(value, "UTF-8") + "&");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Drops the trailing '&'; an empty object gives an empty string.
        return sb.length() == 0 ? "" : sb.toString().substring(0, sb.length() - 1);
    }

    /**
     * 展示post支付页面.
     * 
     * @param webUrl
     * @param signInfo
     */
    private void showPostPage(String webUrl, JSONObject signInfo) {
        // Builds a vertical layout with a TitleBar above the shared WebView, both filling the
        // parent, and makes that layout the activity's content.
        LinearLayout mainLayout = new LinearLayout(context);
        LinearLayout.LayoutParams linearParams0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mainLayout.setLayoutParams(linearParams0);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setBackgroundColor(context.getResources().getColor(R.color.mb_bg_activity));
        TitleBar titlebar = new TitleBar(context, "中国银行");
        mainLayout.addView(titlebar);

        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(linearParams);

        mainLayout.addView(webView);
        ((Activity) context).setContentView(mainLayout);
        // The lookup has to come after setContentView; before that, the title bar is not part of
        // the activity's views.
        ImageView layout_back = (ImageView) ((Activity) context).findViewById(R.id.mb_iv_title_back);
        layout_back.setOnClickListener(new BackClickListener(this));

        String s = buildQuery(signInfo);
        // 按照提供的规则向银行方提交订单信息
        try {
            // The signed fields go as the body of a POST request, not as a GET query.
            webView.postUrl(webUrl, s.getBytes("UTF-8"));// 提交post数据
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * 跳转中行app软件包
     * 
     * @param url
     */
    private void openBrowser(final String url) {
        // Any failure, such as no activity handling the URI, is only logged.
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.d(logTag, "Exception", e);
        }
    }


    /**
     * 读取商户在com.yintong.secure.activity.PayReturnBOCActivity的meta-data中配置的BOCINFO，
     * 作为中行回跳的scheme，缺少"://"时自动补上。
     */
    @Override
    public String getExtraInfo() {
        String scheme = null;
        try {
            String packageName = context.getPackageName();
            ActivityInfo actInfo = context.getPackageManager().getActivityInfo(new ComponentName(packageName, "com.yintong.secure.activity.PayReturnBOCActivity"), PackageManager.GET_META_DATA);
            scheme = actInfo.metaData.getString("BOCINFO");
            if (!scheme.contains("://")) {
                scheme += "://";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return scheme;
    }

    @Override
    public void onGatewayReady(JSONObject jsonObj, String gatewayUrl, JSONObject signInfo) {
        super.onGatewayReady(jsonObj, gatewayUrl, signInfo);
        if (isInstalled()) {
            // paramResMessage from the gateway metadata is URL-encoded and appended after param=
            // in the scheme URL. If encoding fails, an empty value is sent.
            String strParam = signInfo.optString("paramResMessage");
            String interfaceName = "://www.boc.cn/mobile?param=";
            try {
                strParam = URLEncoder.encode(strParam, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                strParam = "";
                e.printStackTrace();
            }
            openBrowser("bocpay" + interfaceName + strParam);
            // Only the app branch sets this; the web branch leaves handled false, so getPayResult
            // returns null for it.
            handled = true;
        } else {
            showPostPage(gatewayUrl, signInfo);
        }
    }

    /** 是否安装中行客户端 */
    @Override
    public boolean isInstalled() {
        boolean ret = false;
        PackageInfo packageInfo = null;
        try {
            // Flag 0 asks only for basic package info, and NameNotFoundException means the package
            // is absent.
            packageInfo = context.getPackageManager().getPackageInfo("com.chinamworld.bocmbci", 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }

        if (packageInfo != null) {
            ret = true;
        }
        return ret;
    }

    /**
     * 处理返回结果.
     * 
     * @return JSONObject 可为NULL
     */
    @Override
    public JSONObject getPayResult() {
        if (!handled)
            return null;

        String uri = PayReturnBOCActivity.returnUri;
        JSONObject payResult = null;
        try {
            // The first 36 characters of the return URI are skipped as a fixed prefix. A null URI
            // or a shorter one gives LE1001.
            if (uri == null || uri.length() < 36) {
                String retMsg = "{'ret_code':'LE1001','ret_msg':'支付处理失败!'}";
                payResult = new JSONObject(retMsg);
            } else {
                String dataString = uri.substring(36);
                try {
                    // The rest is URL-decoded and parsed as JSON. errorQuit "true" takes priority
                    // over orderStatus; after that, 1 gives LE0000, 0 gives LE1006 and anything
                    // else gives LE1001.
                    dataString = URLDecoder.decode(dataString, "UTF-8");
                    payResult = new JSONObject(dataString);
                    String orderStatus = payResult.optString("orderStatus");
                    String errorQuit = payResult.optString("errorQuit");
                    if ("true".equals(errorQuit)) {// 支付出错
                        String retMsg = "{'ret_code':'LE1001','ret_msg':'支付处理失败!'}";
                        payResult = new JSONObject(retMsg);
                    } else if ("1".equals(orderStatus)) {// 订单成功
                        String retMsg = "{'ret_code':'LE0000','ret_msg':'用户操作完成，请通过轮询查询方式获取订单支付结果'}";
                        payResult = new JSONObject(retMsg);
                    } else if ("0".equals(orderStatus)) {// 用户取消
                        String retMsg = "{'ret_code':'LE1006','ret_msg':'用户中途取消支付操作'}";
                        payResult = new JSONObject(retMsg);
                    } else {// 交易失败
                        String retMsg = "{'ret_code':'LE1001','ret_msg':'支付处理失败!'}";
                        payResult = new JSONObject(retMsg);
                    }
                } catch (UnsupportedEncodingException e) {
                    // Reached only if UTF-8 decoding is unsupported, and reported as LE0003.
                    String retMsg = "{'ret_code':'LE0003','ret_msg':'交易在APP中处理完成'}";
                    payResult = new JSONObject(retMsg);
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            // Invalid JSON in the decoded data returns null, so nothing is reported to the
            // merchant.
            e.printStackTrace();
            return null;
        }
        return payResult;
    }

}
