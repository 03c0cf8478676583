/*
 * Single callback receiving the goods list for one mall category.
 */
package com.talveza.artifact.mall.impl;

import com.talveza.artifact.home.model.HomeMallModel;

public interface MallTypeListView {
    void onMallTypeData(HomeMallModel mallModel);
}
