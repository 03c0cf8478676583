/*
 * Callback contract that RechargePresenter drives: each result reaches its method only when the
 * response code is 200, and both order requests share onGetRecharge.
 */
package com.talveza.artifact.home.impl;

import com.talveza.artifact.home.model.DialogOilPlanTime;
import com.talveza.artifact.home.model.HomeModel;
import com.talveza.artifact.home.model.RechargeOrderModel;
import com.talveza.artifact.mine.model.CouponsListModel;
import com.talveza.artifact.mine.model.MineModel;

/**
 * 充值接口
 */
public interface RechargeView {
    void onGetOilListData(MineModel data);

    void onGetRechargeList(HomeModel data);

    /**
     * Fed by RechargePresenter.getHomeRecharge; onGetRechargeList is fed by getRechargeListData
     * instead, though both carry a HomeModel.
     */
    void onGetRechargeListNews(HomeModel data);

    void onGetCouponsListData(CouponsListModel data);

    void onGetRecharge(RechargeOrderModel data);

    void onGetDataLoading(boolean status);

    void onNetLoadingFail();

    void onOilPlanTime(DialogOilPlanTime dialogOilPlanTime);
}
