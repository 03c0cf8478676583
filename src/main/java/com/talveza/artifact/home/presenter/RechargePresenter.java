/*
 * Runs the recharge screen's requests: user MineModel data, recharge product lists, coupon lists,
 * plan times and two order-creating calls, each result going to a RechargeView. Every method
 * starts from UrlConfig's common parameter map, adds its own keys, sends through NetWorks with a
 * MyObserver, and calls the view only when the response code is 200; other codes toast the server
 * message. setRechargeView must run before responses arrive, and detachView nulls the view, after
 * which onNext exceptions are caught and printed.
 */
package com.talveza.artifact.home.presenter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.home.impl.RechargeView;
import com.talveza.artifact.home.model.DialogOilPlanTime;
import com.talveza.artifact.home.model.HomeModel;
import com.talveza.artifact.home.model.RechargeOrderModel;
import com.talveza.artifact.mine.model.CouponsListModel;
import com.talveza.artifact.mine.model.MineModel;

import java.util.Map;

/**
 * 充值逻辑类
 */

public class RechargePresenter extends BasePresenter {

    /**
     * Set by setRechargeView after construction and cleared by detachView.
     */
    private RechargeView rechargeView;

    public RechargePresenter(Context mContext) {
        super(mContext);
    }

    public void setRechargeView(RechargeView rechargeView) {
        this.rechargeView = rechargeView;
    }

    @Override
    protected void detachView() {
        rechargeView = null;
    }


