/*
 * Callbacks through which a presenter delivers a successfully loaded address and a created
 * physical-goods order.
 */
package com.talveza.artifact.mall.impl;

import com.talveza.artifact.mall.model.MallOneAddress;
import com.talveza.artifact.mall.model.MallOrderModel;

public interface MallActualView{
    void onMallActualData(MallOneAddress mallOneAddress);
    void onMallOrderData(MallOrderModel mallOrderModel);
}
