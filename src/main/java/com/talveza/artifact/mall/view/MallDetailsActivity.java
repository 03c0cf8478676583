/*
 * Shows one mall product. Prices and points come from intent extras and are rendered at once,
 * while the product record is fetched through MallDetailsPresenter, which calls back
 * onMallDetailsData to fill the image, the name and two HTML WebViews. The buy button requires a
 * login and a loaded record, then opens GoodsSizeActivity. When an order is created,
 * onMallOrderData opens checkout and sets isOnResumeUpdate so that the details reload on return.
 * Any BusMallOrder event closes this screen.
 */
package com.talveza.artifact.mall.view;

import android.net.http.SslError;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.talveza.artifact.GlideApp;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.eventbus.BusMallOrder;
import com.talveza.artifact.common.manager.DialogManager;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.utils.CustomerTagHandler;
import com.talveza.artifact.common.utils.Utils;
import com.talveza.artifact.login.view.RegisterOrLoginActivity;
import com.talveza.artifact.mall.impl.MallDetailsView;
import com.talveza.artifact.mall.model.MallDetailsModel;
import com.talveza.artifact.mall.model.MallOrderModel;
import com.talveza.artifact.mall.presenter.MallDetailsPresenter;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情
 */
public class MallDetailsActivity extends BasePresenterActivity<MallDetailsPresenter> implements MallDetailsView {
    @BindView(R.id.goods_img)
    ImageView goodsImg;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.introduce_web)
    WebView introduceWeb;
    @BindView(R.id.buy_web)
    WebView buyWeb;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvZero)
    TextView tvZero;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.jifen)
    TextView jifen;
    private String id;//商品id
    private String jifens;

    /**
     * Set only in onMallDetailsData and only when the record carries goods, so a non-null model
     * always has a non-null getJysqMallGoods; the buy handler relies on that.
     */
    private MallDetailsModel model;
    @BindView(R.id.tvTotalPricesText)//积分加人民币
            TextView tvTotalPricesText;

    private double prices;
    /**
     * Chooses which price layout initView builds and is passed on unchanged to GoodsSizeActivity.
     */
    private String Type;
    private double deAmout;
    private String dePoint;
    private String goodsPoint;

    /**
     * Runs on the main thread because of ThreadMode.MAIN, and receives events only because
     * enableEventBus returns true; any BusMallOrder ends this screen, whatever it contains.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(BusMallOrder busMallOrder) {
        finish();
    }

    @Override
    public MallDetailsPresenter setPresenter() {
        return new MallDetailsPresenter(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mall_details_one;
    }

    @Override
    protected boolean enableEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.setMallDetailsView(this);
        titleManager.setTitleTxt("商品详情");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        id = getIntent().getStringExtra("id");
        Type = getIntent().getStringExtra("Type");
        // dePoint is read as an int extra with default 0 and kept as text for display and
        // forwarding; deAmout defaults to 0.01 when the extra is absent.
        dePoint = String.valueOf(getIntent().getIntExtra("dePoint", 0));
        deAmout = getIntent().getDoubleExtra("deAmout", 0.01);
        goodsPoint =getIntent().getStringExtra("goodsPoint");
        prices = getIntent().getDoubleExtra("prices", 0);

        Log.e("myy112","Type="+Type+"dePoint="+dePoint+"deAmout="+deAmout+"goodsPoint="+goodsPoint+"prices="+prices);
        // The details request is asynchronous; the price views below are filled from extras
        // without waiting for it.
        mPresenter.getMallDetails(context, id);

        // Example: prices 12.5 gives "12.50", which splits into "12" and "50". str then renders a
        // small ¥, a large 12 and a small .50 through CustomerTagHandler's size tags. Scale 2
        // always produces a dot, so ps[1] exists.
        String pp = new BigDecimal(prices)
                .setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString();
        String[] ps = pp.split("\\.");
        String str = "<font><size value='12'>¥</size></font>" + "<font><size value='18'>" + ps[0]
                + "</size></font>" + "<font><size value='12'>." + ps[1] + "</size></font>";
        // Type is dereferenced here, so the launching intent must supply the "Type" extra.
        if (Type.equals("0")){//按原价销售
            tvPrice.setText(Html.fromHtml(str, null, new CustomerTagHandler(this)));
            // getText().toString() drops the size spans, so the total line shows plain text such
            // as "¥12.50".
            tvTotalPricesText.setText(tvPrice.getText().toString() );
        }else if (Type.equals("1")){//打折销售
            BigDecimal add =  new BigDecimal(deAmout);
            String pp1 = new BigDecimal(prices)
                    .subtract(add)
                    .setScale(0, BigDecimal.ROUND_HALF_UP)
                    .toPlainString();
            String str1 = "<font><size value='12'>¥</size></font>" +   pp1;

            tvPrice.setText(Html.fromHtml(str1, null, new CustomerTagHandler(this)));

            jifen.setText(dePoint + "积分");
            // With price 12.50, deAmout 2.50 and dePoint 300, the total reads "¥10+300积分".
            tvTotalPricesText.setText(tvPrice.getText().toString() + "+" + jifen.getText().toString());
        }else {//全积分抵扣
            // The price view shows only the goodsPoint extra with the points unit, and the total
            // copies it.
            tvPrice.setText(goodsPoint + "积分");
            tvTotalPricesText.setText(tvPrice.getText().toString());
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // onMallOrderData sets this flag before opening checkout, so returning from checkout
        // refetches the details once and clears the flag.
        if (isOnResumeUpdate) {
            isOnResumeUpdate = false;
            mPresenter.getMallDetails(context, id);
        }
    }

    @OnClick({R.id.buy_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buy_btn:
                // Utils.isFastClick gates repeated taps on top of the binding's debouncing.
                if (Utils.isFastClick()) return;
                // When the user is not logged in, confirming the dialog opens the login screen and
                // closes this one; cancelling does nothing, and no order flow starts.
                if (!BaseApplication.getInstance().isLogin()) {
                    DialogManager.showHintDialog(context, "请先登录", new DialogManager.IOnClickListener() {
                        @Override
                        public void onConfirm() {
                            UIManager.switcher(context, RegisterOrLoginActivity.class);
                            finish();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                // Relies on a non-null model implying non-null goods, as set in onMallDetailsData.
                // Goods of type "1" receive the pricing values and the displayed price strings;
                // other goods receive only the record.
                if (model != null && model.getJysqMallGoods().getGoodsType() != null
                        && model.getJysqMallGoods().getGoodsType().equals("1")) {
                    map.put("HykMallGoods", model.getJysqMallGoods());
                    map.put("Type", Type);
                    map.put("deAmout", deAmout);
                    map.put("dePoint", dePoint);
                    map.put("goodsPoint", goodsPoint);
                    map.put("prices", prices);
                    map.put("tvPrice", tvPrice.getText().toString());
                    map.put("tvTotalPricesText", tvTotalPricesText.getText().toString());
                    UIManager.switcherBottom(context, map, GoodsSizeActivity.class);
                } else {
                    if (model != null && model.getJysqMallGoods() != null) {
                        map.put("HykMallGoods", model.getJysqMallGoods());
                        UIManager.switcherBottom(context, map, GoodsSizeActivity.class);
                    } else {
                        // Reached when the details request has not yet returned goods.
                        ToastManager.showToast(context, "未获取到商品信息");
                    }
                }
                break;
        }
    }

    @Override
    public void onMallDetailsData(MallDetailsModel model) {
        // Any exception while filling views is printed and swallowed, which can leave the screen
        // partly filled.
        try {
            if (model != null) {
                if (model.getJysqMallGoods() != null) {
                    // A reply without goods leaves any earlier model in place.
                    this.model = model;
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.no_square_details_banner);
                    GlideApp.with(context)
                            .asDrawable()
                            .load(model.getJysqMallGoods().getImg())
                            .apply(options)
                            .into(goodsImg);
                    if (model.getJysqMallGoods().getGoodsName() != null) {
                        nameTv.setText(model.getJysqMallGoods().getGoodsName());
                    }

                    String str = getString(R.string.stock_text) + "  " + model.getJysqMallGoods().getStock();
                    if (model.getJysqMallGoods().getIntrocture() != null) {
                        setHtmlData(introduceWeb, model.getJysqMallGoods().getIntrocture());
                    }
                    if (model.getJysqMallGoods().getMess() != null) {
                        setHtmlData(buyWeb, model.getJysqMallGoods().getMess());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMallOrderData(MallOrderModel model) {
        // Only a reply carrying an order record opens checkout, passing the record's id under
        // "id"; a null reply or record is ignored without any message.
        if (model != null) {
            if (model.getJysqMallOrder() != null) {
                ToastManager.showToast(context, "创建订单成功");
                isOnResumeUpdate = true;
                Map<String, Object> map = new HashMap<>();
                map.put("id", model.getJysqMallOrder().getId());
                UIManager.switcher(context, map, MallCheckStandActivity.class);
            }
        }
    }

    /**
     * Shared by both WebViews: sets layout, JavaScript and zoom, installs MyWebViewClient so that
     * images are resized after loading, then loads the HTML string directly.
     */
    private void setHtmlData(WebView webView, String content) {
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);//允许在 https 内容中加载 http 资源
        }
        webView.getSettings().setUseWideViewPort(true);//adapt the size
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        WebSettings mWebSettings = webView.getSettings();
        //如果访问的页面中有Javascript，则WebView必须设置支持Javascript
        mWebSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new MyWebViewClient());
        mWebSettings.setBuiltInZoomControls(false); // 关闭内置缩放控件
        mWebSettings.setSupportZoom(false);//缩放
        mWebSettings.setDisplayZoomControls(false);//缩放
        mWebSettings.setTextSize(WebSettings.TextSize.LARGEST);
        // With a null base URL, relative links in the HTML have nothing to resolve against; the
        // content is decoded as UTF-8.
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    //调整图片自适应，这里为什么要调整大小在WebViewClient中的onPageFinished调用，为了要把图片调整到手机屏幕的大小，所以要等页面加载完后才调整，
    private void imgReset(WebView webView) {
        // Needs JavaScript enabled, as setHtmlData does. The script widens every img to the page
        // width and sets its height to auto, which keeps the aspect ratio.
        webView.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName('img'); "
                + "for(var i=0;i<objs.length;i++)  " + "{"
                + "var img = objs[i];"
                + "       img.style.width = '100%';       img.style.height = 'auto';   " + "}"
                + "})()");
    }

    //WebViewClient主要帮助WebView处理各种通知、请求事件
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            //页面加载完后调整图片的大小
            super.onPageFinished(view, url);
            // Runs after every finished load in this view, so images are resized each time.
            imgReset(view);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            try {
                if (Build.VERSION.SDK_INT >= 21) {
                    view.loadUrl(request.getUrl().toString());//加载新的url
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling aborts any page or resource whose certificate check fails, so that
            // content does not load.
            handler.cancel();
        }
    }
}
