/*
 * Displays one order, identified by the "orderNo" intent extra. initView links the presenter to
 * this view, prepares the loading view and requests the details. The presenter reports progress
 * through onGetDataLoading and failure through onNetLoadingFail, whose retry repeats the same
 * request. Data arrives in onGetOrderDetailsData, which fills every text view from the model's
 * getJysqOrder object. The payment callbacks of OrderDetailsView take no action on this screen.
 */
package com.talveza.artifact.mine.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.manager.AppLoadingManager;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.home.model.GarleVelPayModel;
import com.talveza.artifact.mall.model.WXPayModel;
import com.talveza.artifact.mall.model.ZFBPayModel;
import com.talveza.artifact.mine.impl.OrderDetailsView;
import com.talveza.artifact.mine.model.OrderDetailsModel;
import com.talveza.artifact.mine.presenter.OrderDetailsPresenter;

public class OrderDetailsActivity extends BasePresenterActivity<OrderDetailsPresenter> implements OrderDetailsView {

    @BindView(R.id.name_tv)
    TextView nameTv;

    @BindView(R.id.oil_no_tv)
    TextView oilNoTv;

    @BindView(R.id.package_tv)
    TextView packageTv;

    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;

    @BindView(R.id.preferential_money_tv)
    TextView preferentialMoneyTv;

    @BindView(R.id.pay_money_tv)
    TextView payMoneyTv;

    @BindView(R.id.order_no_tv)
    TextView orderNoTv;

    @BindView(R.id.place_time_tv)
    TextView placeTimeTv;

    @BindView(R.id.pay_time_tv)
    TextView payTimeTv;

    @BindView(R.id.status_tv)
    TextView statusTv;

    @BindView(R.id.oil_status_tv)
    TextView oilStatusTv;

    @BindView(R.id.oil_status_ll)
    LinearLayout oilStatusLl;

    @BindView(R.id.pay_way_tv)
    TextView payWayTv;

    @BindView(R.id.pay_way1_tv)
    TextView payWay1Tv;

    @BindView(R.id.preferential_ll)
    LinearLayout preferentialLl;

    @BindView(R.id.sv)
    ScrollView sv;

    /**
     * Kept in a field so the retry in onNetLoadingFail can send the same order number again.
     */
    private String orderNo = null;

    @Override
    public OrderDetailsPresenter setPresenter() {
        return new OrderDetailsPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.setOrderDetailsView(this);
        titleManager.setTitleTxt("订单详情");
        titleManager.setLeftLayout(0,R.mipmap.back_left_img);

        mPresenter.initLoadingView();

        orderNo = getIntent().getStringExtra("orderNo");

        mPresenter.getOrderDetailsData(context,orderNo);
    }

