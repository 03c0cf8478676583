/*
 * Shows an agreement page in a WebView. The title comes from the "agreement_title" extra and falls
 * back to the standard service-agreement text. The page comes from the "agreement_url" extra when
 * present, otherwise it is chosen by the session's card brand.
 */
package com.garlevel.securepay.token.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.garlevel.securepay.token.model.PaymentSession;
import com.garlevel.securepay.token.model.UiText;
import com.garlevel.securepay.token.model.ViewIds;
import com.garlevel.securepay.token.ui.WebLayout;

/**
 * 服务协议Activity。
 * 显示服务协议页面。
 */
public class ProtocolActivity extends BaseActivity {

    private ImageView ivBack;
    private WebView webView;

    private void initViews() {
        setTitleIcon(0);

        initTitle();

        webView = (WebView) findViewById(ViewIds.viewId100200);
        // Enables JavaScript before any URL is loaded.
        webView.getSettings().setJavaScriptEnabled(true);

        // Hides the view with the id that the other activities treat as the title's close icon.
        ivBack = (ImageView)findViewById(ViewIds.viewId100002);
        ivBack.setVisibility(View.GONE);
    }

    private void initTitle() {
        if (getIntent() == null && getIntent().getExtras() == null) {
            setTitle(UiText.serviceAgreement);
            return;
        }

        String agreementTitle = getIntent().getStringExtra("agreement_title");
        // An empty or missing title extra falls back to the default agreement title.
        if (TextUtils.isEmpty(agreementTitle)) {
            agreementTitle = UiText.serviceAgreement;
        }

        setTitle(agreementTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new WebLayout(this));
        initViews();
        loadDefaultPage();
        loadAgreementUrl();
    }

    private void loadDefaultPage() {
        // Only wires the back button and loads no page; loadAgreementUrl below loads it.
        initBackButton();
    }

    private void loadAgreementUrl() {
        if (getIntent() == null || getIntent().getExtras() ==null) {
            loadAgreementByType();
            return;
        }

        // A non-empty URL extra takes precedence over the brand-based choice.
        String agreementUrl = getIntent().getStringExtra("agreement_url");
        if (!TextUtils.isEmpty(agreementUrl)) {
            webView.loadUrl(agreementUrl);
            return;
        }

        loadAgreementByType();
    }

    private void loadAgreementByType() {
        String flag_pay_product = PaymentSession.getCardBrand();

        // Brand "1" or "5" loads the standard agreement page, and "8" loads the installment
        // agreement. Brand "0" and any other value fall through to the default page.
        if(!"0".equals(flag_pay_product)) {
            if("1".equals(flag_pay_product) || "5".equals(flag_pay_product)) {
                webView.loadUrl("https://static.pay-service.example/agreement/agreement_vp.html");
                return;
            }else if("8".equals(flag_pay_product)) {
                webView.loadUrl("https://static.pay-service.example/agreement/installment_agreement.html");
                return;
            }
        }

        webView.loadUrl("https://static.pay-service.example/agreement/agreement.html");
    }
}
