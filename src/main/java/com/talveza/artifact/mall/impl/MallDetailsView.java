/*
 * Callbacks delivering goods detail data and a created order to the screen showing one item.
 */
package com.talveza.artifact.mall.impl;

import com.talveza.artifact.mall.model.MallDetailsModel;
import com.talveza.artifact.mall.model.MallOrderModel;

public interface MallDetailsView {
    void onMallDetailsData(MallDetailsModel mallDetailsModel);
    void onMallOrderData(MallOrderModel mallOrderModel);
}
