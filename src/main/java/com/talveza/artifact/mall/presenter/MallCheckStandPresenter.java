/*
 * Drives the checkout screen: it loads an order by id and starts payment through one of four
 * routes. Each route is a separate endpoint whose successful result goes to its own
 * MallCheckStandView callback. Every request builds on UrlConfig.getCommonMap(); the payment calls
 * add the user token and a fixed channel field, while the order lookup sends only the id. A
 * response counts as success only with code 200; otherwise the model's msg is toasted. Loading
 * state comes from initLoadingView, which reports false, and from the order lookup, which reports
 * true after any response and calls onNetLoadingFail on error.
 */
package com.talveza.artifact.mall.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.home.model.GarleVelPayModel;
import com.talveza.artifact.mall.impl.MallCheckStandView;
import com.talveza.artifact.mall.model.MallOrderCheckStandModel;
import com.talveza.artifact.mall.model.WXPayModel;
import com.talveza.artifact.mall.model.ZFBPayModel;

import java.util.Map;

public class MallCheckStandPresenter extends BasePresenter {
    /**
     * Set by setMallCheckStandView and cleared by detachView; every callback below goes through
     * it.
     */
    private MallCheckStandView mallCheckStandView;

    public MallCheckStandPresenter(Context context) {
        super(context);
    }

    public void setMallCheckStandView(MallCheckStandView mallCheckStandView) {
        this.mallCheckStandView = mallCheckStandView;
    }

//确认订单
    public void getMallOrderInfo(final Context context, String specialAreaId) {
        // No token is added here, unlike each payment call below; the lookup sends the common map
        // plus id alone.
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("id", specialAreaId);

        NetWorks.getInstance().getLookMallOrder(context, map, new MyObserver<MallOrderCheckStandModel>() {
            @Override
            public void onNext(MallOrderCheckStandModel loginModel) {
                try {
                    // onMallOrderData runs only on code 200, but onGetDataLoading(true) runs after
                    // either branch. So true is reported even when a non-200 msg is toasted,
                    // unless the view callback throws first.
                    if (200 == loginModel.getCode()) {
                        mallCheckStandView.onMallOrderData(loginModel);
                    } else {
                        ToastManager.showToast(context, loginModel.getMsg());
                    }
                    mallCheckStandView.onGetDataLoading(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The error is toasted and the screen is told through onNetLoadingFail. This is
                // the only request in the class with a failure callback.
                ToastManager.showToast(context, e);
                mallCheckStandView.onNetLoadingFail();
            }
        });
    }

    /**
     * 连连支付
     */
    public void getPayMallOrder(final Context context, String id) {
        // chnl is fixed at "0", and id is appended to an empty string. Java string concatenation
        // turns a null id into the text "null" rather than a null value.
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getUserId_2());
        map.put("chnl", "0");
        map.put("id", "" + id);

        NetWorks.getInstance().getPayMallOrder(context, map, new MyObserver<GarleVelPayModel>() {
            @Override
            public void onNext(GarleVelPayModel mallOrderModel) {
                try {
                    if (200 == mallOrderModel.getCode()) {
                        mallCheckStandView.onPayMallOrderData(mallOrderModel);
                    } else {
                        ToastManager.showToast(context, mallOrderModel.getMsg());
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
     * 商城的 支付宝支付
     */
    public void getRechargeZFBPay(final Context context, String id) {
        // Same parameters as getPayMallOrder, but a different endpoint, and a ZFBPayModel result
        // that goes to onPayMallOrderZFBData.
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getUserId_2());
        map.put("chnl", "0");
        map.put("id", "" + id);

        NetWorks.getInstance().getRechargeZFBPay(context, map, new MyObserver<ZFBPayModel>() {
            @Override
            public void onNext(ZFBPayModel mallOrderModel) {
                try {
                    if (200 == mallOrderModel.getCode()) {
                        mallCheckStandView.onPayMallOrderZFBData(mallOrderModel);
                    } else {
                        ToastManager.showToast(context, mallOrderModel.getMsg());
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
    public void getRechargeWxPay(final Context context, String id) {
        // Adds platformType "2" on top of the shared parameters; the WXPayModel result goes to
        // onPayMallOrderWXData.
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getUserId_2());
        map.put("chnl", "0");
        map.put("id", "" + id);
        map.put("platformType", "2");

        NetWorks.getInstance().getRechargeWXPay(context, map, new MyObserver<WXPayModel>() {
            @Override
            public void onNext(WXPayModel mallOrderModel) {
                try {
                    if (200 == mallOrderModel.getCode()) {
                        mallCheckStandView.onPayMallOrderWXData(mallOrderModel);
                    } else {
                        ToastManager.showToast(context, mallOrderModel.getMsg());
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
     * 积分支付
     */
    public void getPointPay(final Context context, String mallGoodsId) {
        // Keyed by mallGoodsId rather than an order id, and uses the key channal instead of chnl.
        // The result, also a WXPayModel, goes to onPayPoint.
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getUserId_2());
        map.put("channal", "0");
        map.put("mallGoodsId", "" + mallGoodsId);

        NetWorks.getInstance().getPointPay(context, map, new MyObserver<WXPayModel>() {
            @Override
            public void onNext(WXPayModel mallOrderModel) {
                try {
                    if (200 == mallOrderModel.getCode()) {
                        mallCheckStandView.onPayPoint(mallOrderModel);
                    } else {
                        ToastManager.showToast(context, mallOrderModel.getMsg());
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

    @Override
    protected void detachView() {
        mallCheckStandView = null;
    }

    /**
     * Needs setMallCheckStandView to have run and detachView not yet, since the view is used here
     * without a null check. It reports false to onGetDataLoading, the counterpart of the true sent
     * once the order lookup answers.
     */
    public void initLoadingView() {
        mallCheckStandView.onGetDataLoading(false);
    }
}
