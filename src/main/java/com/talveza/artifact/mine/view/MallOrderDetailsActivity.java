/*
 * Shows the details of a mall order in a simpler layout without address, spec or logistics rows.
 * The order id from the launching intent goes to the presenter, which answers through
 * onMallOrderDetailsData, onGetDataLoading and onNetLoadingFail. The data callback writes the
 * image, name, money, points, quantity, order number, times, payment way and a status label
 * straight from the model, adding only fixed prefixes and suffixes. The loading callbacks swap the
 * content with the loading screen and offer a retry with the stored id.
 */
package com.talveza.artifact.mine.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import com.talveza.artifact.GlideApp;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.manager.AppLoadingManager;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.mall.model.MallOrderCheckStandModel;
import com.talveza.artifact.mine.impl.MallOrderDetailsView;
import com.talveza.artifact.mine.presenter.MallOrderDetailsPresenter;

public class MallOrderDetailsActivity extends BasePresenterActivity<MallOrderDetailsPresenter> implements MallOrderDetailsView {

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

    @BindView(R.id.tvPointTotal)
    TextView tvPointTotal;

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

    @BindView(R.id.sv)
    ScrollView sv;

    /**
     * Order id taken from the intent; it is kept so the retry in onNetLoadingFail asks for the
     * same order.
     */
    private String id;
    //支付方式
    @BindView(R.id.pay_way_tv)
    TextView payWayTv;

    @Override
    public MallOrderDetailsPresenter setPresenter() {
        return new MallOrderDetailsPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mall_order_details;
    }

    @Override
    protected boolean enableLoading() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        // The view is registered with the presenter before the request, so the callbacks below
        // have a target.
        mPresenter.setMallOrderDetailsView(this);
        titleManager.setTitleTxt("订单详情");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);

        // The loading screen is shown first, then the order is requested with the "id" extra,
        // which is null when absent.
        mPresenter.initLoadingView();
        id = getIntent().getStringExtra("id");
        mPresenter.getMallOrderDetailsInfo(context, id);
    }

    @Override
    public void onMallOrderDetailsData(MallOrderCheckStandModel model) {
        // When the response or its order is missing, the layout is left as it is.
        if (model == null || model.getMallOrder() == null) {
            return;
        }

        RequestOptions placeOptions = new RequestOptions().placeholder(R.mipmap.no_square_banner);
        // The placeholder shows until the image loads.
        GlideApp.with(context).asDrawable().load(model.getMallOrder().getImg()).apply(placeOptions).into(goodsImg);

        if (model.getMallOrder().getGoodsName() != null) {
            nameTv.setText(model.getMallOrder().getGoodsName());
        }
        // Money is shown twice: the total with a "元" suffix and the pay amount with the currency
        // unit prefix. For example, "12.5" gives "12.5元" and the unit followed by "12.5". Null
        // money leaves both views untouched.
        if (model.getMallOrder().getMoney() != null) {
            totalMoneyTv.setText(model.getMallOrder().getMoney() + "元");
            payMoneyTv.setText(getString(R.string.unit_money) + model.getMallOrder().getMoney());
        }
        // Points appear only when non-zero, followed by the integral label. A zero value keeps the
        // layout default.
        if (model.getMallOrder().getMallPoint() != 0) {
            tvPointTotal.setText(model.getMallOrder().getMallPoint() + getString(R.string.integral));
        }
        if (model.getMallOrder().getNum() != null) {
            numTv.setText(model.getMallOrder().getNum());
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
        // Status codes map as "0" awaiting payment, "1" paying, "3" timed out and "4" invalid. For
        // "2" the shipping status picks the text: "0" awaiting shipment, "1" shipped, "2"
        // completed.
        if (model.getMallOrder().getStatus() != null && model.getMallOrder().getStatus().equals("0")) {
            statusTv.setText("待支付");
        } else if (model.getMallOrder().getStatus() != null && model.getMallOrder().getStatus().equals("1")) {
            statusTv.setText("支付中");
        } else if (model.getMallOrder().getStatus() != null && model.getMallOrder().getStatus().equals("2")) {
            if (model.getMallOrder().getSendStatus() != null && model.getMallOrder().getSendStatus().equals("0")) {
                statusTv.setText("待发货");
            } else if (model.getMallOrder().getSendStatus() != null && model.getMallOrder().getSendStatus().equals("1")) {
                statusTv.setText("已发货");
            }else if (model.getMallOrder().getSendStatus() != null && model.getMallOrder().getSendStatus().equals("2")) {
                statusTv.setText("已完成");
            }
            // Every status "2" order gets the green background, even when the shipping status
            // matches none of the cases above and the text stays unchanged.
            statusTv.setBackgroundResource(R.mipmap.order_status_img_green);
        } else if (model.getMallOrder().getStatus() != null && model.getMallOrder().getStatus().equals("3")) {
            statusTv.setText("订单超时");
        } else if (model.getMallOrder().getStatus() != null && model.getMallOrder().getStatus().equals("4")) {
            statusTv.setText("已失效");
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
        // On network failure the loading manager shows its failure screen, and confirming repeats
        // the request with the stored id.
        appLoadingManager.networkFail(new AppLoadingManager.I0nClickListener() {
            @Override
            public void onConfirm() {
                mPresenter.getMallOrderDetailsInfo(context, id);
            }
        });
    }
}
