/*
 * Requests one page of the activities list through the shared NetWorks client and hands a
 * successful response to the attached view. The view is set with setActivitiesCenterView and
 * cleared by detachView. Server errors and network failures show up only as toasts.
 */
package com.talveza.artifact.find.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.find.impl.ActivitiesCenterView;
import com.talveza.artifact.find.model.ActivitiesCenterModel;

import java.util.Map;

public class ActivitiesCenterPresenter extends BasePresenter {
    private ActivitiesCenterView activitiesCenterView;

    public ActivitiesCenterPresenter(Context context) {
        super(context);
    }

    public void setActivitiesCenterView(ActivitiesCenterView activitiesCenterView) {
        this.activitiesCenterView = activitiesCenterView;
    }

    /**
     * 获取活动列表
     */
    public void getActivitiesList(Context context, int currPage) {
        Map<String, String> map = UrlConfig.getCommonMap();
        // The page number is sent as a string next to the common parameters from UrlConfig.
        map.put("currPage", currPage + "");
        NetWorks.getInstance().getActivitiesList(context, map, new MyObserver<ActivitiesCenterModel>() {
            @Override
            public void onNext(ActivitiesCenterModel model) {
                try {
                    // Only code 200 reaches the view; any other code shows the server message if
                    // there is one, and a null model is silently ignored.
                    if (model != null && (200 == model.getCode())) {
                        activitiesCenterView.onGetActivitiesData(model);
                    } else {
                        if (model != null && null != model.getMsg()) {
                            ToastManager.showToast(context, model.getMsg());
                        }

                    }
                } catch (Exception e) {
                    // Any exception raised while handling the response, including from the view
                    // callback, is only printed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network failure only shows a toast; the view gets no callback.
                ToastManager.showToast(context, e);
            }
        });
    }

    @Override
    protected void detachView() {
        this.activitiesCenterView = null;
    }
}
