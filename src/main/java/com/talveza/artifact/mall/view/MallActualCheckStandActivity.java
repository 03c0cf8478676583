/*
 * Runs the checkout screen for a mall order. It loads the order through the presenter, shows the
 * amount and a countdown to expiry, and lets the user pay with cash or with points. The payType
 * field holds the chosen cash channel, and the pay button routes on it. Quick pay goes through
 * SecurePayService with mResultListener. Alipay runs PayTask on a worker thread and reports back
 * through mHandler. WeChat sends a PayReq through the IWXAPI created in initView. Points payment
 * is used whenever llPayment is hidden and is posted directly with Retrofit. Successful cash
 * payments post BusMallActual, open RechargeMallResultsActivity and close this screen.
 */
package com.talveza.artifact.mall.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talveza.artifact.R;
import com.talveza.artifact.common.ServiceConfig;
import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.eventbus.BusMallActual;
import com.talveza.artifact.common.eventbus.BusWXPay;
import com.talveza.artifact.common.manager.AppLoadingManager;
import com.talveza.artifact.common.manager.DialogManager;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.net.NetService;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.home.model.GarleVelPayModel;
import com.talveza.artifact.login.view.MainActivity;
import com.talveza.artifact.mall.impl.MallCheckStandView;
import com.talveza.artifact.mall.model.MallOrderCheckStandModel;
import com.talveza.artifact.mall.model.WXPayModel;
import com.talveza.artifact.mall.model.ZFBPayModel;
import com.talveza.artifact.mall.model.jifenpay;
import com.talveza.artifact.mall.payutils.PayResult;
import com.talveza.artifact.mall.presenter.MallCheckStandPresenter;
import com.talveza.artifact.widget.CustomRechargeDownTimer;

