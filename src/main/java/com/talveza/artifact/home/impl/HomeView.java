/*
 * Callback contract that HomePresenter drives: each parsed model reaches its method only on a 200
 * response code, while loading status and failure arrive through their own two methods.
 */
package com.talveza.artifact.home.impl;

import com.talveza.artifact.home.model.HomeAppPop;
import com.talveza.artifact.home.model.HomeBannerModel;
import com.talveza.artifact.home.model.HomeLoopModel;
import com.talveza.artifact.home.model.HomeModel;

/**
 * 首页接口
 */
public interface HomeView {
    void onGetHomeBannerData(HomeBannerModel data);

    void onGetHomeLoopData(HomeLoopModel data);

    void onGetHomeAppPop(HomeAppPop pop);

    void onGetHomeRechargeData(HomeModel data);

    void onGetDataLoading(boolean status);

    void onNetLoadingFail();
}
