/*
 * Hosts a web page named by the launching Intent, appending wap=android and the stored user token
 * to its address, and turns links that carry a pageAct= marker into jumps to native screens.
 * initView reads the extras, sets up the title bar and the share actions, configures WebSettings,
 * installs MyWebViewClient and MyWebChromeClient, exposes JavaMethod to page script as "android",
 * and then loads the page. MyWebViewClient updates currentPageUrl in onPageStarted, and
 * JavaMethod.getToken reads that value on the script bridge thread to decide whether to return the
 * token. friend() runs first in initView and sends an asynchronous Retrofit request whose reply is
 * handed back through runOnUiThread.
 */
package com.talveza.artifact.home.view.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.talveza.artifact.R;
import com.talveza.artifact.common.ServiceConfig;
import com.talveza.artifact.common.base.BaseActivity;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.manager.DialogManager;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.manager.UMengShareManager;
import com.talveza.artifact.common.net.NetService;
import com.talveza.artifact.common.utils.LogUtils;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.home.view.HtmlWebActivity;
import com.talveza.artifact.home.view.RechargeActivity;
import com.talveza.artifact.home.view.RechargePackageActivity;
import com.talveza.artifact.login.view.LoginPwdActivity;
import com.talveza.artifact.login.view.RegisterOrLoginActivity;
import com.talveza.artifact.login.view.MainActivity;
import com.talveza.artifact.mine.view.SuggestActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HtmlYaoWebActivity extends BaseActivity {
    @Override
    protected int getLayoutRes() {
        // The layout must contain the webView, progress_bar and add_button ids, because the
        // generated binding requires all three views.
        return R.layout.activity_html_web_yao;
    }

    /**
     * These views are filled in by HtmlYaoWebActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.add_button)
    LinearLayout add_button;

    private String title = null;
    private String htmlUrl = null;
    /**
     * This field is volatile because onPageStarted writes it on the UI thread, while getToken
     * reads it on the WebView's JavaScript bridge thread.
     */
    private volatile String currentPageUrl = null;
    /**
     * Each share field stays null when its Intent extra is absent.
     */
    private String shareTitle = null;
    private String shareSonTitle = null;
    private String shareUrl = null;
    private String shareImg = null;

    @Override
    protected void initView() {
        super.initView();
        // friend() is called before the extras are read, so its request uses whatever getUserId_2
        // returns at this moment.
        friend();
        //初始化intent
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            htmlUrl = intent.getStringExtra("htmlUrl");
            shareTitle = intent.getStringExtra("shareTitle");
            shareSonTitle = intent.getStringExtra("shareSonTitle");
            shareUrl = intent.getStringExtra("shareUrl");
            shareImg = intent.getStringExtra("shareImg");
        }
        // When no title extra is given, the app name is shown in the title bar instead.
        if (!StringUtils.isEmpty(title)) {
            titleManager.setTitleTxt(title);
        } else {
            titleManager.setTitleTxt(getString(R.string.app_name));
        }
        // The back arrow steps back through the page history first and closes the activity only
        // when no history is left, the same rule that onKeyDown applies to the hardware key.
        titleManager.setLeftLayout(0, R.mipmap.back_left_img, view -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });
        // The share icon is only added when the title, subtitle and url are all non-empty;
        // shareImg may still be empty.
        if (!StringUtils.isEmpty(shareTitle) && !StringUtils.isEmpty(shareSonTitle) && !StringUtils.isEmpty(shareUrl)) {
            // Both dialog buttons share the same page data; they differ only in the SHARE_MEDIA
            // target, WEIXIN or WEIXIN_CIRCLE.
            titleManager.setRightLayout(0, R.mipmap.icon_share, () -> {
                DialogManager.getShareDialog(context, view -> {
                    UMengShareManager.shareWeb(context, shareUrl, shareTitle, shareSonTitle, shareImg, SHARE_MEDIA.WEIXIN);
                },view->{
                    UMengShareManager.shareWeb(context, shareUrl, shareTitle, shareSonTitle, shareImg, SHARE_MEDIA.WEIXIN_CIRCLE);
                }).show();
            });
        }

        // This button opens the same share dialog, but without the non-empty check that guards the
        // title-bar icon.
        add_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.getShareDialog(context, view -> {
                    UMengShareManager.shareWeb(context, shareUrl, shareTitle, shareSonTitle, shareImg, SHARE_MEDIA.WEIXIN);
                },view->{
                    UMengShareManager.shareWeb(context, shareUrl, shareTitle, shareSonTitle, shareImg, SHARE_MEDIA.WEIXIN_CIRCLE);
                }).show();
            }
        });

        //允许js自动打开窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //支持viewport宽度
        webView.getSettings().setUseWideViewPort(true);
        //设置支持js
        webView.getSettings().setJavaScriptEnabled(true);
        //设置内置的缩放控件
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);
        // LOAD_NO_CACHE makes each load go to the network rather than the HTTP cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //缩小内容以适应屏幕
        webView.getSettings().setLoadWithOverviewMode(true);
        // Both clients are installed before loadUrl, so the first navigation already passes
        // through pageAct handling and onPageStarted.
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        //不显示垂直滚动条
        webView.setHorizontalScrollBarEnabled(true);
        webView.setVerticalFadingEdgeEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        //设置js调用android的方法
        final JavaMethod javaMethod = new JavaMethod();
        // Page script reaches JavaMethod's @JavascriptInterface methods through the global object
        // named "android", for example android.getToken().
        webView.addJavascriptInterface(javaMethod, "android");

        //启用DOM存储和应用缓存
        webView.getSettings().setDomStorageEnabled(true);
        // The cache limit is 1024 * 1024 * 8 = 8,388,608 bytes, that is 8 MiB.
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        //Android 5.0以上按兼容模式处理https页面中的http内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // MIXED_CONTENT_COMPATIBILITY_MODE exists only from LOLLIPOP onward, which is why the
            // SDK check is needed.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //如果不是空的，那么就启动WEBVIEW
        if (!StringUtils.isEmpty(htmlUrl)) {
            //打开具体url
            String token="";
            // The token stays "" when getUserId_2 is empty or any exception is thrown while
            // reading it.
            try {
                if (!TextUtils.isEmpty(BaseApplication.getInstance().getUserId_2())){
                    token=BaseApplication.getInstance().getUserId_2();
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            // For example, a htmlUrl of "page" with token "abc" becomes
            // "page?wap=android&token=abc". htmlUrl itself is reassigned here, so getToken's
            // isTrustedPage later compares against this longer address.
            htmlUrl=htmlUrl+"?wap=android&token="+token+"";
            // currentPageUrl is seeded before loadUrl, so a getToken call made before
            // onPageStarted fires still sees the requested address.
            currentPageUrl = htmlUrl;
            webView.loadUrl(htmlUrl);
        }

    }

    //web视图客户端
    private class MyWebViewClient extends WebViewClient {
        /**
         * WebView calls this String overload on API levels below N. The matched value is the text
         * from "pageAct=" to the end of the URL, so "x?a=1&pageAct=3" yields "pageAct=3".
         * "x?pageAct=3&b=2" yields "pageAct=3&b=2", which falls to default and loads normally.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!StringUtils.isEmpty(url) && url.contains("pageAct=")) {
                int indexActStart = url.indexOf("pageAct=");
                int indexActEnd = url.length();
                String result = url.substring(indexActStart, indexActEnd);
                // The login check runs before the switch. A logged-out user who taps any pageAct
                // link, including unknown values, is sent to RegisterOrLoginActivity, and the load
                // is blocked.
                if (!BaseApplication.getInstance().isLogin()) {
                    //用户没登录不让他点击
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                    return true;
                }
                // Cases 1–4 and 7 close this screen after launching the target. Cases 5 and 8 keep
                // it on the back stack, and case 6 only swallows the navigation.
                switch (result) {
                    case "pageAct=1": {
                        UIManager.switcher(context, LoginPwdActivity.class);
                        finish();
                        return true;
                    }
                    case "pageAct=2": {
                        //注册登录页面
                        UIManager.switcher(context, RegisterOrLoginActivity.class);
                        finish();
                        return true;
                    }
                    case "pageAct=3": {
                        UIManager.switcher(context, RechargeActivity.class);
                        finish();
                        return true;
                    }
                    case "pageAct=4": {
                        UIManager.switcher(context, RechargePackageActivity.class);
                        finish();
                        return true;
                    }
                    case "pageAct=5": {
                        //意见反馈页面
                        UIManager.switcher(context, SuggestActivity.class);
                        return true;
                    }
                    case "pageAct=6": {
                        //拦截，不跳转
                        return true;
                    }
                    case "pageAct=7": {
                        //商城
                        MainActivity.startMainWithTab(context, 2);
                        finish();
                        return true;
                    }
                    case "pageAct=8": {
                        Map<String, Object> map = new HashMap<>();
                        // The value 500 reaches RechargePackageActivity as the "adviceMoney" entry
                        // of the map handed to UIManager.switcher.
                        map.put("adviceMoney", 500);
                        UIManager.switcher(context, map, RechargePackageActivity.class);
                        return true;
                    }
                    default:
                        // Returning false lets the WebView load the URL itself.
                        return false;
                }
            }
            return false;
        }

        /**
         * This request overload is used from N onward and applies the same mapping. Unknown
         * pageAct values fall through to super rather than returning false directly.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (!StringUtils.isEmpty(request.getUrl().toString()) && request.getUrl().toString().contains("pageAct=")) {
                int indexActStart = request.getUrl().toString().indexOf("pageAct=");
                int indexActEnd = request.getUrl().toString().length();
                String result = request.getUrl().toString().substring(indexActStart, indexActEnd);
                if (!BaseApplication.getInstance().isLogin()) {
                    //用户没登录不让他点击
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                    return true;
                }
                switch (result) {
                    case "pageAct=1": {
                        UIManager.switcher(context, LoginPwdActivity.class);
                        finish();
                        return true;
                    }
                    case "pageAct=2": {
                        //注册登录页面
                        UIManager.switcher(context, RegisterOrLoginActivity.class);
                        finish();
                        return true;
                    }
                    case "pageAct=3": {
                        UIManager.switcher(context, RechargeActivity.class);
                        finish();
                        return true;
                    }
                    case "pageAct=4": {
                        UIManager.switcher(context, RechargePackageActivity.class);
                        finish();
                        return true;
                    }
                    case "pageAct=5": {
                        //意见反馈页面
                        UIManager.switcher(context, SuggestActivity.class);
                        return true;
                    }
                    case "pageAct=6": {
                        //拦截，不跳转
                        return true;
                    }
                    case "pageAct=7": {
                        //商城
                        MainActivity.startMainWithTab(context, 2);
                        finish();
                        return true;
                    }
                    case "pageAct=8": {
                        Map<String, Object> map = new HashMap<>();
                        map.put("adviceMoney", 500);
                        UIManager.switcher(context, map, RechargePackageActivity.class);
                        return true;
                    }
                }
            }
            // Non-pageAct URLs get the default WebViewClient decision, which leaves loading to the
            // WebView.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each page start overwrites the recorded address, so getToken judges the page that is
            // actually loading, not the one first requested.
            currentPageUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        /**
         * 当SSL错误时执行该方法
         *
         * @param view    the WebView that is initiating the callback.
         * @param handler an SslErrorHandler object that handles the user's response.
         * @param error   the SSL error object.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling the handler stops the load of any page whose certificate check failed.
            if (handler != null) {
                handler.cancel();
            }
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult jsResult) {
            return super.onJsAlert(view, url, message, jsResult);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // The null check guards against progress callbacks that arrive after unbind has
            // cleared the field.
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
                // The bar is hidden at 99 or 100 and shown below that, so it reappears whenever a
                // new load restarts near 0.
                if (newProgress >= 99) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    // 返回键优先让网页后退
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While page history exists, the back key navigates within the page and is consumed, and
        // only then does it close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            // 返回上一个页面
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //让js调用android方法
    class JavaMethod {
        /**
         * This method returns "{}" unless HtmlWebActivity.isTrustedPage accepts currentPageUrl
         * against htmlUrl. When it does, token and phone are added only if getUserId_2 is
         * non-empty; otherwise "{}" is still returned.
         */
        @JavascriptInterface
        public String getToken() {
            JSONObject jsonObject = new JSONObject();
            if (!HtmlWebActivity.isTrustedPage(currentPageUrl, htmlUrl)) {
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

        @JavascriptInterface
        public void toastMsg(String msg) {
            // This shows the text that page script passes in as a toast in this activity.
            ToastManager.showToast(context, msg);
        }

    }


    //分享
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded to UMShareAPI so the share SDK can finish the share flow
        // started from the dialog.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }



    /**
     * Each call builds a new Retrofit against ServiceConfig.getRootUrl with a Gson converter and
     * enqueues getyao for the current getUserId_2. The enqueue does not block initView.
     */
    public void friend() {
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(ServiceConfig.getRootUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        NetService netService=retrofit.create(NetService.class);
        Call<Object> call=netService.getyao(BaseApplication.getInstance().getUserId_2());

        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // An empty body ends the callback without calling chend or logging.
                if (response.body() == null) {
                    return;
                }

                String s=response.body().toString();
                // runOnUiThread moves chend onto the UI thread, whichever thread this callback
                // runs on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        chend(s);
                    }
                });

                Log.e("myy112",s);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // A failure is only logged, and the page keeps working without the result.
                Log.e("myy112","失败");
            }
        });
    }


    private void chend(String s){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });

    }

}
