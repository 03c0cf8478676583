/*
 * Runs a checkout screen for a recharge order. It loads the order details through
 * OrderDetailsPresenter and shows the amount, card number, discount text and a 30-minute payment
 * countdown. The user then picks balance, WeChat, Alipay or quick pay. Two fields carry that
 * choice from the row click handlers to the confirm button: payType picks the channel, and
 * combinationType marks whether the stored balance is combined with it (it is -1 until an order
 * response or a row click sets it). Confirming calls one of three presenter requests. Their
 * callbacks either open RechargeResultsActivity directly, hand a request to the WeChat SDK, run
 * the Alipay SDK on a worker thread whose result comes back through mHandler, or ask for phone
 * permission and call SecurePayService, whose answer arrives in mResultListener. A failed payment
 * reloads the order details, and EventBus events from other screens can close the screen or zero
 * its countdown.
 */
package com.talveza.artifact.home.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.garlevel.base.OnResultListener;
import com.garlevel.securepay.token.SecurePayService;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talveza.artifact.R;
import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.eventbus.BusOrderList;
import com.talveza.artifact.common.eventbus.BusPaySuccess;
import com.talveza.artifact.common.eventbus.BusRechargeResults;
import com.talveza.artifact.common.eventbus.BusWXPay;
import com.talveza.artifact.common.manager.AppLoadingManager;
import com.talveza.artifact.common.manager.DialogManager;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.common.utils.TextStyleUtils;
import com.talveza.artifact.home.model.GarleVelPayModel;
import com.talveza.artifact.login.view.MainActivity;
import com.talveza.artifact.login.view.RegisterOrLoginActivity;
import com.talveza.artifact.mall.model.WXPayModel;
import com.talveza.artifact.mall.model.ZFBPayModel;
import com.talveza.artifact.mall.payutils.PayResult;
import com.talveza.artifact.mine.impl.OrderDetailsView;
import com.talveza.artifact.mine.model.OrderDetailsModel;
import com.talveza.artifact.mine.presenter.OrderDetailsPresenter;
import com.talveza.artifact.widget.CustomRechargeDownTimer;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeCheckStandActivity extends BasePresenterActivity<OrderDetailsPresenter> implements OrderDetailsView {
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.packet_tv)
    TextView packetTv;
    @BindView(R.id.no_tv)
    TextView noTv;
    @BindView(R.id.preferential_tv)
    TextView preferentialTv;
    @BindView(R.id.order_no_tv)
    TextView orderNoTv;
    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;
    @BindView(R.id.pay_money_tv)
    TextView payMoneyTv;
    @BindView(R.id.combination_check_img)
    ImageView combinationCheckImg;
    @BindView(R.id.combination_ll)
    LinearLayout combinationLl;
    @BindView(R.id.wx_check_img)
    ImageView wxCheckImg;
    @BindView(R.id.wx_ll)
    LinearLayout wxLl;
    @BindView(R.id.zfb_check_img)
    ImageView zfbCheckImg;
    @BindView(R.id.zfb_ll)
    LinearLayout zfbLl;
    @BindView(R.id.kj_ll)
    LinearLayout kj_ll;
    @BindView(R.id.kj_check_img)
    ImageView kjCheckImg;
    @BindView(R.id.details_ll)
    LinearLayout detailsLl;
    @BindView(R.id.details_open_ll)
    LinearLayout detailsOpenLl;
    @BindView(R.id.preferential_ll)
    LinearLayout preferentialLl;
    @BindView(R.id.combination_cut_tv)
    TextView combinationCutTv;
    @BindView(R.id.pay_way_tv)
    TextView payWayTv;
    @BindView(R.id.wx_pay_tv)
    TextView wxPayTv;
    @BindView(R.id.zfb_pay_tv)
    TextView zfbPayTv;
    @BindView(R.id.kj_pay_tv)
    TextView kjPayTv;
    @BindView(R.id.balance_pay_tv)
    TextView balancePayTv;
    @BindView(R.id.combination_pay_tv)
    TextView combinationPayTv;
    @BindView(R.id.combination_balance_tv)
    TextView combinationBalanceTv;
    @BindView(R.id.kj_cut_tv)
    TextView kjCutTv;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.llPayment)
    LinearLayout llPayment;
    /**
     * Divider that is moved together with the Alipay row when the server asks for Alipay to be
     * listed first.
     */
    @BindView(R.id.vPayLine)
    View vPayLine;

    /**
     * WeChat API handle created in initView; onPayMallOrderWXData sends the pay request through
     * it, so it must be set before any WeChat response is handled.
     */
    private IWXAPI api;
    /**
     * Order number from the launching intent; every reload of the details (after a failed payment
     * or a network retry) asks for this same order.
     */
    private String orderNo = null;
    /**
     * Reusable text styler; onGetOrderDetailsData clears it before each use so earlier spans do
     * not pile up.
     */
    private TextStyleUtils.TextStyle ts = null;
    /**
     * Goods type copied from the order ("0" or "1"); it is passed on to RechargeResultsActivity
     * and decides the WeChat packet flag.
     */
    private String type = null;
    /**
     * Server id of the order. The confirm button sends the Alipay or WeChat request only when this
     * is non-empty; otherwise it falls back to getRechargePay.
     */
    private String orderId = null;
    /**
     * Latest order details; the click handlers read the balance and amounts from here, and do
     * nothing for a channel while it is still null.
     */
    private OrderDetailsModel model;
    /**
     * Seconds left to pay. It is zero until details arrive, is zeroed again by any BusOrderList
     * event, and the confirm button treats any value of zero or less as an expired order.
     */
    private long remainderTime = 0;
    /**
     * -1 means no choice has been made yet and blocks confirmation. 0 means a single channel pays
     * the whole amount. 1 means the balance takes part, either alone or with a channel.
     */
    private int combinationType = -1;
    private int payType = 0;//0：余额支付；1：微信；2：支付宝；3：快捷支付

    /**
     * 读取手机状态、写存储两项权限的授予标识
     */
    private final boolean[] isPermissionType = {false, false};

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_recharge_checkstand;
    }

    @Override
    public OrderDetailsPresenter setPresenter() {
        return new OrderDetailsPresenter(this);
    }

    /**
     * 其他界面充值成功时关闭当前界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(BusRechargeResults event) {
        if (event.getStatus() == 1) {
            if (context != null) {
                finish();
            }
        }
    }

    /**
     * 订单列表刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(BusOrderList event) {
        //刷新订单列表数据后，重置timer剩余时间
        remainderTime = 0;
    }

    /**
     * 收到微信支付事件时关闭当前界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(BusWXPay event) {
        finish();
    }

    @Override
    protected boolean enableEventBus() {
        return true;
    }

    @Override
    protected boolean enableLoading() {
        return true;
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        // The presenter must know this view before the details request below, because its result
        // comes back through onGetOrderDetailsData.
        super.initView();
        mPresenter.setOrderDetailsView(this);
        titleManager.setTitleTxt("收银台");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
        // Black text at size 21 for the integer part of the amount; the decimal part gets its own
        // styling in spanColorAndSize.
        ts = new TextStyleUtils.TextStyle(ContextCompat.getColor(context, R.color.text_color_black), 21);
        orderNo = getIntent().getStringExtra("orderNo");
        //显示加载并请求订单详情
        mPresenter.initLoadingView();
        mPresenter.getOrderDetailsData(context, orderNo);
        //通知刷新订单列表
        EventBus.getDefault().post(new BusOrderList());
        //发送支付成功事件
        EventBus.getDefault().post(new BusPaySuccess());
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer ticks against timeTv after the screen is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 订单详情回调
     */
    @Override
    public void onGetOrderDetailsData(OrderDetailsModel model) {
        // A response without a nested order is ignored entirely, so model stays as it was (null on
        // the first load) and every button except details does nothing useful.
        if (model != null && model.getJysqOrder() != null) {
            this.model = model;
            //支付宝、微信是否显示(0：代表显示，其他：代表隐藏)
            zfbLl.setVisibility(model.getIsShowAli() == 0 ? View.VISIBLE : View.GONE);
            wxLl.setVisibility(model.getIsShowWx() == 0 ? View.VISIBLE : View.GONE);
            //快捷、支付宝排序(2：代表支付宝靠前)
            int sort = model.getSort();
            // Removing and re-adding at index 0 leaves zfbLl first and vPayLine second. Running
            // this again on a later reload gives the same order, so repeated refreshes are
            // harmless.
            if (sort == 2) {
                llPayment.removeView(zfbLl);
                llPayment.removeView(vPayLine);
                llPayment.addView(vPayLine, 0);
                llPayment.addView(zfbLl, 0);
            }

            if (model.getJysqOrder().getId() != null) {
                //订单ID
                orderId = model.getJysqOrder().getId();
            }
            // The "0" type shows the discount row and the quick-pay cut label; any other value
            // hides both. A null type leaves their visibility and the type field unchanged.
            if (model.getJysqOrder().getGoodsType() != null) {
                //商品类型（红包/卡  0/1）
                type = model.getJysqOrder().getGoodsType();
                //套餐
                preferentialLl.setVisibility(type.equals("0") ? View.VISIBLE : View.GONE);
                kjCutTv.setVisibility(type.equals("0") ? View.VISIBLE : View.GONE);
            }
            try {
                String[] textSpans;
                //设置订单金额
                textSpans = StringUtils.splitString(String.valueOf(model.getJysqOrder().getOrderMoney()));
                // The styled amount is written only when the split yields exactly two pieces. They
                // are rejoined with "." and the second piece gets the separate colour and size;
                // any other result leaves payMoneyTv untouched.
                if (textSpans.length == 2) {
                    payMoneyTv.setText(ts
                            .clear()
                            .span("￥")
                            .span(textSpans[0])
                            .spanColorAndSize(".")
                            .spanColorAndSize(textSpans[1])
                            .getText());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            //如果油卡号不为null，则显示
            if (!StringUtils.isEmpty(model.getJysqOrder().getCardNo())) {
                noTv.setText(model.getJysqOrder().getCardNo());
            } else {
                //否则显示暂未添加油卡
                noTv.setText("暂未添加油卡");
            }
            if (model.getJysqOrder().getOrderNo() != null) {
                //订单编号
                orderNoTv.setText(model.getJysqOrder().getOrderNo());
            }
            //根据活动类型显示对应数据
            if (model.getJysqOrder().getGoodsType() != null && model.getJysqOrder().getGoodsType().equals("1")) {
                //极速充值
                packetTv.setText("售价" + StringUtils.formatDouble(model.getJysqOrder().getPrices()) + "元/即时充值");
            } else if (model.getJysqOrder().getActivityDiscount() != null &&
                    model.getJysqOrder().getDiscount() != null &&
                    Double.parseDouble(model.getJysqOrder().getActivityDiscount()) <= Double.parseDouble(model.getJysqOrder().getDiscount()) &&
                    Double.parseDouble(model.getJysqOrder().getActivityDiscount()) != 0) {
                //活动折扣不为0且不高于普通折扣时显示活动折扣
                if (model.getJysqOrder().getCycel() != null) {
                    // The activity discount wins only when both discounts are present, the
                    // activity value is not above the normal one and is not zero. For example,
                    // activity "8.5" with normal "9.5" and a cycle of 3 shows the 8.5 activity
                    // text with 3 months.
                    packetTv.setText(model.getJysqOrder().getActivityDiscount() + "折(活动)/" + model.getJysqOrder().getCycel() + "个月");
                } else {
                    packetTv.setText(model.getJysqOrder().getActivityDiscount() + "折(活动)");
                }
            } else if (model.getJysqOrder().getDiscount() != null) {
                // The normal discount text is written only when a cycle is present; otherwise
                // packetTv keeps whatever it showed before.
                if (model.getJysqOrder().getCycel() != null) {
                    //非活动期间，显示普通折扣
                    packetTv.setText(model.getJysqOrder().getDiscount() + "折/" + model.getJysqOrder().getCycel() + "个月");
                }
            }
            //订单信息
            try {
                //设置订单总金额
                totalMoneyTv.setText(StringUtils.formatDouble(model.getJysqOrder().getAmt()) + "元");
                //设置优惠金额
                preferentialTv.setText("-" + StringUtils.formatDouble(model.getJysqOrder().getRedpackageAmt()));
                //计算剩余支付时间（下单后30分钟内有效）
                remainderTime = model.getJysqOrder().getSysTime() - model.getJysqOrder().getCreateTime();
                // The elapsed time is sysTime minus createTime in seconds, against a 1800-second
                // limit. For example, 600 elapsed gives 1200 left, and the timer below is built
                // with 1,200,000 ms and a 1000 ms tick. Anything over 1800 elapsed gives 0.
                if (remainderTime > (60 * 30)) {
                    remainderTime = 0;
                } else {
                    remainderTime = (60 * 30) - remainderTime;
                }
                //停止之前的倒计时
                if (timer != null) {
                    // A reload after a failed payment lands here again, so the old countdown is
                    // cancelled before a new one replaces it.
                    timer.cancel();
                }
                //设置倒计时
                //如果倒计时小于等于0，则不走Timer
                if (remainderTime <= 0) {
                    // No timer is started for an expired order; the confirm button then shows the
                    // timeout dialog because of this zero.
                    remainderTime = 0;
                } else {
                    timer = new CustomRechargeDownTimer(remainderTime * 1000, 1000, context, timeTv);
                    timer.start();
                }
                //余额显示
                balancePayTv.setText("可消费余额(" + StringUtils.formatDouble(model.getBalance()) + ")");
            } catch (Exception e) {
                e.printStackTrace();
            }
            /*
             * 余额支付逻辑
             */
            if (model.getJysqOrder().getBalancePayment() > 0) {
                //订单包含余额，则显示组合支付
                combinationLl.setVisibility(View.VISIBLE);
                // The order already carries a balance part. The balance row is shown but its check
                // stays unselected, and Alipay is preselected for the rest. For example, an order
                // of 100 with 40 from the balance shows Alipay 60 and balance 40.
                combinationCutTv.setVisibility(View.VISIBLE);
                combinationBalanceTv.setVisibility(View.VISIBLE);
                balancePayTv.setVisibility(View.GONE);
                payWayTv.setText("组合支付");
                combinationType = 1;
                payType = 2;
                combinationCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                zfbCheckImg.setBackgroundResource(R.mipmap.recharge_select_icon);
                kjCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);//快捷取消选中状态
                //设置支付宝和余额支付后的金额显示
                double payMoney = model.getJysqOrder().getOrderMoney() - model.getJysqOrder().getBalancePayment();
                // Uses the balance amount recorded on the order rather than the user's current
                // balance, so the split matches what the server already reserved.
                zfbPayTv.setText("(支付宝支付" + StringUtils.formatDouble(payMoney) + ")元");
                combinationPayTv.setText("(余额支付" + StringUtils.formatDouble(model.getJysqOrder().getBalancePayment()) + "元)");
                kjPayTv.setText("");
            } else {
                payWayTv.setText("选择支付方式，并支付");
                // From here the split depends on the user's current balance. If it is zero or
                // less, the balance row is hidden and Alipay pays the full order money.
                if (model.getBalance() <= 0) {
                    combinationType = 0;
                    payType = 2;
                    //如果余额小于等于0
                    combinationLl.setVisibility(View.GONE);
                    combinationCutTv.setVisibility(View.GONE);
                    combinationBalanceTv.setVisibility(View.GONE);
                    combinationCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                    zfbCheckImg.setBackgroundResource(R.mipmap.recharge_select_icon);
                    wxCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                    kjCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                    combinationPayTv.setText("");
                    zfbPayTv.setText("(支付宝支付" + StringUtils.formatDouble(model.getJysqOrder().getOrderMoney()) + ")元");
                    wxPayTv.setText("");
                    kjPayTv.setText("");
                } else if (model.getBalance() > 0 && model.getBalance() < model.getJysqOrder().getOrderMoney()) {
                    // A balance that covers only part of the order. For example, 30 against an
                    // order of 100 selects both balance and Alipay and shows balance 30 with
                    // Alipay 70.
                    combinationType = 1;
                    payType = 2;
                    //如果余额金额大于0且小于订单金额
                    combinationLl.setVisibility(View.VISIBLE);
                    combinationCutTv.setVisibility(View.VISIBLE);
                    combinationBalanceTv.setVisibility(View.GONE);
                    //支付默认选中支付宝
                    combinationCheckImg.setBackgroundResource(R.mipmap.recharge_select_icon);
                    zfbCheckImg.setBackgroundResource(R.mipmap.recharge_select_icon);
                    wxCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                    kjCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                    combinationPayTv.setText("(余额支付" + StringUtils.formatDouble(model.getBalance()) + "元)");
                    double payMoney = model.getJysqOrder().getOrderMoney() - model.getBalance();
                    zfbPayTv.setText("(支付宝支付" + StringUtils.formatDouble(payMoney) + ")元");
                    wxPayTv.setText("");
                    kjPayTv.setText("");
                } else if (model.getBalance() > 0 && model.getBalance() >= model.getJysqOrder().getOrderMoney()) {
                    // A balance that covers the whole order. For example, 150 against 100 selects
                    // balance alone (payType 0) and shows the order money, not the full balance,
                    // as the balance amount.
                    combinationType = 1;
                    payType = 0;
                    //如果余额金额大于0且大于等于订单金额
                    combinationLl.setVisibility(View.VISIBLE);
                    combinationCutTv.setVisibility(View.VISIBLE);
                    combinationBalanceTv.setVisibility(View.GONE);
                    combinationCheckImg.setBackgroundResource(R.mipmap.recharge_select_icon);
                    zfbCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                    wxCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                    kjCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                    combinationPayTv.setText("(余额支付" + StringUtils.formatDouble(model.getJysqOrder().getOrderMoney()) + "元)");
                    zfbPayTv.setText("");
                    wxPayTv.setText("");
                    kjPayTv.setText("");
                }
            }
        }
    }

    /**
     * One handler for the confirm button, the balance row, the details toggle and the three
     * channel rows. Each channel row rewrites all amount labels so only the selected one shows
     * text.
     */
    @OnClick({
            R.id.button,
            R.id.combination_ll,
            R.id.kj_ll,
            R.id.details_ll,
            R.id.wx_ll,
            R.id.zfb_ll
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.details_ll:
                //详情关闭/开启
                detailsOpenLl.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the space of the collapsed row in the layout. Nothing in this
                // handler reverses this, so the details stay open.
                detailsLl.setVisibility(View.INVISIBLE);
                break;
            case R.id.combination_ll:
                // When the order already fixes a balance part, tapping the balance row is ignored,
                // so that part cannot be turned off or changed here.
                if (model != null && model.getJysqOrder() != null && model.getJysqOrder().getBalancePayment() > 0) {
                    //如果订单包含余额支付了，就不能执行以下逻辑
                    return;
                }
                if (model != null && model.getJysqOrder() != null && model.getBalance() > 0 && model.getBalance() >= model.getJysqOrder().getOrderMoney()) {
                    // The balance covers everything, so every channel is cleared and payType 0
                    // sends the confirm button to getRechargePay.
                    payType = 0;
                    //如果余额大于等于订单金额
                    combinationType = 1;
                    //选中余额支付
                    combinationCheckImg.setBackgroundResource(R.mipmap.recharge_select_icon);
                    //取消选中支付宝
                    zfbCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                    wxCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                    kjCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                    combinationPayTv.setText("(余额支付" + StringUtils.formatDouble(model.getJysqOrder().getOrderMoney()) + "元)");
                    zfbPayTv.setText("");
                    wxPayTv.setText("");
                    kjPayTv.setText("");
                } else if (model != null && model.getJysqOrder() != null && model.getBalance() > 0 && model.getBalance() < model.getJysqOrder().getOrderMoney()) {
                    //如果余额大于0且余额小于订单金额
                    combinationType = 1;
                    //选中余额支付
                    combinationCheckImg.setBackgroundResource(R.mipmap.recharge_select_icon);
                    //判断当前选中的是否为支付宝
                    if (payType == 2 || payType == 0) {
                        //选中支付宝
                        zfbCheckImg.setBackgroundResource(R.mipmap.recharge_select_icon);
                        // Partial balance: the channel already chosen is kept and gets the
                        // remainder. A payType of 0 is shown as Alipay. For example, order 100
                        // with balance 30 shows 70 on the kept channel and 30 on the balance row.
                        wxCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                        kjCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                        double payMoney = model.getJysqOrder().getOrderMoney() - model.getBalance();
                        zfbPayTv.setText("(支付宝支付" + StringUtils.formatDouble(payMoney) + ")元");
                        kjPayTv.setText("");
                        wxPayTv.setText("");
                        combinationPayTv.setText("(余额支付" + StringUtils.formatDouble(model.getBalance()) + "元)");
                    }
                    // Same split with WeChat kept as the channel for the remainder.
                    if (payType == 1) {
                        //选中微信
                        zfbCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                        wxCheckImg.setBackgroundResource(R.mipmap.recharge_select_icon);
                        kjCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                        double payMoney = model.getJysqOrder().getOrderMoney() - model.getBalance();
                        zfbPayTv.setText("");
                        wxPayTv.setText("(微信支付" + StringUtils.formatDouble(payMoney) + ")元");
                        kjPayTv.setText("");
                        combinationPayTv.setText("(余额支付" + StringUtils.formatDouble(model.getBalance()) + "元)");
                    }
                    // Same split with quick pay kept as the channel for the remainder.
                    if (payType == 3) {
                        zfbCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                        wxCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                        kjCheckImg.setBackgroundResource(R.mipmap.recharge_select_icon);
                        double payMoney = model.getJysqOrder().getOrderMoney() - model.getBalance();
                        zfbPayTv.setText("");
                        wxPayTv.setText("");
                        kjPayTv.setText("(快捷支付" + StringUtils.formatDouble(payMoney) + ")元");
                        combinationPayTv.setText("(余额支付" + StringUtils.formatDouble(model.getBalance()) + "元)");
                    }
                }
                break;
            // Alipay row. With a balance part fixed on the order, combinationType stays 1 and
            // Alipay gets order money minus that part. Otherwise the balance is dropped and Alipay
            // takes the full order money.
            case R.id.zfb_ll:
                //如果订单包含余额支付了，走以下逻辑
                if (model != null && model.getJysqOrder() != null && model.getJysqOrder().getBalancePayment() > 0) {
                    combinationType = 1;
                    payType = 2;
                    //取消选中余额支付
                    combinationCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                    //选中支付宝
                    zfbCheckImg.setBackgroundResource(R.mipmap.recharge_select_icon);
                    wxCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                    kjCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                    //设置支付宝支付金额
                    double payMoney = model.getJysqOrder().getOrderMoney() - model.getJysqOrder().getBalancePayment();
                    // For example, 100 minus a fixed balance part of 40 shows Alipay 60.
                    zfbPayTv.setText("(支付宝支付" + StringUtils.formatDouble(payMoney) + ")元");
                    wxPayTv.setText("");
                    kjPayTv.setText("");
                } else if (model != null && model.getJysqOrder() != null) {
                    //订单不包含余额支付时，走以下逻辑
                    combinationType = 0;
                    // The balance label is cleared here because combinationType 0 means the
                    // balance no longer takes part.
                    payType = 2;
                    //取消选中余额支付
                    combinationCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                    //选中支付宝
                    zfbCheckImg.setBackgroundResource(R.mipmap.recharge_select_icon);
                    wxCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                    kjCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);//快捷取消选中状态
                    //订单支付金额
                    combinationPayTv.setText("");
                    zfbPayTv.setText("(支付宝支付" + StringUtils.formatDouble(model.getJysqOrder().getOrderMoney()) + ")元");
                    wxPayTv.setText("");
                    kjPayTv.setText("");
                }
                break;
            // WeChat row. It follows the same two cases as the Alipay row, switching payType to 1
            // and showing the amount only on the WeChat label.
            case R.id.wx_ll:
                //如果订单包含余额支付了，走以下逻辑
                if (model != null && model.getJysqOrder() != null && model.getJysqOrder().getBalancePayment() > 0) {
                    combinationType = 1;
                    payType = 1;
                    //取消选中余额支付
                    combinationCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                    //选中微信
                    zfbCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                    wxCheckImg.setBackgroundResource(R.mipmap.recharge_select_icon);
                    kjCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                    // With a fixed balance part, the balance label keeps its text from the order
                    // load; only the channel labels change.
                    double payMoney = model.getJysqOrder().getOrderMoney() - model.getJysqOrder().getBalancePayment();
                    kjPayTv.setText("");
                    wxPayTv.setText("(微信支付" + StringUtils.formatDouble(payMoney) + ")元");
                    zfbPayTv.setText("");
                } else if (model != null && model.getJysqOrder() != null) {
                    //订单不包含余额支付时，走以下逻辑
                    combinationType = 0;
                    payType = 1;
                    //取消选中余额支付
                    combinationCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                    //选中微信
                    zfbCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                    wxCheckImg.setBackgroundResource(R.mipmap.recharge_select_icon);
                    kjCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);//快捷取消选中状态
                    //订单支付金额
                    combinationPayTv.setText("");
                    zfbPayTv.setText("");
                    wxPayTv.setText("(微信支付" + StringUtils.formatDouble(model.getJysqOrder().getOrderMoney()) + ")元");
                    kjPayTv.setText("");
                }
                break;
            // Quick pay row. It follows the same two cases as the Alipay row with payType 3, which
            // the confirm button sends through getRechargePay.
            case R.id.kj_ll:
                //如果订单包含余额支付了，走以下逻辑
                if (model != null && model.getJysqOrder() != null && model.getJysqOrder().getBalancePayment() > 0) {
                    combinationType = 1;
                    payType = 3;
                    //取消选中余额支付
                    combinationCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                    zfbCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                    wxCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                    kjCheckImg.setBackgroundResource(R.mipmap.recharge_select_icon);
                    // Remainder after the fixed balance part. For example, 100 minus 25 shows
                    // quick pay 75.
                    double payMoney = model.getJysqOrder().getOrderMoney() - model.getJysqOrder().getBalancePayment();
                    kjPayTv.setText("(快捷支付" + StringUtils.formatDouble(payMoney) + ")元");
                    wxPayTv.setText("");
                    zfbPayTv.setText("");
                } else if (model != null && model.getJysqOrder() != null) {
                    //订单不包含余额支付时，走以下逻辑
                    combinationType = 0;
                    payType = 3;
                    //取消选中余额支付
                    combinationCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                    //选中快捷支付
                    zfbCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                    wxCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                    kjCheckImg.setBackgroundResource(R.mipmap.recharge_select_icon);//快捷选中状态
                    //订单支付金额
                    combinationPayTv.setText("");
                    zfbPayTv.setText("");
                    wxPayTv.setText("");
                    kjPayTv.setText("(快捷支付" + StringUtils.formatDouble(model.getJysqOrder().getOrderMoney()) + ")元");
                }
                break;
            // The checks run in a fixed order: login, then order expiry, then whether a method was
            // chosen, and only then the request for the chosen channel.
            case R.id.button:
                //确认充值
                if (!BaseApplication.getInstance().isLogin()) {
                    // Confirming goes to the login screen and closes this checkout; cancelling
                    // leaves the user here.
                    DialogManager.showHintDialog(context, "请先登录", new DialogManager.IOnClickListener() {
                        @Override
                        public void onConfirm() {
                            //进入登录页面
                            UIManager.switcher(context, RegisterOrLoginActivity.class);
                            finish();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    return;
                }

                //如果剩余时间小于或者等于0，则提示订单超时
                if (remainderTime <= 0) {
                    // This also fires when remainderTime was zeroed by a BusOrderList event or
                    // when no details have arrived yet. Confirming goes to the first tab of
                    // MainActivity and closes this screen.
                    DialogManager.showSureHintDialog(context, "订单已超时，请重新下单", new DialogManager.ISureOnClickListener() {
                        @Override
                        public void onConfirm() {
                            //进入首页
                            MainActivity.startMainWithTab(context, 0);
                            finish();
                        }
                    });
                    return;
                }
                // Still -1 only while no details response with an order has arrived and no row has
                // been tapped.
                if (combinationType == -1) {
                    ToastManager.showToast(context, "请选择支付方式");
                    return;
                }
                // Alipay and WeChat each have their own request and callback. Balance only (0),
                // quick pay (3) and any case with an empty orderId all go through getRechargePay,
                // which lands in onGetRechargePay.
                if (!StringUtils.isEmpty(orderId) && payType == 2) {
                    mPresenter.getRechargeOilZFBPay(context, orderId, combinationType, payType);
                } else if (!StringUtils.isEmpty(orderId) && payType == 1) {
                    mPresenter.getRechargeOilWXPay(context, orderId, combinationType, payType);
                } else {
                    mPresenter.getRechargePay(context, orderId, combinationType, payType);
                }
                break;
        }
    }

    /**
     * Countdown shown in timeTv; replaced on each details load and cancelled in onDestroy.
     */
    private CustomRechargeDownTimer timer;

    /**
     * Receives the SecurePayService result started in setRxPermissions.
     */
    private OnResultListener mResultListener = new OnResultListener() {

        @Override
        public void onResult(JSONObject jsonObject) {
            try {
                // getString throws JSONException when a key is missing. That is caught below and
                // only printed, so the screen neither moves on nor reloads.
                String retCode = jsonObject.getString("ret_code");
                String retMsg = jsonObject.getString("ret_msg");
                // "0000" is the only code treated as success; it opens the result screen with the
                // goods type and closes this one.
                if (retCode.equals("0000")) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("type", type);
                    UIManager.switcher(context, map, RechargeResultsActivity.class);
                    finish();
                } else {
                    // Any other code shows the message if present and reloads the order so the
                    // labels and countdown match the server.
                    if (!StringUtils.isEmpty(retMsg)) {
                        ToastManager.showToast(context, retMsg);
                    }
                    //走订单接口刷新数据
                    mPresenter.getOrderDetailsData(context, orderNo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Quick-pay path: it needs only the phone-state permission before handing the server string to
     * SecurePayService.
     */
    @SuppressLint("CheckResult")
    private void setRxPermissions(final String url) {
        new RxPermissions(this)
                .requestEach(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(final Permission permission) throws Exception {
                        // requestEach emits one Permission per requested name, so with a single
                        // permission this runs once per request.
                        if (permission.granted) {
                            // The result is delivered to mResultListener, not returned here.
                            SecurePayService.securePay(context, url, 1, mResultListener, false);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            //用户拒绝权限请求，但未选择不再询问
                            DialogManager.showSureHintDialog(context, "您拒接访问手机权限，需要同意后方可充值"
                                    , new DialogManager.ISureOnClickListener() {
                                        @Override
                                        public void onConfirm() {

                                        }
                                    });
                        } else {
                            //用户拒绝权限请求，并选择了不再询问
                            DialogManager.showSureHintDialog(context, "您拒接访问手机权限，请在设置-应用-" + getString(R.string.app_name) +
                                    "-权限中打开手机权限", new DialogManager.ISureOnClickListener() {
                                @Override
                                public void onConfirm() {

                                }
                            });
                        }
                    }
                });
    }

    /**
     * Alipay path: it needs phone state and storage. requestEach reports each permission
     * separately, so the grant flags collect both answers before paying.
     */
    @SuppressLint("CheckResult")
    private void setZFBRxPermissions(final String url) {
        new RxPermissions(this)
                .requestEach(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(final Permission permission) throws Exception {
                        if (permission.granted) {
                            // A grant is recorded by permission name, because the two answers
                            // arrive one after another and in no order this code depends on.
                            if (permission.name.equals(Manifest.permission.READ_PHONE_STATE)) {
                                //手机状态授权成功标识
                                isPermissionType[0] = true;
                            }
                            if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                //读写权限授权成功标识
                                isPermissionType[1] = true;
                            }
                            // Payment starts only on the answer that completes the pair. A refusal
                            // of either one leaves its flag false, and nothing is paid.
                            if (isPermissionType[0] && isPermissionType[1]) {
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // payV2 blocks until the Alipay flow ends, which is why it
                                        // runs on this new thread and not on the main thread.
                                        PayTask alipay = new PayTask(context);
                                        Map<String, String> result = alipay.payV2(url, true);
                                        Log.i("msp", result.toString());
                                        // The result map goes to mHandler with what = 1, which
                                        // must equal SDK_PAY_FLAG for the handler to read it.
                                        Message msg = new Message();
                                        msg.what = 1;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                        // Both flags are cleared after the payment returns, so a
                                        // later confirm must collect both grants again before
                                        // starting a new payment.
                                        isPermissionType[0] = false;
                                        isPermissionType[1] = false;
                                    }
                                };
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            //用户拒绝权限请求，但未选择不再询问
                            DialogManager.showSureHintDialog(context, "您拒接访问手机权限，需要同意后方可充值"
                                    , new DialogManager.ISureOnClickListener() {
                                        @Override
                                        public void onConfirm() {

                                        }
                                    });
                        } else {
                            //用户拒绝权限请求，并选择了不再询问
                            DialogManager.showSureHintDialog(context, "您拒接访问手机权限，请在设置-应用-" + getString(R.string.app_name) +
                                    "-权限中打开手机权限", new DialogManager.ISureOnClickListener() {
                                @Override
                                public void onConfirm() {

                                }
                            });
                        }
                    }
                });
    }

    /**
     * Callback for getRechargePay (balance, quick pay or no order id). Code 201 means no outside
     * payment is needed and goes straight to the result screen. Code 200 carries a string for
     * SecurePayService. Other codes do nothing.
     */
    @Override
    public void onGetRechargePay(GarleVelPayModel data) {
        if (data.getCode() == 201) {
            Map<String, Object> map = new HashMap<>();
            map.put("type", type);
            UIManager.switcher(context, map, RechargeResultsActivity.class);
            finish();
        } else if (data.getCode() == 200) {
            if (!StringUtils.isEmpty(data.getUrl())) {
                // An empty string shows a toast instead of asking for the permission.
                setRxPermissions(data.getUrl());
            } else {
                ToastManager.showToast(context, "充值加密串为空");
            }
        }
    }

    /**
     * Created as the activity is built on the main thread, so handleMessage runs there and may
     * touch views and start activities for the Alipay thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only messages tagged with SDK_PAY_FLAG are read; the cast relies on the pay
                // thread always putting a String map in obj.
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // A status of "9000" opens the result screen with the goods type and
                        // closes this one.
                        Map<String, Object> map = new HashMap<>();
                        map.put("type", type);
                        UIManager.switcher(context, map, RechargeResultsActivity.class);
                        finish();
                    } else {
                        // For any other status, the memo is shown when present, then the loading
                        // view returns while the order is fetched again.
                        String retMsg = payResult.getMemo();
                        if (!StringUtils.isEmpty(retMsg)) {
                            ToastManager.showToast(context, retMsg);
                        }
                        mPresenter.initLoadingView();
                        mPresenter.getOrderDetailsData(context, orderNo);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Tag shared between the Alipay worker thread and mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    //zfb充值回调
    @Override
    public void onGetRechargeZFBPay(ZFBPayModel data) {
        // Same codes as onGetRechargePay, except that for 200 the body string goes to the Alipay
        // SDK after the two permissions are granted.
        if (data.getCode() == 201) {
            Map<String, Object> map = new HashMap<>();
            map.put("type", type);
            UIManager.switcher(context, map, RechargeResultsActivity.class);
            finish();
        } else if (data.getCode() == 200) {
            if (!StringUtils.isEmpty(data.getBodyStr())) {
                setZFBRxPermissions(data.getBodyStr());
            } else {
                ToastManager.showToast(context, "充值加密串为空");
            }
        }
    }

    //wx充值回调
    @Override
    public void onPayMallOrderWXData(WXPayModel data) {
        // Fills a WeChat PayReq from the server fields, one field each. The package value comes
        // from the top-level model rather than its data object.
        if (data != null && data.getData() != null) {
            //appid
            PayReq req = new PayReq();
            req.appId = data.getData().getAppid();
            //微信支付分配的商户号
            req.partnerId = data.getData().getPartnerid();
            // 预支付订单
            req.prepayId = data.getData().getPrepayid();
            // 随机字符串
            req.nonceStr = data.getData().getNoncestr();
            // 时间戳
            req.timeStamp = data.getData().getTimestamp();
            // 扩展字段
            req.packageValue = data.getPackageStr();
            // 签名
            req.sign = data.getData().getSign();
            // Only hands the request to WeChat; the outcome is not returned here.
            api.sendReq(req);

            // Static flags set after sending: the mall WeChat flag is cleared, and the recharge
            // packet flag is set only for goods type "0" (false when the type is empty or
            // different).
            UrlConfig.isMallWxPay = false;
            if (!StringUtils.isEmpty(type) && type.equals("0")) {
                UrlConfig.isRechargePacket = true;
            } else {
                UrlConfig.isRechargePacket = false;
            }
        }
    }

    @Override
    public void onGetDataLoading(boolean isLoading) {
        // true shows the scroll content and marks the loading as succeeded; false hides the
        // content and shows the loading view again.
        if (isLoading) {
            sv.setVisibility(View.VISIBLE);
            appLoadingManager.networkSuccess();
        } else {
            sv.setVisibility(View.GONE);
            appLoadingManager.initLoadingView();
        }
    }

    @Override
    public void onNetLoadingFail() {
        // On failure, the retry action repeats the same details request for orderNo.
        appLoadingManager.networkFail(new AppLoadingManager.I0nClickListener() {
            @Override
            public void onConfirm() {
                mPresenter.getOrderDetailsData(context, orderNo);
            }
        });
    }
}