import io.reactivex.functions.Consumer;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MallActualCheckStandActivity extends BasePresenterActivity<MallCheckStandPresenter> implements MallCheckStandView {
    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.llPayment)
    LinearLayout llPayment;
    @BindView(R.id.kj_check_img)
    ImageView kjCheckImg;
    @BindView(R.id.zfb_check_img)
    ImageView zfbCheckImg;
    @BindView(R.id.wx_check_img)
    ImageView wxCheckImg;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.tvOrderTotalText)
    TextView tvOrderTotalText;
    @BindView(R.id.vPayLine)
    View vPayLine;
    @BindView(R.id.kj_ll)
    LinearLayout kj_ll;
    @BindView(R.id.wx_ll)
    LinearLayout wx_ll;
    @BindView(R.id.zfb_ll)
    LinearLayout zfb_ll;
    @BindView(R.id.jifen_pay)
    LinearLayout jifen_pay;

    /**
     * Order id from the "id" intent extra. Every presenter call and the points request send it,
     * and the cash branches of the pay button do nothing when it is empty.
     */
    private String id;
    /**
     * Seconds left before the order expires, computed once in onMallOrderData. It stays 0 until
     * the order has loaded, so tapping pay before then shows the timeout dialog.
     */
    private long remainderTime = 0;
    /**
     * Countdown that writes into timeTv. It is created only when seconds remain, and onDestroy
     * cancels it.
     */
    private CustomRechargeDownTimer timer;
    //0=快捷支付 1=支付宝支付 2=微信支付 -1=未选择
    private int payType = 0;

    @Override
    public MallCheckStandPresenter setPresenter() {
        return new MallCheckStandPresenter(this);
    }

    /**
     * Closes the checkout when a BusWXPay event is delivered on the main thread. Within this
     * class, this is the only way the WeChat path closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(BusWXPay event) {
        finish();
    }

    @Override
    protected boolean enableLoading() {
        return true;
    }

    @Override
    protected boolean enableEventBus() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mall_actual_recharge_checkstand_one;
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.setMallCheckStandView(this);
        titleManager.setTitleTxt("收银台");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        id = getIntent().getStringExtra("id");
        String totalMoney = getIntent().getStringExtra("totalMoneyTv");
        totalMoneyTv.setText(totalMoney);
        // Two string extras decide which section stays visible. A "payType" of "0" or a "type1" of
        // "2" hides the cash list, and other values hide the points section. With no "payType"
        // extra the points section is hidden. Both checks run, so "payType" "0" with "type1" "1"
        // hides both sections.
        String isSytime = getIntent().getStringExtra("type1");
        String payType = getIntent().getStringExtra("payType");
        if (payType != null) {
            if (payType.equals("0")) {
                llPayment.setVisibility(View.GONE);
            } else {
                jifen_pay.setVisibility(View.GONE);
            }
        } else {
            jifen_pay.setVisibility(View.GONE);
        }

        if (isSytime != null) {
            if (isSytime.equals("2")) {
                llPayment.setVisibility(View.GONE);
            } else {
                jifen_pay.setVisibility(View.GONE);
            }
        }
        // This sets the field, not the String local of the same name above. It reads an int extra
        // with a default of 1 (Alipay), which matches the icons selected below. onMallOrderData
        // replaces this choice when the order arrives.
        this.payType = getIntent().getIntExtra("payType", 1);
        kjCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
        zfbCheckImg.setBackgroundResource(R.mipmap.recharge_select_icon);

        // The API object must exist before the WeChat branch of the pay button can lead to
        // onPayMallOrderWXData sending a request.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID");
        api.registerApp("WX_APP_ID");
        // The presenter answers through onMallOrderData on success, onGetDataLoading for
        // visibility, or onNetLoadingFail for a retry.
        mPresenter.initLoadingView();
        mPresenter.getMallOrderInfo(context, id);

    }

    @Override
    public void onMallOrderData(MallOrderCheckStandModel model) {
        if (model == null || model.getMallOrder() == null) {
            return;
        }
        // A show flag of 0 means visible. A visible WeChat row becomes the default choice.
        // Otherwise nothing is selected (-1), and the pay button then does nothing for cash.
        zfb_ll.setVisibility(model.getIsShowAli() == 0 ? View.VISIBLE : View.GONE);
        wx_ll.setVisibility(model.getIsShowWx() == 0 ? View.VISIBLE : View.GONE);
        if (model.getIsShowWx() == 0) {
            payType = 2;
            kjCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
            zfbCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
            wxCheckImg.setBackgroundResource(R.mipmap.recharge_select_icon);
        } else {
            payType = -1;
            kjCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
            zfbCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
            wxCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
        }
        // With sort 2 and Alipay visible, the Alipay row and the divider move to the top of
        // llPayment, and Alipay replaces WeChat as the selection. The divider is inserted at 0
        // first, so adding zfb_ll at 0 leaves Alipay first and the divider second.
        if (model.getSort() == 2 && zfb_ll.getVisibility() == View.VISIBLE) {
            llPayment.removeView(zfb_ll);
            llPayment.removeView(vPayLine);
            llPayment.addView(vPayLine, 0);
            llPayment.addView(zfb_ll, 0);
            payType = 1;
            zfbCheckImg.setBackgroundResource(R.mipmap.recharge_select_icon);
            wxCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
        }
        String mallPoint = model.getMallOrder().getMallPoint() + "";
        String yuan = model.getMallOrder().getMoney() + "元";
        // 只需积分支付时隐藏现金支付方式
        if (Double.valueOf(model.getMallOrder().getMoney()) == 0) {
            if (model.getMallOrder().getMallPoint() != 0) {
                llPayment.setVisibility(View.GONE);
            }
        }
        try {
            // The order is valid for 1800 seconds after creation, and the difference is taken in
            // seconds because it is multiplied by 1000 for the timer. Example: an order created
            // 600 s before the server time leaves 1800 - 600 = 1200 s, so the timer runs 1,200,000
            // ms in 1000 ms ticks. An age of 1800 or more leaves 0 and starts no timer.
            remainderTime = (model.getMallOrder().getSysTime() - model.getMallOrder().getCreateTime());
            if (remainderTime > 1800) {
                remainderTime = 0L;
            } else {
                remainderTime = 1800 - remainderTime;
            }
            if (remainderTime <= 0) {
                remainderTime = 0;
            } else {
                timer = new CustomRechargeDownTimer(remainderTime * 1000, 1000, context, timeTv);
                timer.start();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onPayMallOrderData(GarleVelPayModel model) {
        // A non-empty url goes to setRxPermissions, which starts SecurePayService only once
        // phone-state permission is granted.
        if (!StringUtils.isEmpty(model.getUrl())) {
            setRxPermissions(model.getUrl());

        } else {
            ToastManager.showToast(context, "充值加密串为空");
        }
    }

    @Override
    public void onPayMallOrderZFBData(ZFBPayModel model) {
        // bodyStr is the order string handed to PayTask.payV2 once both permissions in
        // setZFBRxPermissions are granted.
        if (!StringUtils.isEmpty(model.getBodyStr())) {
            setZFBRxPermissions(model.getBodyStr());
        } else {
            ToastManager.showToast(context, "充值加密串为空");
        }

    }

    @Override
    public void onPayMallOrderWXData(WXPayModel model) {

        if (model == null || model.getData() == null) {
            return;
        }
        // The prepay fields are copied from getData(), but the package value comes from
        // getPackageStr() on the outer model.
        PayReq req = new PayReq();
        req.appId = model.getData().getAppid();
        req.partnerId = model.getData().getPartnerid();
        req.prepayId = model.getData().getPrepayid();
        req.nonceStr = model.getData().getNoncestr();
        req.timeStamp = model.getData().getTimestamp();
        req.packageValue = model.getPackageStr();
        req.sign = model.getData().getSign();
        api.sendReq(req);
        UrlConfig.isMallWxPay = true;
    }

    /**
     * 积分购买回调
     *
     * @param model
     */
    @Override
    public void onPayPoint(WXPayModel model) {
        ToastManager.showToast(context, "积分商品已购买");
        // The launching activity receives result code 444 with an empty Intent when a points
        // purchase finishes through the presenter.
        setResult(444, new Intent());
        finish();
    }

    /**
     * Created and registered in initView, so it is null before that runs.
     */
    private IWXAPI api;
    /**
     * The what value that tags Alipay result messages for mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Override
    protected void onDestroy() {
        // Cancelling stops the countdown from writing to timeTv after the screen is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.kj_ll, R.id.wx_ll, R.id.zfb_ll, R.id.button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The three row clicks only move the selection and its icons. The button case checks,
            // in order: expiry, then points, then the chosen cash channel.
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
            case R.id.button:
                // remainderTime keeps the value computed when the order loaded, and no code here
                // lowers it. This check therefore catches orders that were already expired at
                // load, or that have not loaded yet. Confirming the dialog opens tab 1 of
                // MainActivity.
                if (remainderTime <= 0) {
                    DialogManager.showSureHintDialog(context, "订单已超时，请重新下单", new DialogManager.ISureOnClickListener() {
                        @Override
                        public void onConfirm() {
                            MainActivity.startMainWithTab(context, 1);
                            finish();
                        }
                    });
                    return;
                }

                // A hidden cash list means points payment, whether an intent extra or a zero cash
                // amount hid it.
                if (llPayment.getVisibility() == View.GONE) {
                    getjifenPay();
                    return;
                }
                // With an empty id, or with payType -1, none of the branches below runs and the
                // tap does nothing.
                if (!StringUtils.isEmpty(id) && payType == 0) {
                    mPresenter.getPayMallOrder(context, id);
                    return;
                }

                if (!StringUtils.isEmpty(id) && payType == 1) {

                    mPresenter.getRechargeZFBPay(context, id);

                    return;
                }

                if (!StringUtils.isEmpty(id) && payType == 2) {
                    mPresenter.getRechargeWxPay(context, id);

                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds its own Retrofit client on ServiceConfig's root URL instead of going through the
     * presenter. It sends the order id, the current user id and the platform string "Android".
     */
    private void getjifenPay() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServiceConfig.getRootUrl())
                .addConverterFactory(GsonConverterFactory.create()) //设置使用Gson解析
                .build();
        NetService apiService = retrofit.create(NetService.class);
        Call<jifenpay> call = apiService.getjifenpay(id + "", BaseApplication.getInstance().getUserId_2(), "Android");
        call.enqueue(new Callback<jifenpay>() {
            @Override
            public void onResponse(Call<jifenpay> call, Response<jifenpay> response) {
                // Retrofit gives a null body for non-2xx responses, and jfpay treats that as a
                // failure.
                final jifenpay result = response.body();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        jfpay(result);
                    }
                });
            }

            @Override
            public void onFailure(Call<jifenpay> call, Throwable t) {
                // Transport or conversion errors only log and show a toast. The order is left as
                // it was.
                Log.e("myy112", "失败");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastManager.showToast(context, "网络异常，支付失败");
                    }
                });
            }
        });
    }

    /**
     * Success requires a non-null body whose code is "200". Unlike the cash paths, this posts no
     * BusMallActual and keeps this activity open under the results screen.
     */
    private void jfpay(final jifenpay result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (result != null && "200".equals(result.code)) {
                    UIManager.switcher(context, RechargeMallResultsActivity.class);
                } else {
                    ToastManager.showToast(context, "积分支付失败");
                }
            }
        });

    }

    /**
     * A ret_code of "0000" counts as success. Other codes show ret_msg when it is non-empty. A
     * missing key throws JSONException, which is only printed, so the user sees nothing.
     */
    private OnResultListener mResultListener = new OnResultListener() {
        @Override
        public void onResult(JSONObject message) {
            try {
                // 获取支付返回参数
                String ret_code = message.getString("ret_code");
                String ret_msg = message.getString("ret_msg");
                if (ret_code.equals("0000")) {
                    EventBus.getDefault().post(new BusMallActual());
                    UIManager.switcher(context, RechargeMallResultsActivity.class);
                    finish();
                } else {
                    if (!StringUtils.isEmpty(ret_msg)) {
                        ToastManager.showToast(context, ret_msg);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * requestEach emits one Permission here, and quick pay starts only if it is granted. A denial
     * shows one of two hints, depending on whether the system will still ask again. Neither
     * dialog's confirm does anything.
     */
    @SuppressLint("CheckResult")
    private void setRxPermissions(final String url) {

        new RxPermissions(this)
                .requestEach(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) { // 用户已经同意该权限
                            SecurePayService.securePay(context, url, 1, mResultListener, false);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                            DialogManager.showSureHintDialog(context, "您拒接访问手机权限，需要同意后方可充值", new DialogManager.ISureOnClickListener() {
                                @Override
                                public void onConfirm() {

                                }
                            });
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            DialogManager.showSureHintDialog(context, "您拒接访问手机权限，请在设置-应用-" + getString(R.string.app_name) + "-权限中打开手机权限", new DialogManager.ISureOnClickListener() {
                                @Override
                                public void onConfirm() {

                                }
                            });
                        }
                    }
                });
    }

    /**
     * Flags for READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE. requestEach reports each permission
     * in a separate emission, and these flags carry the first result until the second arrives. As
     * a field, they are not reset between calls.
     */
    private final boolean[] isPermissionType = {false, false};


    @SuppressLint("CheckResult")
    private void setZFBRxPermissions(final String url) {
        new RxPermissions(this)
                .requestEach(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            if (permission.name.equals(Manifest.permission.READ_PHONE_STATE)) {
                                isPermissionType[0] = true;
                            }
                            if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                isPermissionType[1] = true;
                            }
                            // Payment starts only when both flags are set. For example, phone
                            // state is granted first (flag 0), then storage (flag 1), and that
                            // second emission starts the pay thread.
                            if (isPermissionType[0] && isPermissionType[1]) {
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // payV2 blocks until the Alipay flow ends, so it runs off
                                        // the main thread. Its result map is posted to mHandler to
                                        // get back to the UI.
                                        PayTask alipay = new PayTask(context);
                                        Map<String, String> result = alipay.payV2(url, true);
                                        Log.i("msp", result.toString());
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };

                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {

                            DialogManager.showSureHintDialog(context, "您拒接访问手机权限，需要同意后方可充值", new DialogManager.ISureOnClickListener() {
                                @Override
                                public void onConfirm() {

                                }
                            });
                        } else {

                            DialogManager.showSureHintDialog(context, "您拒接访问手机权限，请在设置-应用-" + getString(R.string.app_name) + "-权限中打开手机权限", new DialogManager.ISureOnClickListener() {
                                @Override
                                public void onConfirm() {

                                }
                            });
                        }
                    }
                });
    }

    /**
     * Built with the no-argument constructor while the activity is being created on the main
     * thread, so handleMessage runs there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        EventBus.getDefault().post(new BusMallActual());

                        // Success posts BusMallActual, opens the results screen and closes
                        // checkout. Any other status only shows the memo, if one exists.
                        UIManager.switcher(context, RechargeMallResultsActivity.class);
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        String memo = payResult.getMemo();
                        if (!StringUtils.isEmpty(memo)) {
                            ToastManager.showToast(context, memo);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onGetDataLoading(boolean initLoading) {
        // true means loading finished, so the content is shown. false hides the content behind the
        // loading view.
        if (initLoading) {
            sv.setVisibility(View.VISIBLE);
            appLoadingManager.networkSuccess();
        } else {
            sv.setVisibility(View.GONE);
            appLoadingManager.initLoadingView();
        }
    }

    @Override
    public void onNetLoadingFail() {
        // The retry button reloads the same order id, which goes back through onMallOrderData on
        // success.
        appLoadingManager.networkFail(new AppLoadingManager.I0nClickListener() {
            @Override
            public void onConfirm() {
                mPresenter.getMallOrderInfo(context, id);
            }
        });
    }
}
