/*
 * Callbacks for the checkout screen. Its presenter uses them to deliver order details, the result
 * of each of the four payment requests, loading-state changes and a network failure signal.
 */
package com.talveza.artifact.mall.impl;

import com.talveza.artifact.home.model.GarleVelPayModel;
import com.talveza.artifact.mall.model.MallOrderCheckStandModel;
import com.talveza.artifact.mall.model.WXPayModel;
import com.talveza.artifact.mall.model.ZFBPayModel;

public interface MallCheckStandView {
    void onMallOrderData(MallOrderCheckStandModel mallOrderCheckStandModel);
    void onPayMallOrderData(GarleVelPayModel garleVelPayModel);
    void onPayMallOrderZFBData(ZFBPayModel zfbPayModel);
    void onPayMallOrderWXData(WXPayModel wxPayModel);
    void onPayPoint(WXPayModel wxPayModel);
    void onGetDataLoading(boolean isFirst);
    void onNetLoadingFail();
}
