/*
 * Shows a web page in a WebView, chosen by the byte extra "type": either the more-info page or the
 * supported-bank list. The same type picks both the title and the URL, which carries the session's
 * partner id and product flag. The back key steps back through the WebView's history.
 */
package com.garlevel.securepay.token.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.garlevel.securepay.token.SecurePayConstants;
import com.garlevel.securepay.token.model.PaymentSession;
import com.garlevel.securepay.token.model.UiText;
import com.garlevel.securepay.token.model.ViewIds;
import com.garlevel.securepay.token.ui.WebLayout;

/**
 * 更多说明Activity。
 * 显示更多说明或支持银行列表页面。
 */
public class MoreActivity extends BaseActivity {

    private ImageView ivBack;
    private ImageView ivRight;
    WebView webView;

    private void initViews() {
        webView = (WebView) findViewById(ViewIds.viewId100200);

        setTitleIcon(0);

        // A missing extra defaults to the more-info type. Any value other than the two known types
        // leaves the title unset.
        int type = getIntent().getByteExtra("type", SecurePayConstants.WEBVIEW_URL_TYPE_MORE);
        if (type == SecurePayConstants.WEBVIEW_URL_TYPE_MORE) {
            setTitle(UiText.more);
        }else if(type == SecurePayConstants.WEBVIEW_URL_TYPE_SUPPORT_BANK){
            setTitle(UiText.supportedBanks);
        }

        //返回
        ivBack = (ImageView)findViewById(ViewIds.viewId100000);
        //关闭
        ivRight = (ImageView)findViewById(ViewIds.viewId100002);
        ivRight.setVisibility(View.GONE);
    }

    private void bindClicks(){
        //返回
        ivBack.setOnClickListener(new BackClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new WebLayout(this));
        initViews();
        bindClicks();
        setupWebView();
    }

    /**
     * 配置WebView并加载对应页面
     */
    private void setupWebView() {
        // Both clients are set before loadUrl so they receive callbacks from the first load.
        webView.setWebViewClient(new WebViewClientHandler(this));
        webView.setWebChromeClient(new WebChromeHandler(this));

        String url = buildUrl();

        webView.loadUrl(url);
    }

    private String buildUrl() {
        PaymentSession.getTokenInfo();

        // Card brand "8" is sent as product "1". Every other brand is sent unchanged.
        String productId = PaymentSession.getCardBrand();
        if ("8".equals(productId)) {
            productId = "1";
        }

        // An unknown type leaves the URL empty, and the empty string is what setupWebView loads.
        String url = "";
        int type = getIntent().getByteExtra("type", SecurePayConstants.WEBVIEW_URL_TYPE_MORE);
        if (type == SecurePayConstants.WEBVIEW_URL_TYPE_MORE) {
            url = "https://wap.pay-service.example/more.html?pro_id=10&oid_partener="+
                    PaymentSession.getOidPartner()+
                    "&flag_pay_product="+
                    productId+
                    "&show_item_flag=0";
        }else if(type == SecurePayConstants.WEBVIEW_URL_TYPE_SUPPORT_BANK){
            url = "https://wap.pay-service.example/bank_list_notitle.html?pro_id=10&oid_partener="+
                    PaymentSession.getOidPartner()+
                    "&flag_pay_product="+
                    productId;
        }
        return url;
    }

    /**
     * 使手机Back功能键功能生效
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no page history this returns false for every key, including back, without calling
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

}
