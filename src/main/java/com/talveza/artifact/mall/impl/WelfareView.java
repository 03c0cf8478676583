/*
 * Callbacks for the welfare screen: activity data, mall goods data, loading-state changes and
 * network failure.
 */
package com.talveza.artifact.mall.impl;

import com.talveza.artifact.find.model.ActivitiesCenterModel;
import com.talveza.artifact.home.model.HomeMallModel;

public interface WelfareView{
    void onGetActivitiesData(ActivitiesCenterModel activitiesCenterModel);
    void onGetHomeMallData(HomeMallModel homeMallModel);
    void onGetDataLoading(boolean isFirst);
    void onNetLoadingFail();
}
