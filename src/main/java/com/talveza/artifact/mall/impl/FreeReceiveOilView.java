/*
 * Callbacks a free fuel card screen implements so its presenter can deliver the claim result, the
 * chosen address and a created order.
 */
package com.talveza.artifact.mall.impl;

import com.talveza.artifact.mall.model.FreeReceiveOilModel;
import com.talveza.artifact.mall.model.MallOneAddress;
import com.talveza.artifact.mall.model.MallOrderModel;

public interface FreeReceiveOilView {
    void onGetFreeReceiveOilData(FreeReceiveOilModel freeReceiveOilModel);
    void onMallActualData(MallOneAddress mallOneAddress);
    void onMallOrderData(MallOrderModel mallOrderModel);
}
