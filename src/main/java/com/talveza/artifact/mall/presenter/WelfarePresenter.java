/*
 * Feeds a welfare screen from two independent requests, the home mall list and the activities
 * list. Each request reports to WelfareView only when the reply code is 200. The view's loading
 * flag is driven from here: initLoadingView sets it to false, and a successful mall-list reply
 * sets it to true after the data is delivered. Only a transport failure of the mall-list request
 * calls onNetLoadingFail. A failure of the activities request only shows a toast, so the loading
 * state depends on the mall list alone.
 */
package com.talveza.artifact.mall.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.find.model.ActivitiesCenterModel;
import com.talveza.artifact.home.model.HomeMallModel;
import com.talveza.artifact.mall.impl.WelfareView;

import java.util.Map;

public class WelfarePresenter extends BasePresenter {

    /**
     * Shared by both request callbacks and the loading helpers; it is set to null by detachView.
     */
    private WelfareView welfareView;

    public void setWelfareView(WelfareView welfareView) {
        this.welfareView = welfareView;
    }

    public WelfarePresenter(Context context) {
        super(context);
    }

    public void getHomeMallList(final Context context) {
        Map<String, String> map = UrlConfig.getCommonMap();
        // No keys are added beyond the common map.
        NetWorks.getInstance().getHomeMallList(context, map, new MyObserver<HomeMallModel>() {
            @Override
            public void onNext(HomeMallModel model) {
                try {
                    if (200 == model.getCode()) {
                        welfareView.onGetHomeMallData(model);
                        // The data reaches the view before the loading flag is set to true. A
                        // non-200 reply leaves the flag unchanged.
                        setLoadingView();
                    } else {
                        if (model.getMsg() != null)
                            ToastManager.showToast(context, model.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
                // The only failure path in this presenter that tells the view the network load
                // failed.
                welfareView.onNetLoadingFail();
            }
        });
    }

    public void getActListData(final Context context) {
        Map<String, String> map = UrlConfig.getCommonMap();
        // Uses the getFindList endpoint with an ActivitiesCenterModel reply. It never changes the
        // loading flag.
        NetWorks.getInstance().getFindList(context, map, new MyObserver<ActivitiesCenterModel>() {
            @Override
            public void onNext(ActivitiesCenterModel model) {
                try {
                    if (200 == model.getCode()) {
                        welfareView.onGetActivitiesData(model);
                    } else {
                        if (model.getMsg() != null)
                            ToastManager.showToast(context, model.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }
        });
    }

    public void initLoadingView() {
        // This is the only place the flag is set to false; setLoadingView only ever sets it to
        // true.
        welfareView.onGetDataLoading(false);
    }

    private void setLoadingView() {
        welfareView.onGetDataLoading(true);
    }

    @Override
    protected void detachView() {
        welfareView = null;
    }
}
