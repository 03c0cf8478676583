/*
 * Starts a payment either by opening a URL in an installed app or by posting a form inside the
 * shared webView. onGatewayReady chooses the route with isInstalled, which looks up the package
 * cmb.pb. The app route builds a query URL, opens it with ACTION_VIEW and sets handled. The web
 * route builds a layout with a title bar, wires the back button to CmbBackClickListener and POSTs
 * jsonRequestData. getPayResult reports a fixed LE0003 (handled in app) once handled is set, and
 * null before that.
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
import com.garlevel.mobilebank.url.QueryStringUtil;
import com.garlevel.mobilebank.view.TitleBar;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class CmbPayService extends BasePayment {

    static String LOG_TAG = "MobileCMBPayService";

    public CmbPayService(Context c, String pf) {
        super(c, pf);
    }

    @SuppressWarnings("deprecation")
    private void showPostPage(String url, JSONObject postData) {
        LinearLayout view = new LinearLayout(context);
        LinearLayout.LayoutParams lv = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(lv);
        view.setOrientation(LinearLayout.VERTICAL);

        view.setBackgroundColor(context.getResources().getColor(R.color.mb_bg_activity));
        TitleBar topBar = new TitleBar(context, "招商银行");
        view.addView(topBar);
        webView.setLayoutParams(lv);
        view.addView(webView);
        ((Activity) context).setContentView(view);


        ImageView back = (ImageView) ((Activity) context).findViewById(R.id.mb_iv_title_back);
        back.setOnClickListener(new CmbBackClickListener(this));


        try {
            // Only the jsonRequestData field is sent, URL-encoded as one form field. For example,
            // {"a":1} becomes jsonRequestData=%7B%22a%22%3A1%7D.
            String formData = "jsonRequestData=" + URLEncoder.encode(postData.optString("jsonRequestData"), "UTF-8");
            webView.postUrl(url, formData.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception from startActivity is logged and swallowed, for example when no activity
     * handles the scheme, so callers cannot detect a failed launch.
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

    @Override
    public String getExtraInfo() {
        String returnPrefix = null;
        PackageManager packageManager = null;
        ActivityInfo info = null;
        String pkgName = "";
        try {
            pkgName = this.context.getPackageName();

            packageManager = context.getPackageManager();
            ComponentName cn = new ComponentName(pkgName, "com.yintong.secure.activity.PayReturnCMBActivity");
            info = packageManager.getActivityInfo(cn, PackageManager.GET_META_DATA);
            returnPrefix = info.metaData.getString("CMBINFO");
            if (!returnPrefix.contains("://")) {
                returnPrefix += "://";
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return returnPrefix;
    }

    @Override
    public void onGatewayReady(JSONObject JOrder, String url, JSONObject tranData) {
        super.onGatewayReady(JOrder, url, tranData);

        if (isInstalled()) {
            String payUrl = QueryStringUtil.buildQuery(url, tranData, null);
            launchUri(payUrl);
            // handled is set right after launchUri whether or not the launch succeeded, so
            // getPayResult will report LE0003 either way.
            handled = true;
        } else {
            // 没安装，采用支付页面方式
            showPostPage(url, tranData);
        }


    }

    @Override
    public boolean isInstalled() {
        PackageInfo packageInfo = null;
        try {
            // Flags of 0 request no extra package details. Only the existence check matters:
            // NameNotFoundException leaves packageInfo null, which means not installed.
            packageInfo = context.getPackageManager().getPackageInfo("cmb.pb", 0);
        } catch (PackageManager.NameNotFoundException e) {
            //packageInfo is null
        }
        return packageInfo != null;
    }

    @Override
    public JSONObject getPayResult() {
        if (!handled) {
            return null;
        }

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
