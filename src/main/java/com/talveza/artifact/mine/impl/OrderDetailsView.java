/*
 * Callbacks for an order detail view: the order arrives as an OrderDetailsModel, three methods
 * deliver payment results in distinct model types, and two report network failure and loading
 * state.
 */
package com.talveza.artifact.mine.impl;

import com.talveza.artifact.home.model.GarleVelPayModel;
import com.talveza.artifact.mall.model.WXPayModel;
import com.talveza.artifact.mall.model.ZFBPayModel;
import com.talveza.artifact.mine.model.OrderDetailsModel;

public interface OrderDetailsView {
    void onGetOrderDetailsData(OrderDetailsModel orderDetailsModel);

    void onGetRechargePay(GarleVelPayModel garleVelPayModel);
    void onPayMallOrderWXData(WXPayModel wxPayModel);

    void onGetRechargeZFBPay(ZFBPayModel zfbPayModel);

    void onNetLoadingFail();

    void onGetDataLoading(boolean isLoading);
}
