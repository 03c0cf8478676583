/*
 * Shows the details of a physical-goods mall order. On start it reads the order id from the
 * launching intent and asks the presenter to load it, and the presenter answers through the three
 * view callbacks below. onMallOrderDetailsData fills every field from the returned model: it turns
 * the JSON attribute list into a spec line, the money and points into a plain total and an HTML
 * pay amount with mixed sizes, and the status codes into a label. The logistics row appears only
 * for paid orders, and once the order has shipped it opens a web page with the courier details.
 * onGetDataLoading swaps the content with the loading screen, and onNetLoadingFail offers a retry
 * with the same id.
 */
package com.talveza.artifact.mine.view;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talveza.artifact.GlideApp;
import com.talveza.artifact.R;
import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.manager.AppLoadingManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.utils.CustomerTagHandler;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.home.view.HtmlNoWebActivity;
import com.talveza.artifact.mall.model.GoodsSize;
import com.talveza.artifact.mall.model.MallOrderCheckStandModel;
import com.talveza.artifact.mine.impl.MallOrderDetailsView;
import com.talveza.artifact.mine.presenter.MallOrderDetailsPresenter;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallActualOrderDetailsActivity extends BasePresenterActivity<MallOrderDetailsPresenter> implements MallOrderDetailsView {

    @BindView(R.id.goods_img)
    ImageView goodsImg;
    @BindView(R.id.name_tv)
    TextView nameTv;
    //总金额
    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;
    //支付金额
    @BindView(R.id.pay_money_tv)
    TextView payMoneyTv;



    //订单编号
    @BindView(R.id.order_no_tv)
    TextView orderNoTv;
    //数量
    @BindView(R.id.num_tv)
    TextView numTv;
    //下单时间
    @BindView(R.id.place_time_tv)
    TextView placeTimeTv;
    //支付时间
    @BindView(R.id.pay_time_tv)
    TextView payTimeTv;
    //状态
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.title1_tv)
    TextView title1_tv;
    @BindView(R.id.tvPrice)
    TextView tvPrice;

    @BindView(R.id.sv)
    ScrollView sv;

    //备注
    @BindView(R.id.remark_ll)
    LinearLayout remarkLl;
    @BindView(R.id.remark_tv)
    TextView remarkTv;

    @BindView(R.id.address_name_tv)
    TextView addressNameTv;
    @BindView(R.id.phone_tv)//收货人电话
    TextView phone_tv;
    @BindView(R.id.address_details_tv)
    TextView addressDetailsTv;

    /**
     * Order id taken from the intent; it is kept so the retry in onNetLoadingFail asks for the
     * same order.
     */
    private String id;
    //支付方式
    @BindView(R.id.pay_way_tv)
    TextView payWayTv;

    //物流信息
    @BindView(R.id.kd_ll)
    LinearLayout kdLl;
    @BindView(R.id.kd_status_tv)
    TextView kdStatusTv;


    @Override
    public MallOrderDetailsPresenter setPresenter() {
        return new MallOrderDetailsPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mall_actual_order_details_one;
    }

    @Override
    protected boolean enableLoading() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        // The presenter learns about this view before any request, so its callbacks have a target.
        mPresenter.setMallOrderDetailsView(this);
        titleManager.setTitleTxt("订单详情");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);

        // The loading screen is shown before the request, and onGetDataLoading later replaces it.
        mPresenter.initLoadingView();
        // The id arrives as the "id" string extra; when the extra is absent it is null and is
        // passed to the presenter as is.
        id = getIntent().getStringExtra("id");
        mPresenter.getMallOrderDetailsInfo(context, id);
    }

    @Override
    public void onMallOrderDetailsData(final MallOrderCheckStandModel model) {
        // When the response or its order is missing nothing is drawn, so every view keeps its
        // layout default.
        if (model == null || model.getMallOrder() == null) {
            return;
        }

        RequestOptions placeOptions = new RequestOptions().placeholder(R.mipmap.no_square_banner);
        // The placeholder stays in place until the image loads.
        GlideApp.with(context).asDrawable().load(model.getMallOrder().getImg()).apply(placeOptions).into(goodsImg);

        if (model.getMallOrder().getGoodsName() != null) {
            nameTv.setText(model.getMallOrder().getGoodsName());
        }

        // The attribute name field holds a JSON array of GoodsSize objects, and each one becomes
        // "name:value ". For example, Color with ["Red"] and Size with ["L"] give "Color:Red
        // Size:L ". An empty field or an empty list leaves the spec text unchanged.
        if (!TextUtils.isEmpty(model.getMallOrder().getMallAttrName())) {
            Type listType = new TypeToken<List<GoodsSize>>() {
            }.getType();
            List<GoodsSize> goodsSizeList = new Gson().fromJson(model.getMallOrder().getMallAttrName(), listType);
            if (goodsSizeList != null && goodsSizeList.size() > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                for (GoodsSize item : goodsSizeList) {
                    stringBuilder.append(item.getAttrName()).append(":");
                    if (item.getAttrValue() != null) {
                        for (String str : item.getAttrValue()) {
                            stringBuilder.append(str).append(" ");
                        }
                    }
                }
                title1_tv.setText(stringBuilder);
            }
        }


        if (model.getMallOrder().getNum() != null) {
            // Quantity is shown with an "x" prefix, so 2 becomes "x2".
            numTv.setText("x" + model.getMallOrder().getNum());
        }

        StringBuilder content1 = new StringBuilder();
        String price = "";
        String point = "";
        // Missing money becomes the empty string, which below means the order has no cash part.
        if (TextUtils.isEmpty(model.getMallOrder().getMoney())) {
            price = "";
        } else {
            price = model.getMallOrder().getMoney();
        }
        try {
            // A money string that contains ".0" and parses to zero, such as "0.00", is blanked so
            // that the order shows points only. Any exception inside this block is printed and
            // leaves price unchanged.
            if (price.contains(".0")) {
                if (Double.parseDouble(price) == 0) {
                    price = "";
                }
            }
            BigDecimal itemPrice1 = new BigDecimal(String.valueOf(model.getMallOrder().getNum()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A zero point value likewise means the order has no points part.
        if (model.getMallOrder().getMallPoint() == 0) {
            point = "";
        } else {
            point = String.valueOf(model.getMallOrder().getMallPoint());
        }
        String content2 = "";
        // Three layouts are possible: cash plus points, cash only, or points only. If both parts
        // are empty, both texts stay empty. content1 is the plain total line and content2 is the
        // HTML pay line.
        if (!"".equals(price) && !"".equals(point)) {
            //金额
            BigDecimal itemPrice = new BigDecimal(price);
            content1.append(getString(R.string.unit_money)).append(price).append("+").append(point).append(getString(R.string.integral));
            // Rounding to two places guarantees a fractional part, so the split below always
            // yields two pieces. Money "12.5" with 100 points gives "12.50", which splits into
            // "12" and "50" and shows as a small ¥, a large 12, a small .50, then a large 100 and
            // a small points label.
            itemPrice = itemPrice.setScale(2, BigDecimal.ROUND_HALF_UP);//保留2位小数
            String priceStr[] = itemPrice.toPlainString().split("\\.");
            content2 = "<font><size value='13'>¥</size></font>" + "<font><size value='21'>" + priceStr[0] + "</size></font>" + "<font><size value='13'>." + priceStr[1] + "</size></font>" + "<font> + <size value='21'>" + point + "</size></font><font><size value='13'>积分</size></font>";
        } else if (!"".equals(price)) {
            BigDecimal itemPrice = new BigDecimal(price);
            content1.append(getString(R.string.unit_money)).append(price);
            itemPrice = itemPrice.setScale(2, BigDecimal.ROUND_HALF_UP);//保留2位小数
            String priceStr[] = itemPrice.toPlainString().split("\\.");
            content2 = "<font><size value='13'>¥</size></font>" + "<font><size value='21'>" + priceStr[0] + "</size></font>" + "<font><size value='13'>." + priceStr[1] + "</size></font>";
        } else if (!"".equals(point)) {
            BigDecimal itemPrice = new BigDecimal(point);
            content1.append(point).append(getString(R.string.integral));
            content2 = "<font><size value='21'>" + point + "</size></font><font><size value='13'>积分</size></font>";
        }

        // The separate prices field, when present, is shown with the currency unit prefix.
        if (!TextUtils.isEmpty(model.getPrices())) {
            tvPrice.setText(getString(R.string.unit_money) + model.getPrices());
        }

        totalMoneyTv.setText(content1);

        // The <size> tags are not standard HTML, so Html.fromHtml hands them to the
        // CustomerTagHandler. The overload that takes FROM_HTML_MODE_LEGACY exists from API 24,
        // and older devices use the three-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            payMoneyTv.setText(Html.fromHtml(content2, Html.FROM_HTML_MODE_LEGACY, null, new CustomerTagHandler(this)));
        } else {
            payMoneyTv.setText(Html.fromHtml(content2, null, new CustomerTagHandler(this)));
        }


        if (model.getMallOrder().getOrderno() != null) {
            orderNoTv.setText(model.getMallOrder().getOrderno());
        }
        if (model.getMallOrder().getCreateDateStr() != null) {
            placeTimeTv.setText("" + model.getMallOrder().getCreateDateStr());
        }
        // An order without a pay time shows "--".
        if (model.getMallOrder().getPayDateStr() != null) {
            payTimeTv.setText(model.getMallOrder().getPayDateStr());
        } else {
            payTimeTv.setText("--");
        }
        if (!StringUtils.isEmpty(model.getMallOrder().getPayTypeStr())) {
            payWayTv.setText("" + model.getMallOrder().getPayTypeStr());
        }
        // Status codes map as "0" awaiting payment, "1" paying, "2" paid, "3" timed out and "4"
        // invalid. A null or any other value leaves the status text untouched.
        if (model.getMallOrder().getStatus() != null && model.getMallOrder().getStatus().equals("0")) {
            statusTv.setText("待支付");
        } else if (model.getMallOrder().getStatus() != null && model.getMallOrder().getStatus().equals("1")) {
            statusTv.setText("支付中");
        } else if (model.getMallOrder().getStatus() != null && model.getMallOrder().getStatus().equals("2")) {
            // For paid orders the shipping status refines the label: "0" awaiting shipment, "1"
            // shipped, "2" completed. Any other shipping value keeps the paid label.
            statusTv.setText("已支付");
            if (model.getMallOrder().getSendStatus() != null && model.getMallOrder().getSendStatus().equals("0")) {
                statusTv.setText("待发货");
            } else if (model.getMallOrder().getSendStatus() != null && model.getMallOrder().getSendStatus().equals("1")) {
                statusTv.setText("已发货");
            } else if (model.getMallOrder().getSendStatus() != null && model.getMallOrder().getSendStatus().equals("2")) {
                statusTv.setText("已完成");
            }
        } else if (model.getMallOrder().getStatus() != null && model.getMallOrder().getStatus().equals("3")) {
            statusTv.setText("订单超时");
        } else if (model.getMallOrder().getStatus() != null && model.getMallOrder().getStatus().equals("4")) {
            statusTv.setText("已失效");
        }

        // The remark row is hidden when the remark is null or empty.
        if (TextUtils.isEmpty(model.getMallOrder().getRemark())) {
            remarkLl.setVisibility(View.GONE);
        } else {
            remarkLl.setVisibility(View.VISIBLE);
            remarkTv.setText(model.getMallOrder().getRemark());
        }

        // The address name is written to addressDetailsTv and the address to addressNameTv.
        if (model.getMallOrder().getAddressName() != null) {
            addressDetailsTv.setText(model.getMallOrder().getAddressName());
            //收货人
        }
        if (model.getMallOrder().getAddress() != null) {//详细地址
            addressNameTv.setText(model.getMallOrder().getAddress());
        }
        if (!TextUtils.isEmpty(model.getMallOrder().getAddressPhone())) {
            phone_tv.setText(model.getMallOrder().getAddressPhone());
            //收货人电话
        }

        // The logistics row is visible only for status "2". Its status text and click action are
        // set only when sendStatus is "1" or "2", so a paid but unshipped order shows the row with
        // no tap action.
        if (model.getMallOrder().getStatus() != null && model.getMallOrder().getStatus().equals("2")) {
            kdLl.setVisibility(View.VISIBLE);
            if (model.getMallOrder().getSendStatus() != null && (model.getMallOrder().getSendStatus().equals("1") || model.getMallOrder().getSendStatus().equals("2"))) {
                kdStatusTv.setVisibility(View.VISIBLE);
                kdLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String wltcStr = "";
                        try {
                            // The courier type name is URL-encoded twice. A space becomes "+" and
                            // then "%2B", and a byte escape such as "%E7" becomes "%25E7". If the
                            // encoding is unsupported, an empty string is sent instead.
                            String encode = URLEncoder.encode(model.getMallOrder().getWltypeStr(), "UTF-8");
                            wltcStr = URLEncoder.encode(encode, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            wltcStr = "";
                            e.printStackTrace();
                        }
                        Map<String, String> params = new HashMap<>();
                        params.put("title", "物流信息");
                        // The page URL carries the post id, order number, courier type and the
                        // double-encoded type name as query parameters, and opens in
                        // HtmlNoWebActivity under a fixed title.
                        params.put("htmlUrl", UrlConfig.COURIER_INFO + "?id=" + model.getMallOrder().getPostid() + "&orderno=" + model.getMallOrder().getOrderno() + "&type=" + model.getMallOrder().getWltype() + "&typeStr=" + wltcStr);
                        UIManager.switcher(MallActualOrderDetailsActivity.this.context, params, HtmlNoWebActivity.class);
                    }
                });
            } else {
                kdStatusTv.setVisibility(View.GONE);
            }
        } else {
            kdLl.setVisibility(View.GONE);
        }

    }

    @Override
    public void onGetDataLoading(boolean isShow) {
        // true means data arrived, so the content is shown and the loading screen is dismissed;
        // false hides the content behind the loading screen.
        if (isShow) {
            sv.setVisibility(View.VISIBLE);
            appLoadingManager.networkSuccess();
        } else {
            sv.setVisibility(View.GONE);
            appLoadingManager.initLoadingView();
        }
    }

    @Override
    public void onNetLoadingFail() {
        // On network failure the loading manager shows its failure screen, and its confirm action
        // repeats the same request with the stored id.
        appLoadingManager.networkFail(new AppLoadingManager.I0nClickListener() {
            @Override
            public void onConfirm() {
                mPresenter.getMallOrderDetailsInfo(context, id);
            }
        });
    }
}