    @Override
    public void onGetOrderDetailsData(OrderDetailsModel model) {
       // Returning here leaves every view showing its layout text.
       if (model == null || model.getJysqOrder() == null){
           return;
       }
        if (model.getJysqOrder().getGoodsName() != null){
            nameTv.setText(model.getJysqOrder().getGoodsName());
        }
        if (!StringUtils.isEmpty(model.getJysqOrder().getCardNo())){
            oilNoTv.setText(model.getJysqOrder().getCardNo());
        }else {
            oilNoTv.setText("暂未添加油卡");
        }
        // Only goodsType "1" counts as instant recharge: the discount row is hidden and the price
        // is shown. Every other value, including null, is treated as a package.
        if (model.getJysqOrder().getGoodsType() != null && model.getJysqOrder().getGoodsType().equals("1")){// 即时充值
            preferentialLl.setVisibility(View.GONE);
            packageTv.setText("售价"+StringUtils.formatDouble(model.getJysqOrder().getPrices())+"元/即时充值");
        }else {// 包年服务：活动折扣不高于普通折扣且不为0时按活动折扣显示
            preferentialLl.setVisibility(View.VISIBLE);
            // Example: activity discount "8.5", discount "9", cycle "12" gives 8.5 ≤ 9 and a
            // non-zero value, so the text reads 8.5 with the activity label over 12 months. An
            // activity discount of "0" falls back to the plain "9" discount. A non-numeric string
            // makes parseDouble throw NumberFormatException.
            if (model.getJysqOrder().getActivityDiscount() != null && model.getJysqOrder().getDiscount() != null && Double.parseDouble(model.getJysqOrder().getActivityDiscount()) <= Double.parseDouble(model.getJysqOrder().getDiscount()) && Double.parseDouble(model.getJysqOrder().getActivityDiscount()) != 0){
                packageTv.setText( model.getJysqOrder().getActivityDiscount()+"折(活动)/"+model.getJysqOrder().getCycel() + "个月");
            }else {
                packageTv.setText(model.getJysqOrder().getDiscount() + "折/" +model.getJysqOrder().getCycel() + "个月");
            }
        }

        totalMoneyTv.setText(StringUtils.formatDouble(model.getJysqOrder().getAmt()) + "元");
        // The discount amount gets a leading minus sign, and the amount paid on the next line gets
        // a currency sign.
        preferentialMoneyTv.setText("-"+StringUtils.formatDouble(model.getJysqOrder().getRedpackageAmt()));
        payMoneyTv.setText("￥"+StringUtils.formatDouble(model.getJysqOrder().getOrderMoney()));

        if (model.getJysqOrder().getOrderNo() != null){
            orderNoTv.setText(model.getJysqOrder().getOrderNo());
        }
        if (model.getJysqOrder().getCreateDateStr() != null){
            placeTimeTv.setText("" + model.getJysqOrder().getCreateDateStr());
        }
        if (model.getJysqOrder().getPayDateStr() != null){
            payTimeTv.setText("" + model.getJysqOrder().getPayDateStr());
        }

        // Each branch checks for null before equals, so a null or unknown status falls through to
        // "--". Only status "2" turns the badge green and shows the oil-status row.
        if (model.getJysqOrder().getOrderStatus() != null && model.getJysqOrder().getOrderStatus().equals("0")){//"0"-未支付 "1"-支付中 "2"-已支付 "3"-超时 "4"-失效 "5"-暂停 "6"-已退款
            statusTv.setText("待支付");
        }else if (model.getJysqOrder().getOrderStatus() != null && model.getJysqOrder().getOrderStatus().equals("1")){
            statusTv.setText("支付中");
        }else if (model.getJysqOrder().getOrderStatus() != null && model.getJysqOrder().getOrderStatus().equals("2")){
            statusTv.setText("已支付");
            statusTv.setBackgroundResource(R.mipmap.order_status_img_green);
            oilStatusLl.setVisibility(View.VISIBLE);
            // oilStatus "1" means finished for both goods types. Otherwise, instant recharge shows
            // as waiting to refuel and a package shows its plan as in progress.
            if (model.getJysqOrder().getGoodsType() != null && model.getJysqOrder().getGoodsType().equals("1")){// 1-即时充值
                if (model.getJysqOrder().getOilStatus() != null && model.getJysqOrder().getOilStatus().equals("1")){// 1-已完成
                    oilStatusTv.setText("已完成");
                }else {
                    oilStatusTv.setText("待加油");
                }
            }else {
                if (model.getJysqOrder().getOilStatus() != null && model.getJysqOrder().getOilStatus().equals("1")){// 1-已完成
                    oilStatusTv.setText("已完成");
                }else {
                    oilStatusTv.setText("加油计划执行中");
                }
            }
        }else if (model.getJysqOrder().getOrderStatus() != null && model.getJysqOrder().getOrderStatus().equals("3")){
            statusTv.setText("订单超时");
        }else if (model.getJysqOrder().getOrderStatus() != null && model.getJysqOrder().getOrderStatus().equals("4")){
            statusTv.setText("已失效");
        }else if (model.getJysqOrder().getOrderStatus() != null && model.getJysqOrder().getOrderStatus().equals("5")){
            statusTv.setText("已暂停");
        }else if (model.getJysqOrder().getOrderStatus() != null && model.getJysqOrder().getOrderStatus().equals("6")){
            statusTv.setText("已退款");
        }else {
            statusTv.setText("--");
        }

       // Both amounts above zero gives two lines: the balance, ending in "+", then the third-party
       // part. payType "2" is Alipay, "1" is WeChat, and anything else, including empty, gets the
       // quick-pay label.
       if (model.getJysqOrder().getBalancePayment() > 0 && model.getJysqOrder().getPayableMoney() > 0){
          payWayTv.setText("账户余额 ("+StringUtils.formatDouble(model.getJysqOrder().getBalancePayment())+"元)+");
          if (!StringUtils.isEmpty(model.getJysqOrder().getPayType()) && model.getJysqOrder().getPayType().equals("2")){// 1-微信；2-支付宝
              payWay1Tv.setText("支付宝支付 ("+StringUtils.formatDouble(model.getJysqOrder().getPayableMoney())+"元)");
          }else if (!StringUtils.isEmpty(model.getJysqOrder().getPayType()) && model.getJysqOrder().getPayType().equals("1")) {
              payWay1Tv.setText("微信支付 ("+StringUtils.formatDouble(model.getJysqOrder().getPayableMoney())+"元)");
          }else {
              payWay1Tv.setText("快捷支付 ("+StringUtils.formatDouble(model.getJysqOrder().getPayableMoney())+"元)");
          }
       }else if (model.getJysqOrder().getBalancePayment() <= 0 && model.getJysqOrder().getPayableMoney() > 0){
           payWayTv.setVisibility(View.GONE);
           if (!StringUtils.isEmpty(model.getJysqOrder().getPayType()) && model.getJysqOrder().getPayType().equals("2")){// 1-微信；2-支付宝
               payWay1Tv.setText("支付宝支付 ("+StringUtils.formatDouble(model.getJysqOrder().getPayableMoney())+"元)");
           }else if (!StringUtils.isEmpty(model.getJysqOrder().getPayType()) && model.getJysqOrder().getPayType().equals("1")) {
               payWay1Tv.setText("微信支付 ("+StringUtils.formatDouble(model.getJysqOrder().getPayableMoney())+"元)");
           }else {
               payWay1Tv.setText("快捷支付 ("+StringUtils.formatDouble(model.getJysqOrder().getPayableMoney())+"元)");
           }
       }else if (model.getJysqOrder().getBalancePayment()>0 && model.getJysqOrder().getPayableMoney()<=0){
           payWayTv.setText("账户余额 ("+StringUtils.formatDouble(model.getJysqOrder().getBalancePayment())+"元)");
           payWay1Tv.setVisibility(View.GONE);
       }
    }

    /**
     * These three payment callbacks from OrderDetailsView do nothing here.
     */
    @Override
    public void onPayMallOrderWXData(WXPayModel model) {

    }

    @Override
    public void onGetRechargePay(GarleVelPayModel model) {

    }

    @Override
    public void onGetRechargeZFBPay(ZFBPayModel model) {

    }

    /**
     * true reveals the scroll view and tells appLoadingManager the network succeeded; false hides
     * the content behind the loading view.
     */
    @Override
    public void onGetDataLoading(boolean isLoading) {
        if (isLoading){
            sv.setVisibility(View.VISIBLE);
            appLoadingManager.networkSuccess();
        }else {
            sv.setVisibility(View.GONE);
            appLoadingManager.initLoadingView();
        }
    }

    @Override
    public void onNetLoadingFail() {
        // The confirm action reruns the request with the stored orderNo.
        appLoadingManager.networkFail(new AppLoadingManager.I0nClickListener() {
            @Override
            public void onConfirm() {
                mPresenter.getOrderDetailsData(context,orderNo);
            }
        });
    }

    @Override
    protected boolean enableLoading() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_order_details;
    }
}
