/*
 * Fetches the home screen's banner, loop, pop-up and recharge-list data and forwards each response
 * to a HomeView. Each request starts from UrlConfig's common parameter map, goes through NetWorks
 * with a MyObserver, and calls the matching view method on a 200 code; most other codes toast the
 * server message. setHomeView must run before responses arrive, since the callbacks use homeView
 * directly.
 */
package com.talveza.artifact.home.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.home.impl.HomeView;
import com.talveza.artifact.home.model.HomeAppPop;
import com.talveza.artifact.home.model.HomeBannerModel;
import com.talveza.artifact.home.model.HomeLoopModel;
import com.talveza.artifact.home.model.HomeModel;

import java.util.Map;

/**
 * 首页逻辑类
 */

public class HomePresenter extends BasePresenter {

    /**
     * Set by setHomeView and cleared by detachView; after clearing, a late onNext fails on the
     * null view and its catch prints the exception.
     */
    private HomeView homeView;

    public HomePresenter(Context mContext) {
        super(mContext);
    }

    public void setHomeView(HomeView homeView) {
        this.homeView = homeView;
    }

    @Override
    protected void detachView() {
        homeView = null;
    }

    public void getHomeBanner(final Context context) {
        Map<String, String> params = UrlConfig.getCommonMap();
        NetWorks.getInstance().getHomeBanner(context, params, new MyObserver<HomeBannerModel>() {

            @Override
            public void onNext(HomeBannerModel homeBannerModel) {
                try {
                    // On a non-200 code the banner view gets no callback; only the message, if
                    // present, is toasted.
                    if (200 == homeBannerModel.getCode()) {
                        homeView.onGetHomeBannerData(homeBannerModel);
                    } else {
                        if (homeBannerModel.getMsg() != null) {
                            ToastManager.showToast(context, homeBannerModel.getMsg());
                        }
                    }
                } catch (Exception e) {
                    // Any exception inside onNext, including one from a null model field or a
                    // cleared view, is printed and not rethrown.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable error) {
                // Network or parse failures go only to a toast; the view's failure method is not
                // called for banners.
                ToastManager.showToast(context, error);
            }
        });
    }

    public void getHomeLoop(final Context context) {
        Map<String, String> params = UrlConfig.getCommonMap();
        NetWorks.getInstance().getHomeLoop(context, params, new MyObserver<HomeLoopModel>() {

            @Override
            public void onNext(HomeLoopModel homeLoopModel) {
                try {
                    if (200 == homeLoopModel.getCode()) {
                        homeView.onGetHomeLoopData(homeLoopModel);
                    } else {
                        // A non-200 loop result counts as a load failure: the view is told first,
                        // then the message is toasted if present.
                        homeView.onNetLoadingFail();
                        if (homeLoopModel.getMsg() != null) {
                            ToastManager.showToast(context, homeLoopModel.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable error) {
                ToastManager.showToast(context, error);
            }
        });
    }


    public void getHomeAppPopImg(final Context context) {
        Map<String, String> params = UrlConfig.getCommonMap();
        // Unlike the banner and loop requests, this one adds the token from getUserId_2.
        params.put("token", BaseApplication.getInstance().getUserId_2());
        NetWorks.getInstance().getHomeAppPopImg(context, params, new MyObserver<HomeAppPop>() {

            @Override
            public void onNext(HomeAppPop homeAppPop) {
                try {
                    // Non-200 codes are ignored and onError below is empty, so a failed pop-up
                    // request changes nothing on screen.
                    if (200 == homeAppPop.getCode()) {
                        homeView.onGetHomeAppPop(homeAppPop);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    public void getHomeRecharge(final Context context) {
        Map<String, String> params = UrlConfig.getCommonMap();
        NetWorks.getInstance().getHomeNewRecharge(context, params, new MyObserver<HomeModel>() {

            @Override
            public void onNext(HomeModel homeModel) {
                try {
                    if (200 == homeModel.getCode()) {
                        // The list is delivered before onGetDataLoading(true), so the view already
                        // holds the data when it gets the true status.
                        homeView.onGetHomeRechargeData(homeModel);
                        homeView.onGetDataLoading(true);
                    } else {
                        if (homeModel.getMsg() != null) {
                            ToastManager.showToast(context, homeModel.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable error) {
                ToastManager.showToast(context, error);
                // Only this request tells the view about a network error; the call sits outside
                // any try, so it needs an attached view.
                homeView.onNetLoadingFail();
            }
        });
    }

    /**
     * Sends false to onGetDataLoading; getHomeRecharge sends true only on success, so the two
     * bracket one load.
     */
    public void initLoadingView() {
        homeView.onGetDataLoading(false);
    }
}
