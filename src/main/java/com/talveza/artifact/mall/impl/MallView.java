/*
 * Callbacks through which the mall home screen receives its category list, its goods data and its
 * banner data, each separately.
 */
package com.talveza.artifact.mall.impl;

import com.talveza.artifact.mall.model.MallBannerModel;
import com.talveza.artifact.mall.model.MallModel;
import com.talveza.artifact.mall.model.MallTypeModel;

public interface MallView {
    void onMallTypeData(MallTypeModel mallTypeModel);
    void onMallViewData(MallModel mallModel);
    void onMallBannerData(MallBannerModel mallBannerModel);
}
