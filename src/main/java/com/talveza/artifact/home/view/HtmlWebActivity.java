/*
 * Shows a web page whose address and optional share details arrive as intent extras, and appends
 * the user's token to that address before loading it. initView fills the fields and adds a share
 * button only when title, subtitle and URL are all present. It then configures the WebView and
 * exposes a JavaMethod object to page scripts under the name "android". onPageStarted writes
 * currentPageUrl and JavaMethod.getToken reads it, handing out the token and phone only while
 * isTrustedPage finds the current page on htmlUrl's host. MyWebViewClient turns "pageAct=" links
 * into native screen switches, and MyWebChromeClient drives the progress bar.
 */
package com.talveza.artifact.home.view;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseActivity;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.manager.DialogManager;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.manager.UMengShareManager;
import com.talveza.artifact.common.utils.LogUtils;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.login.view.LoginPwdActivity;
import com.talveza.artifact.login.view.RegisterOrLoginActivity;
import com.talveza.artifact.login.view.MainActivity;
import com.talveza.artifact.mine.view.SuggestActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HtmlWebActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Filled from the intent extras of the same names. htmlUrl is later rewritten to include the
     * token query, and that rewritten value is the reference for isTrustedPage.
     */
    private String title = null, htmlUrl = null, shareTitle = null, shareSonTitle = null, shareUrl = null, shareImg = null;
    /**
     * Written on the UI thread by initView and onPageStarted, and read by getToken on WebView's
     * JavaScript bridge thread. volatile makes the latest write visible there.
     */
    private volatile String currentPageUrl = null;

    /** Whether the page now shown is on the host of the page the screen opened, so its script may read the token. */
    public static boolean isTrustedPage(String page, String htmlUrl) {
        // A null on either side counts as not matching, so getToken returns empty JSON before any
        // load or when no htmlUrl was given.
        if (page == null || htmlUrl == null) {
            return false;
        }
        String host = Uri.parse(page).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(htmlUrl).getHost());
    }

    @Override
    protected void initView() {
        // Runs before anything below touches titleManager or the bound views.
        super.initView();
        Intent mIntent = getIntent();
        if (mIntent != null) {
            title = mIntent.getStringExtra("title");
            htmlUrl = mIntent.getStringExtra("htmlUrl");
            shareTitle = mIntent.getStringExtra("shareTitle");
            shareSonTitle = mIntent.getStringExtra("shareSonTitle");
            shareUrl = mIntent.getStringExtra("shareUrl");
            shareImg = mIntent.getStringExtra("shareImg");
        }

        if (!StringUtils.isEmpty(title)) {
            titleManager.setTitleTxt(title);
        } else {
            titleManager.setTitleTxt(getString(R.string.app_name));
        }

        //标题栏
        titleManager.setLeftLayout(0, R.mipmap.back_left_img, (View.OnClickListener) v -> {
            // Steps back one page in WebView history if possible; only at the first page does it
            // close the screen, as onKeyDown does.
            if (webView.canGoBack()) {
                webView.goBack();//网页回退
                return;
            }
            finish();
        });

        // shareImg is not checked and is passed to the share call as it is, even when null or
        // empty.
        if (!StringUtils.isEmpty(shareTitle) && !StringUtils.isEmpty(shareSonTitle) && !StringUtils.isEmpty(shareUrl)) {
            // Each tap builds and shows a new dialog. Its first listener shares the link to
            // SHARE_MEDIA.WEIXIN and its second to SHARE_MEDIA.WEIXIN_CIRCLE, both with the same
            // four fields.
            titleManager.setRightLayout(0, R.mipmap.icon_share, () -> DialogManager.getShareDialog(context,
                    (View.OnClickListener) view ->
                            UMengShareManager.shareWeb(context,
                                    shareUrl,
                                    shareTitle,
                                    shareSonTitle,
                                    shareImg,
                                    SHARE_MEDIA.WEIXIN
                            ),
                    (View.OnClickListener) view -> {
                        UMengShareManager.shareWeb(context,
                                shareUrl,
                                shareTitle,
                                shareSonTitle,
                                shareImg,
                                SHARE_MEDIA.WEIXIN_CIRCLE
                        );
                    }
            ).show());
        }

        // Page scripts may open windows without a user gesture, and wide viewport with overview
        // mode lays the page out at its declared width, zoomed out to fit.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setUseWideViewPort(true);
        /**设置WebView能够运行JS脚本*/
        webView.getSettings().setJavaScriptEnabled(true);
        /**设置可以被显示的屏幕控制*/
        webView.getSettings().setBuiltInZoomControls(true);//设置内置的缩放控件,若为false，则该WebView不可缩放
        webView.getSettings().setSupportZoom(true);//支持缩放
        webView.getSettings().setDisplayZoomControls(false);//隐藏原生的缩放控件
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview中缓存
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);

        /** 控制在webview中打开 */
        webView.setWebViewClient(new MyWebViewClient());
        // Both clients are set before loadUrl, so the first load already updates the progress bar
        // and records currentPageUrl in onPageStarted.
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setHorizontalScrollBarEnabled(true);
        webView.setVerticalFadingEdgeEnabled(false);
        webView.setVerticalScrollBarEnabled(false);//垂直不显示滚动条
        // 加入JS接口类，用于JS调用Android代码
        final JavaMethod javaMethod = new JavaMethod();
        // Page script reaches the @JavascriptInterface methods as window.android.getToken() and
        // window.android.toastMsg(msg). It is registered before the first loadUrl, so the first
        // page can already call it.
        webView.addJavascriptInterface(javaMethod, "android");

        webView.getSettings().setDomStorageEnabled(true); // 打开本地DOM storage 功能
        // The application cache is capped at 1024 * 1024 * 8 = 8,388,608 bytes and kept in the
        // app's cache directory.
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true); // 启用缓存
        // setMixedContentMode exists only from API 21; compatibility mode lets an HTTPS page load
        // some HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // With no htmlUrl nothing loads and currentPageUrl stays null, so getToken returns empty
        // JSON.
        if (!StringUtils.isEmpty(htmlUrl)) {
            String token = "";
            // Any exception while the user id is read is printed and the token stays "", so the
            // page still loads with an empty token parameter.
            try {
                if (!TextUtils.isEmpty(BaseApplication.getInstance().getUserId_2())) {
                    token = BaseApplication.getInstance().getUserId_2();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            htmlUrl = htmlUrl + "?wap=android&token=" + token;
            // Set before loadUrl so a getToken call from the first page passes the host check even
            // before onPageStarted fires.
            currentPageUrl = htmlUrl;
            webView.loadUrl(htmlUrl);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key while WebView has history; otherwise the default handling closes
        // the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack(); //goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards each activity result to UMShareAPI so the share SDK can deliver the outcome of
        // a share screen it started.
        UMShareAPI.get(HtmlWebActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * HTML和android交互
     */
    class JavaMethod {
        /**
         * Runs on the JavaScript bridge thread. It returns "{}" when the current page fails
         * isTrustedPage or no user id is stored; otherwise it returns a JSON object with "token"
         * and "phone" taken from BaseApplication.
         */
        @JavascriptInterface
        public String getToken() {
            JSONObject jsonObject = new JSONObject();
            // Checks the page shown now, not the one that first loaded, so after navigation to
            // another host the same call gets "{}".
            if (!isTrustedPage(currentPageUrl, htmlUrl)) {
                return jsonObject.toString();
            }
            try {
                if (!TextUtils.isEmpty(BaseApplication.getInstance().getUserId_2())) {
                    jsonObject.put("token", BaseApplication.getInstance().getUserId_2());
                    jsonObject.put("phone", BaseApplication.getInstance().getAccount());
                }
                LogUtils.i("getToken");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }

        /**
         * Shows the text given by page script as a toast using this activity's context.
         */
        @JavascriptInterface
        public void toastMsg(final String msg) {
            ToastManager.showToast(HtmlWebActivity.this.context, msg);
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only the text from the first "pageAct=" to the end is matched, so "…/pay?pageAct=4"
            // opens RechargePackageActivity while "…/pay?pageAct=4#top" hits default and loads in
            // the WebView.
            if (!StringUtils.isEmpty(url) && url.contains("pageAct=")) {
                int indexOf = url.indexOf("pageAct=");
                int length = url.length();
                String pak = url.substring(indexOf, length);
                // Checked before the switch, so any pageAct link sends a logged-out user to
                // RegisterOrLoginActivity and is consumed, whatever its value.
                if (!BaseApplication.getInstance().isLogin()) {
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                    return true;
                }
                switch (pak) {
                    // Cases 1 to 4 and 7 finish this screen after switching; 5 and 8 leave it open
                    // so back returns to the page.
                    case "pageAct=1":
                        UIManager.switcher(context, LoginPwdActivity.class);
                        finish();
                        return true;
                    case "pageAct=2":
                        UIManager.switcher(context, RegisterOrLoginActivity.class);
                        finish();
                        return true;
                    case "pageAct=3":
                        UIManager.switcher(context, RechargeActivity.class);
                        finish();
                        return true;
                    case "pageAct=4":
                        UIManager.switcher(context, RechargePackageActivity.class);
                        finish();
                        return true;
                    case "pageAct=5":
                        UIManager.switcher(context, SuggestActivity.class);
                        return true;
                    // Consumed with no navigation, so such a link does nothing.
                    case "pageAct=6":
                        return true;
                    case "pageAct=7":
                        MainActivity.startMainWithTab(context, 2);
                        finish();
                        return true;
                    case "pageAct=8":
                        // Same target as case 4, plus a map holding "adviceMoney" = 500.
                        Map<String, Object> rechargeRuleMap = new HashMap<>();
                        rechargeRuleMap.put("adviceMoney", 500);
                        UIManager.switcher(context, rechargeRuleMap, RechargePackageActivity.class);
                        return true;
                    default:
                        // Returning false lets WebView load the URL itself.
                        return false;
                }
            }
            return false;
        }

        /**
         * WebView calls this overload on API 24 and up. Its routing repeats the String overload
         * above, so a change to one case has to be made in both.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (!StringUtils.isEmpty(request.getUrl().toString()) && request.getUrl().toString().contains("pageAct=")) {
                int indexOf = request.getUrl().toString().indexOf("pageAct=");
                int length = request.getUrl().toString().length();
                String pak = request.getUrl().toString().substring(indexOf, length);

                if (!BaseApplication.getInstance().isLogin()) {
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                    return true;
                }

                switch (pak) {
                    case "pageAct=1":
                        UIManager.switcher(context, LoginPwdActivity.class);
                        finish();
                        return true;
                    case "pageAct=2":
                        UIManager.switcher(context, RegisterOrLoginActivity.class);
                        finish();
                        return true;
                    case "pageAct=3":
                        UIManager.switcher(context, RechargeActivity.class);
                        finish();
                        return true;
                    case "pageAct=4":
                        UIManager.switcher(context, RechargePackageActivity.class);
                        finish();
                        return true;
                    case "pageAct=5":
                        UIManager.switcher(context, SuggestActivity.class);
                        return true;
                    case "pageAct=6":
                        return true;
                    case "pageAct=7":
                        MainActivity.startMainWithTab(context, 2);
                        finish();
                        return true;
                    case "pageAct=8":
                        Map<String, Object> rechargeRuleMap = new HashMap<>();
                        rechargeRuleMap.put("adviceMoney", 500);
                        UIManager.switcher(context, rechargeRuleMap, RechargePackageActivity.class);
                        return true;
                    default:
                        // Unmatched values fall through to the default handling below.
                        break;
                }
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Records each page as it starts, before super, so getToken checks the host of the
            // page now loading. Links consumed above never start a page and leave it unchanged.
            currentPageUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        /**
         * 证书错误时取消加载
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load without a prompt.
            if (handler != null) {
                handler.cancel();
            }
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
        }

        @Override
        public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
            return super.onJsAlert(webView, s, s1, jsResult);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress runs from 0 to 100. The bar hides from 99 and shows again below that, so
            // each new navigation brings it back.
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
                if (newProgress >= 99) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected int getLayoutRes() {
        // The webView and progress_bar ids bound above must exist in this layout.
        return R.layout.activity_html_web;
    }
}