    public void getOilListData(final Context context) {
        Map<String, String> params = UrlConfig.getCommonMap();
        params.put("token", BaseApplication.getInstance().getUserId_2());
        // Reuses the getMine request with the user token and forwards the MineModel through
        // onGetOilListData.
        NetWorks.getInstance().getMine(context, params, new MyObserver<MineModel>() {

            @Override
            public void onNext(MineModel mineModel) {
                try {
                    if (200 == mineModel.getCode()) {
                        rechargeView.onGetOilListData(mineModel);
                    } else {
                        if (mineModel.getMsg() != null) {
                            ToastManager.showToast(context, mineModel.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable error) {
                ToastManager.showToast(context, error);
            }
        });
    }


    public void getRechargeListData(final Context context, String cycle) {
        Map<String, String> params = UrlConfig.getCommonMap();
        // cycle is sent under the key type, alongside the token.
        params.put("type", cycle);
        params.put("token", BaseApplication.getInstance().getUserId_2());
        NetWorks.getInstance().getRechargeList(context, params, new MyObserver<HomeModel>() {

            @Override
            public void onNext(HomeModel homeModel) {
                try {
                    if (200 == homeModel.getCode()) {
                        rechargeView.onGetRechargeList(homeModel);
                        // List first, then loading status true, the same order HomePresenter uses.
                        rechargeView.onGetDataLoading(true);
                    } else {
                        if (homeModel.getMsg() != null) {
                            ToastManager.showToast(context, homeModel.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable error) {
                ToastManager.showToast(context, error);
                // onNetLoadingFail sits in its own try with an empty catch, so an exception from
                // it, such as with no view attached, is dropped instead of thrown from onError.
                try {
                    rechargeView.onNetLoadingFail();
                } catch (Exception e) {

                }
            }
        });
    }


    /**
     * Sends isCustom fixed at 0 with card, amount and goods ids. Success goes to onGetRecharge,
     * the same method getRechargePackage uses, so the view receives both order results through one
     * callback.
     */
    public void getRecharge(final Context context, String cardId, String cardNo, String amt, String goodsId) {
        Map<String, String> params = UrlConfig.getCommonMap();
        params.put("token", BaseApplication.getInstance().getUserId_2());
        params.put("cardId", cardId);
        params.put("cardNo", cardNo);
        params.put("isCustom", "0");
        params.put("amt", amt);
        params.put("goodsId", goodsId);
        NetWorks.getInstance().getRecharge(context, params, new MyObserver<RechargeOrderModel>() {

            @Override
            public void onNext(RechargeOrderModel rechargeOrderModel) {
                try {
                    if (200 == rechargeOrderModel.getCode()) {

                        rechargeView.onGetRecharge(rechargeOrderModel);
                    } else {
                        if (rechargeOrderModel.getMsg() != null) {
                            ToastManager.showToast(context, rechargeOrderModel.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable error) {
                ToastManager.showToast(context, error);
            }
        });
    }


    /**
     * Like getRecharge but sends stagesAmt and redpackageId in place of amt and isCustom.
     */
    public void getRechargePackage(final Context context, String cardId, String cardNo, String goodsId, String stagesAmt, String redpackageId) {
        Map<String, String> params = UrlConfig.getCommonMap();
        params.put("token", BaseApplication.getInstance().getUserId_2());
        params.put("cardId", cardId);
        params.put("cardNo", cardNo);
        params.put("goodsId", goodsId);
        params.put("stagesAmt", stagesAmt);
        params.put("redpackageId", redpackageId);
        NetWorks.getInstance().getRechargePackage(context, params, new MyObserver<RechargeOrderModel>() {

            @Override
            public void onNext(RechargeOrderModel rechargeOrderModel) {
                try {
                    if (200 == rechargeOrderModel.getCode()) {
                        // Logs the whole response serialized by Gson at error level before handing
                        // it to the view.
                        Log.e("model", new Gson().toJson(rechargeOrderModel));
                        rechargeView.onGetRecharge(rechargeOrderModel);
                    } else {
                        if (rechargeOrderModel.getMsg() != null) {
                            ToastManager.showToast(context, rechargeOrderModel.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable error) {
                ToastManager.showToast(context, error);
            }
        });
    }

    public void getCouponsListData(final Context context, final int redType,String minAmount , String goodsId, String months) {
        // With no login the method returns before any request, so the view gets no callback at
        // all.
        if (!BaseApplication.getInstance().isLogin())
            return;
        Map<String, String> param = UrlConfig.getCommonMap();
        // The int redType is sent as text by concatenation; for example 2 becomes "2".
        param.put("redType", redType + "");
        param.put("minAmount",minAmount);
        param.put("token",BaseApplication.getInstance().getUserId_2());
        param.put("goodsId", goodsId);
        param.put("months", months);
        NetWorks.getInstance().getUseCoupons(context, param, new MyObserver<CouponsListModel>() {
            @Override
            public void onNext(CouponsListModel couponsListModel) {
                try {
                    if (200 == couponsListModel.getCode()) {
                        rechargeView.onGetCouponsListData(couponsListModel);
                    } else {
                        ToastManager.showToast(context, couponsListModel.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable error) {
                ToastManager.showToast(context, error);
            }
        });
    }

    public void getOilPlanTime(Context context, String cycle , int stagesAmt ) {
        Map<String, String> params = UrlConfig.getCommonMap();
        // cycle is sent under the key cycel and stagesAmt as text, e.g. 300 becomes "300"; no
        // token is added.
        params.put("cycel", cycle);
        params.put("stagesAmt",stagesAmt+"");
        NetWorks.getInstance().getOilPlanTime(context, params, new MyObserver<DialogOilPlanTime>() {
            @Override
            public void onNext(DialogOilPlanTime dialogOilPlanTime) {
                try {
                    if (200 == dialogOilPlanTime.getCode()) {
                        rechargeView.onOilPlanTime(dialogOilPlanTime);
                    } else {
                        if (dialogOilPlanTime.getMsg() != null) {
                            ToastManager.showToast(context, dialogOilPlanTime.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable error) {
                ToastManager.showToast(context, error);
            }
        });
    }

    public void initLoadingView() {
        // Sends false to onGetDataLoading; getRechargeListData sends true only on success.
        rechargeView.onGetDataLoading(false);
    }

    /**
     * Same getHomeNewRecharge request as HomePresenter.getHomeRecharge, but the result goes to
     * onGetRechargeListNews, no loading status is sent, and errors only toast.
     */
    public void getHomeRecharge(Activity context) {
        Map<String, String> params = UrlConfig.getCommonMap();
        NetWorks.getInstance().getHomeNewRecharge(context, params, new MyObserver<HomeModel>() {

            @Override
            public void onNext(HomeModel homeModel) {
                try {
                    if (200 == homeModel.getCode()) {
                        rechargeView.onGetRechargeListNews(homeModel);
                    } else {
                        if (homeModel.getMsg() != null) {
                            // The Activity parameter is captured by the anonymous observer without
                            // the final keyword because it is effectively final.
                            ToastManager.showToast(context, homeModel.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable error) {
                ToastManager.showToast(context, error);
            }
        });
    }
}
