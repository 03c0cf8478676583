/*
 * Builds a hidden web payment page when the service is constructed and shows it when a payment
 * starts. The constructor's buildLayout sets the activity content to a title bar above the webView
 * and marks it GONE, so context must be an Activity. isInstalled returns false, so onGatewayReady
 * makes the layout visible and POSTs every tranData field, form-encoded, to the gateway URL.
 * getPayResult returns a fixed LE0003 once handled is set, and null before that.
 */
package com.garlevel.mobilebank.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.garlevel.mobilebank.R;
import com.garlevel.mobilebank.activity.PayReturnCMBActivity;
import com.garlevel.mobilebank.url.QueryStringUtil;
import com.garlevel.mobilebank.view.TitleBar;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PsbcPayService extends BasePayment {

    static String LOG_TAG = "MobilePSBCPayService";
    private LinearLayout layout;

    public PsbcPayService(Context c, String pf) {
        super(c, pf);
        buildLayout();
    }

    /**
     * Form-encodes each key and value as UTF-8, joins the pairs with &, and drops the final &. For
     * example, {"a":"x y","b":"1"} gives a=x+y&b=1, in the order that keys() returns. An empty
     * object gives an empty string. If a JSONException stops the loop, the pairs built so far are
     * still returned, trimmed the same way.
     */
    private String buildQuery(JSONObject param) {
        StringBuffer sb = new StringBuffer();

        try {
            Iterator<String> it = param.keys();
            while (it.hasNext()) {
                String rawKey = it.next();
                String key = URLEncoder.encode(rawKey, "UTF-8");
                String value = param.getString(rawKey);
                sb.append(key + "=" + URLEncoder.encode(value, "UTF-8") + "&");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return sb.length() == 0 ? "" : sb.toString().substring(0, sb.length() - 1);
    }

    /**
     * Exceptions from startActivity are logged and swallowed, so the caller learns nothing about a
     * failed launch.
     */
    private void launchUri(String uri) {
        try {
            Intent it = new Intent();
            it.setData(Uri.parse(uri));
            it.setAction(Intent.ACTION_VIEW);
            context.startActivity(it);

        } catch (Exception e) {
            Log.d(LOG_TAG, "Exception", e);
        }
    }

    /**
     * Runs from the constructor, so the activity's content changes as soon as the service exists.
     * GONE keeps the page hidden until onGatewayReady sets it to VISIBLE.
     */
    private void buildLayout() {
        // 支付页面
        layout = new LinearLayout(context);
        LinearLayout.LayoutParams lv = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(lv);
        layout.setOrientation(LinearLayout.VERTICAL);

        layout.setBackgroundColor(context.getResources().getColor(R.color.mb_bg_activity));
        TitleBar topBar = new TitleBar(context, "邮政储蓄银行");
        layout.addView(topBar);
        webView.setLayoutParams(lv);
        layout.addView(webView);
        ((Activity) context).setContentView(layout);
        layout.setVisibility(View.GONE);
    }

    @Override
    public String getExtraInfo() {
        // No extra info is supplied for this payment type.
        return null;
    }

    @Override
    public void onGatewayReady(JSONObject JOrder, String url, JSONObject tranData) {
        super.onGatewayReady(JOrder, url, tranData);

        if (isInstalled()) {
            String payUrl = QueryStringUtil.buildQuery(url, tranData, null);
            launchUri(payUrl);
            handled = true;
        } else {
            // 没安装，采用支付页面方式
            layout.setVisibility(View.VISIBLE);
            // Unlike the CMB page, which posts only jsonRequestData, every tranData field is
            // posted here.
            String postData = buildQuery(tranData);
            try {
                webView.postUrl(url, postData.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public boolean isInstalled() {
        return false;
    }

    @Override
    public JSONObject getPayResult() {
        if (!handled) {
            return null;
        }

        Uri payReturnUri = Uri.parse(PayReturnCMBActivity.returnUri);
        try {
            String ret = "{'ret_code':'LE0003','ret_msg':'交易在APP中处理完成'}";
            JSONObject j = new JSONObject(ret);
            return j;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

}
