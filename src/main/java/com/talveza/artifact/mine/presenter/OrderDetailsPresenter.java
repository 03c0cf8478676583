/*
 * Loads a recharge order's details by order number and starts paying it by one of three routes:
 * quick or balance pay, Alipay, and WeChat Pay. The pay requests get shared parameters from payMap
 * and differ in endpoint, accepted codes, reply model and view callback. The details load also
 * drives the loading state. initLoadingView passes false, a successful reply passes true after the
 * data, and a failed request calls onNetLoadingFail.
 */
package com.talveza.artifact.mine.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.home.model.GarleVelPayModel;
import com.talveza.artifact.mall.model.WXPayModel;
import com.talveza.artifact.mall.model.ZFBPayModel;
import com.talveza.artifact.mine.impl.OrderDetailsView;
import com.talveza.artifact.mine.model.OrderDetailsModel;

import java.util.Map;

/**
 * 充值订单详情与支付(收银台、订单详情)
 */
public class OrderDetailsPresenter extends BasePresenter {
    /**
     * Receives the results of all four requests; set through setOrderDetailsView and cleared by
     * detachView.
     */
    private OrderDetailsView orderDetailsView;

    public OrderDetailsPresenter(Context context) {
        super(context);
    }

    public void setOrderDetailsView(OrderDetailsView orderDetailsView) {
        this.orderDetailsView = orderDetailsView;
    }

    /**
     * 订单详情
     */
    public void getOrderDetailsData(final Context context, String orderNo) {
        Map<String, String> commonMap = UrlConfig.getCommonMap();
        commonMap.put("token", BaseApplication.getInstance().getUserId_2());
        commonMap.put("orderNo", orderNo);
        NetWorks.getInstance().getOrderDetails(context, commonMap, new MyObserver<OrderDetailsModel>() {
            @Override
            public void onNext(OrderDetailsModel model) {
                try {
                    if (200 == model.getCode()) {
                        orderDetailsView.onGetOrderDetailsData(model);
                        // Set after onGetOrderDetailsData, so the data is in place when the
                        // loading flag turns true; a non-200 reply leaves the flag untouched.
                        orderDetailsView.onGetDataLoading(true);
                    } else {
                        ToastManager.showToast(context, model.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
                // Only a transport error tells the view the load failed; a non-200 code just
                // toasts.
                orderDetailsView.onNetLoadingFail();
            }
        });
    }

    /**
     * 支付参数: 订单ID、是否组合余额支付、支付方式
     */
    private Map<String, String> payMap(String orderId, int combinationType, int payType) {
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getUserId_2());
        // chnl is fixed at "0" for every pay route.
        map.put("chnl", "0");
        // Concatenating with "" turns a null orderId into the text "null" instead of throwing.
        map.put("id", "" + orderId);
        // The ints are sent as decimal strings; for example, combinationType 1 and payType 2
        // become "1" and "2".
        map.put("combinationType", combinationType + "");
        map.put("payType", payType + "");
        return map;
    }

    /**
     * 快捷支付/余额支付(201: 已支付完成)
     */
    public void getRechargePay(final Context context, String orderId, int combinationType, int payType) {
        NetWorks.getInstance().getRechargePay(context, payMap(orderId, combinationType, payType), new MyObserver<GarleVelPayModel>() {
            @Override
            public void onNext(GarleVelPayModel model) {
                try {
                    // Code 201 also counts as success. The method's note says it means the payment
                    // is already complete, so onGetRechargePay must handle a reply that needs no
                    // further step.
                    if (200 == model.getCode() || 201 == model.getCode()) {
                        orderDetailsView.onGetRechargePay(model);
                    } else {
                        ToastManager.showToast(context, model.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }
        });
    }

    /**
     * 支付宝支付(201: 余额已支付完成)
     */
    public void getRechargeOilZFBPay(final Context context, String orderId, int combinationType, int payType) {
        NetWorks.getInstance().getRechargeOilZFBPay(context, payMap(orderId, combinationType, payType), new MyObserver<ZFBPayModel>() {
            @Override
            public void onNext(ZFBPayModel model) {
                try {
                    // The Alipay route also accepts 201, which the note describes as the balance
                    // having already completed payment.
                    if (200 == model.getCode() || 201 == model.getCode()) {
                        orderDetailsView.onGetRechargeZFBPay(model);
                    } else {
                        ToastManager.showToast(context, model.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }
        });
    }

    /**
     * 微信支付
     */
    public void getRechargeOilWXPay(final Context context, String orderId, int combinationType, int payType) {
        Map<String, String> map = payMap(orderId, combinationType, payType);
        // Only the WeChat route adds platformType "2" on top of payMap, and unlike the other two
        // routes it treats 201 as a failure and toasts it.
        map.put("platformType", "2");
        NetWorks.getInstance().getRechargeOilWXPay(context, map, new MyObserver<WXPayModel>() {
            @Override
            public void onNext(WXPayModel model) {
                try {
                    if (200 == model.getCode()) {
                        orderDetailsView.onPayMallOrderWXData(model);
                    } else {
                        ToastManager.showToast(context, model.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }
        });
    }

    /**
     * 设置加载布局
     */
    public void initLoadingView() {
        // Passes false, the opposite of the value sent after a successful details load.
        orderDetailsView.onGetDataLoading(false);
    }

    @Override
    protected void detachView() {
        orderDetailsView = null;
    }
}
