/*
 * Asks the server for app version data and hands a successful AppSettingModel to the attached
 * AppSettingView; non-200 codes and request errors become toasts. Unlike the other presenters
 * here, the request carries no token, only UrlConfig's common map.
 */
package com.talveza.artifact.mine.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.mine.impl.AppSettingView;
import com.talveza.artifact.mine.model.AppSettingModel;

import java.util.Map;

public class AppSettingPresenter extends BasePresenter {
    private AppSettingView appSettingView;

    public AppSettingPresenter(Context context) {
        super(context);
    }

    public void setAppSettingView(AppSettingView appSettingView) {
        this.appSettingView = appSettingView;
    }

    public void getAppVersion() {
        Map<String, String> commonMap = UrlConfig.getCommonMap();
        // No context parameter is taken; the context field inherited from BasePresenter is used
        // both for the request and for the toasts.
        NetWorks.getInstance().getAppVersion(context, commonMap, new MyObserver<AppSettingModel>() {
            @Override
            public void onNext(AppSettingModel model) {
                try {
                    if (200 == model.getCode()) {
                        // The view is told only about success; a failure ends in a toast and never
                        // reaches onGetAppVersion.
                        appSettingView.onGetAppVersion(model);
                    } else {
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

    @Override
    protected void detachView() {
        appSettingView = null;
    }
}
