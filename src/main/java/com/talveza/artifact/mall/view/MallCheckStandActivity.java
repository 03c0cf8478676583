/*
 * Checkout screen for a mall order: it loads the order by the intent's id, shows its money and
 * points, and counts down the payment window. A pay button then starts one of four routes. These
 * are a points-only payment, a SecurePayService payment, an Alipay payV2 run on a worker thread,
 * or a WeChat PayReq. The presenter calls back into the onXxx methods with server data, and each
 * pay route checks its own permissions. Success on the first three routes opens
 * RechargeMallResultsActivity, and a BusWXPay event closes the screen after the WeChat route.
 */
package com.talveza.artifact.mall.view;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.garlevel.base.OnResultListener;
import com.garlevel.securepay.token.SecurePayService;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talveza.artifact.R;
import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.eventbus.BusWXPay;
import com.talveza.artifact.common.manager.AppLoadingManager;
import com.talveza.artifact.common.manager.DialogManager;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.home.model.GarleVelPayModel;
import com.talveza.artifact.login.view.MainActivity;
import com.talveza.artifact.mall.impl.MallCheckStandView;
import com.talveza.artifact.mall.model.MallOrderCheckStandModel;
import com.talveza.artifact.mall.model.WXPayModel;
import com.talveza.artifact.mall.model.ZFBPayModel;
import com.talveza.artifact.mall.payutils.PayResult;
import com.talveza.artifact.mall.presenter.MallCheckStandPresenter;
import com.talveza.artifact.widget.CustomRechargeDownTimer;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MallCheckStandActivity extends BasePresenterActivity<MallCheckStandPresenter> implements MallCheckStandView{

    @BindView(R.id.order_no_tv)
    TextView orderNoTv;
    @BindView(R.id.pay_money_tv)
    TextView payMoneyTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.num_tv)
    TextView numTv;
    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;
    @BindView(R.id.tvPointTotal)
    TextView tvPointTotal;

    @BindView(R.id.zfb_check_img)
    ImageView zfbCheckImg;//支付宝
    @BindView(R.id.wx_check_img)
    ImageView wxCheckImg;//微信
    @BindView(R.id.kj_check_img)
    ImageView kjCheckImg;//快捷

    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.button)
    Button button;

    @BindView(R.id.llPayment)
    LinearLayout llPayment;

    @BindView(R.id.details_open_ll)
    LinearLayout detailsOpenLl;
    @BindView(R.id.details_ll)
    LinearLayout detailsLl;

    /**
     * Taken from the intent in initView and passed to every presenter request, including the retry
     * after a network failure.
     */
    private String id;
    private CustomRechargeDownTimer timer;
    //订单剩余支付时间（秒）
    private long remainderTime = 0;

    //0, 快捷 1, 支付宝 2, 微信
    private int payType = 0;

    /**
     * Index 0 tracks READ_PHONE_STATE and index 1 tracks WRITE_EXTERNAL_STORAGE for the Alipay
     * route. It is an array so the permission lambda can change it, and it lives across calls to
     * setZFBRxPermissions.
     */
    private final boolean[] isPermissionType = { false, false };

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mall_recharge_checkstand;
    }

    /**
     * Any BusWXPay event closes the screen. The event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(BusWXPay event){
        finish();
    }

    @Override
    public MallCheckStandPresenter setPresenter() {
        return new MallCheckStandPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.setMallCheckStandView(this);
        titleManager.setTitleTxt("收银台");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        id = getIntent().getStringExtra("id");

        // The WeChat API object must exist and be registered before onPayMallOrderWXData sends a
        // request through it.
        api = WXAPIFactory.createWXAPI(this,"WX_APP_ID_PLACEHOLDER");
        api.registerApp("WX_APP_ID_PLACEHOLDER");

        // Overrides the field's default of 0, so Alipay is the preselected method. Only the Alipay
        // and quick-pay icons are set here, and the WeChat icon keeps its layout background.
        payType = 1;
        zfbCheckImg.setBackgroundResource(R.mipmap.recharge_select_icon);
        kjCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);

        // Shows the loading state before the order request, and onGetDataLoading later switches it
        // off.
        mPresenter.initLoadingView();
        mPresenter.getMallOrderInfo(context,id);
    }

    @Override
    protected boolean enableEventBus() {
        return true;
    }

    @Override
    protected boolean enableLoading() {
        return true;
    }

    @Override
    public void onMallOrderData(MallOrderCheckStandModel data) {
        // With null data or a null order, nothing is shown and no timer starts, so remainderTime
        // stays 0 and the pay button reports a timeout.
        if (data != null) {
            if (data.getMallOrder() != null) {
                if (data.getMallOrder().getOrderno() != null) orderNoTv.setText(data.getMallOrder().getOrderno());
                if (data.getMallOrder().getMoney() != null) payMoneyTv.setText("￥" + data.getMallOrder().getMoney());
                if (data.getMallOrder().getGoodsName() != null) nameTv.setText(data.getMallOrder().getGoodsName());
                if (data.getMallOrder().getNum() != null) numTv.setText(data.getMallOrder().getNum());

                if (data.getMallOrder().getMoney() != null)
                    totalMoneyTv.setText(data.getMallOrder().getMoney()+"元");
                // The code below needs getMoney() to be non-null numeric text, because
                // StringBuilder and Double.valueOf use it outside the null checks above. e is the
                // shared builder whose text goes to the labels.
                StringBuilder tempPoint = new StringBuilder(data.getMallOrder().getMallPoint()+"");
                StringBuilder tempMoney = new StringBuilder(data.getMallOrder().getMoney());
                StringBuilder e = new StringBuilder();
                // A zero-money order with points is paid by points only, and llPayment is hidden.
                // The button handler relies on that hidden state. If both money and points are 0,
                // nothing here changes and totalMoneyTv keeps the "元" text set above.
                if(Double.valueOf(data.getMallOrder().getMoney()) == 0){
                    if(data.getMallOrder().getMallPoint() != 0){
                        llPayment.setVisibility(View.GONE);
                        payMoneyTv.setText(e.append(tempPoint).append(getString(R.string.integral)));
                        tvPointTotal.setText(e);
                    }
                }else{
                    // Money only: e becomes the currency unit followed by the amount, and that
                    // text goes into both totalMoneyTv and payMoneyTv.
                    if(data.getMallOrder().getMallPoint() == 0){
                        totalMoneyTv.setText(e.append(getString(R.string.unit_money)).append(tempMoney));
                        payMoneyTv.setText(e);
                    }else{
                        // Money plus points: for money "12.5" and 300 points, tvPointTotal gets
                        // "300" plus the integral string. totalMoneyTv gets the unit plus "12.5".
                        // Because insert changed tempMoney, payMoneyTv gets the unit, "12.5", then
                        // "+300" and the integral string.
                        tvPointTotal.setText(e.append(tempPoint).append(getString(R.string.integral)));
                        totalMoneyTv.setText(tempMoney.insert(0,getString(R.string.unit_money)));
                        payMoneyTv.setText(tempMoney.append("+").append(tvPointTotal.getText().toString()));
                    }
                }

                try {
                    // The difference is treated as seconds, since the timer below multiplies by
                    // 1000. Orders older than 1800 seconds get 0. Otherwise the rest of the window
                    // remains: sysTime 1000 and createTime 400 give 600 elapsed, so 1200 seconds
                    // remain and the timer runs 1200000 ms with 1000 ms ticks.
                    remainderTime = data.getMallOrder().getSysTime() - data.getMallOrder().getCreateTime() ;
                    if (remainderTime > (30 * 60)) {
                        remainderTime  = 0;
                    } else {
                        remainderTime = (30 * 60) - (remainderTime);
                    }
                    // No timer is created for an expired order, so timer stays null unless an
                    // earlier call set it.
                    if (remainderTime <= 0) {
                        remainderTime  = 0;
                    } else {
                        timer = new CustomRechargeDownTimer(remainderTime * 1000, 1000,context,timeTv);
                        timer.start();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onPayMallOrderData(GarleVelPayModel data) {
        // An empty url shows a toast and stops, and the phone-state permission is only requested
        // when there is something to pay with.
        if (!StringUtils.isEmpty(data.getUrl())) setRxPermissions(data.getUrl());
        else ToastManager.showToast(context,"充值加密串为空");
    }

    @Override
    public void onPayMallOrderZFBData(final ZFBPayModel data) {
        // The body string is handed unchanged to PayTask.payV2 once both permissions are granted.
        if (!StringUtils.isEmpty(data.getBodyStr())) {
            setZFBRxPermissions(data.getBodyStr());
        } else ToastManager.showToast(context,"充值加密串为空");
    }

    private IWXAPI api;
    @Override
    public void onPayMallOrderWXData(WXPayModel data) {
        // The request fields are copied from the server response as they are. A null response or
        // null inner data sends nothing and leaves the flag unset.
        if (data != null && data.getData() != null){
            PayReq req = new PayReq();
            req.appId = data.getData().getAppid();
            req.partnerId = data.getData().getPartnerid();
            req.prepayId = data.getData().getPrepayid();
            req.nonceStr = data.getData().getNoncestr();
            req.timeStamp = data.getData().getTimestamp();
            req.packageValue = data.getPackageStr();
            req.sign = data.getData().getSign();
            api.sendReq(req);
            // Set only after sendReq, so this shared static flag marks that a mall WeChat payment
            // was started.
            UrlConfig.isMallWxPay = true;
        }
    }

    @Override
    public void onPayPoint(WXPayModel data) {
        // Finishes on any points-payment callback, whatever the data holds.
        finish();
    }

    @Override
    public void onGetDataLoading(boolean isLoading) {
        // true shows the content and clears the loading state. false hides the ScrollView and
        // shows the loading view again.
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
        // The retry reloads the same order id, which calls onMallOrderData again if it succeeds.
        appLoadingManager.networkFail(new AppLoadingManager.I0nClickListener() {
            @Override
            public void onConfirm() {
                mPresenter.getMallOrderInfo(context,id);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so it stops ticking into timeTv after the screen is destroyed.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
    @OnClick({R.id.zfb_ll,R.id.wx_ll, R.id.kj_ll, R.id.button,R.id.details_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.kj_ll:
                payType = 0;
                kjCheckImg.setBackgroundResource(R.mipmap.recharge_select_icon);
                zfbCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                wxCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                break;
            case R.id.zfb_ll:
                payType = 1;
                kjCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                zfbCheckImg.setBackgroundResource(R.mipmap.recharge_select_icon);
                wxCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                break;
            case R.id.wx_ll:
                payType = 2;
                kjCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                zfbCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                wxCheckImg.setBackgroundResource(R.mipmap.recharge_select_icon);
                break;
            case R.id.details_ll:
                detailsOpenLl.setVisibility(View.VISIBLE);
                detailsLl.setVisibility(View.INVISIBLE);
                break;
            case R.id.button:
                // Uses the remainderTime computed when the order data arrived. 0 covers expired
                // orders, orders that never loaded, and a null order.
                if (remainderTime<=0){
                    DialogManager.showSureHintDialog(context, "订单已超时，请重新下单", new DialogManager.ISureOnClickListener() {
                        @Override
                        public void onConfirm() {
                            //返回主界面
                            MainActivity.startMainWithTab(context,1);
                            finish();
                        }
                    });
                }else {
                    // A hidden payment section marks a points-only order, so the selected payType
                    // is ignored.
                    if (llPayment.getVisibility()==View.GONE){
                        mPresenter.getPointPay(context,id);
                    }else {
                        // With an empty id none of the branches runs, and the click does nothing.
                        if (!StringUtils.isEmpty(id) && payType == 0) mPresenter.getPayMallOrder(context,id);
                        else if (!StringUtils.isEmpty(id) && payType == 1) mPresenter.getRechargeZFBPay(context,id);
                        else if (!StringUtils.isEmpty(id) && payType == 2) mPresenter.getRechargeWxPay(context,id);
                    }
                }
                break;
        }
    }

    /**
     * Requests READ_PHONE_STATE, and only a grant starts SecurePayService with the url and
     * mResultListener. Both denial dialogs do nothing on confirm, so the user has to press pay
     * again.
     */
    @SuppressLint("CheckResult")
    private void setRxPermissions(final String url) {
        // 权限申请 步骤
        new RxPermissions(this)
                .requestEach(Manifest.permission.READ_PHONE_STATE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        // 用户已授予该权限
                        SecurePayService.securePay(context, url, 1, mResultListener, false);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        /*// 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框*/
                        DialogManager.showSureHintDialog(context, "您拒接访问手机权限，需要同意后方可充值", new DialogManager.ISureOnClickListener() {
                            @Override
                            public void onConfirm() {

                            }
                        });
                    } else {
                        /*// 用户拒绝了该权限，并且选中『不再询问』*/
                        DialogManager.showSureHintDialog(context, "您拒接访问手机权限，请在设置-应用-" + getString(R.string.app_name) + "-权限中打开手机权限", new DialogManager.ISureOnClickListener() {
                            @Override
                            public void onConfirm() {

                            }
                        });
                    }
                });
    }
    /**
     * 连连支付结果回调
     */
    private OnResultListener mResultListener = new OnResultListener() {
        @Override
        public void onResult(JSONObject jsonObj) {
            // getString throws JSONException when ret_code or ret_msg is absent. That is caught
            // and only printed, so the user sees no message.
            try {
                String ret_code = jsonObj.getString("ret_code");
                String ret_msg = jsonObj.getString("ret_msg");
                // Only "0000" counts as success. Any other code shows ret_msg when it is not empty
                // and keeps the screen open.
                if (ret_code.equals("0000")) {
                    UIManager.switcher(context, RechargeMallResultsActivity.class);
                    finish();
                } else {
                    if (!StringUtils.isEmpty(ret_msg))
                        ToastManager.showToast(context,ret_msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Tags the Message carrying the Alipay result so mHandler can pick it out.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * requestEach emits one result per permission, so this lambda runs once for each of the two
     * permissions. Payment starts only on an emission after which both flags are true.
     */
    @SuppressLint("CheckResult")
    private void setZFBRxPermissions(final String bodyStr) {
        // 权限申请 步骤
        new RxPermissions(this)
                .requestEach(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {// 用户已授予该权限
                         // A grant only sets its own flag. A denial leaves the flags as they are
                         // and shows a dialog instead.
                         if (permission.name.equals(Manifest.permission.READ_PHONE_STATE)) isPermissionType[0] = true;
                         if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE))isPermissionType[1] = true;
                         if (isPermissionType[0] && isPermissionType[1]) {
                             // payV2 runs on a new thread and not on the main thread, because it
                             // waits for the Alipay flow to finish before returning its result
                             // map.
                             final Runnable payRunnable = new Runnable() {

                                 @Override
                                 public void run() {
                                     // 构造PayTask 对象
                                     PayTask alipay = new PayTask(context);
                                     // 调用支付接口
                                     Map<String, String> result = alipay.payV2(bodyStr, true);
                                     Log.i("msp", result.toString());

                                     Message msg = new Message();
                                     msg.what = SDK_PAY_FLAG;
                                     msg.obj = result;
                                     // The worker thread does not touch views. It posts the result
                                     // map to mHandler, which handles it on the thread that
                                     // created the handler.
                                     mHandler.sendMessage(msg);
                                 }
                             };
                            // 在子线程中调用
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        /*// 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框*/
                        DialogManager.showSureHintDialog(context, "您拒接访问手机权限，需要同意后方可充值", new DialogManager.ISureOnClickListener() {
                            @Override
                            public void onConfirm() {

                            }
                        });
                    } else {
                        /*// 用户拒绝了该权限，并且选中『不再询问』*/
                        DialogManager.showSureHintDialog(context, "您拒接访问手机权限，请在设置-应用-" + getString(R.string.app_name) + "-权限中打开手机权限", new DialogManager.ISureOnClickListener() {
                            @Override
                            public void onConfirm() {

                            }
                        });
                    }
                });
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there and can update
     * the UI and call finish.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map from payV2, which PayResult wraps to read resultStatus
                    // and memo.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                         UIManager.switcher(context, RechargeMallResultsActivity.class);
                         finish();
                     } else {
                        // On any other status, memo text is shown if present, and the screen stays
                        // open so the user can try again.
                        String ret_msg = payResult.getMemo();
                        if (!StringUtils.isEmpty(ret_msg))
                            ToastManager.showToast(context,ret_msg);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
