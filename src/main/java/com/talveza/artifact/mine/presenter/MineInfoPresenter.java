/*
 * Fetches the user's profile info and points-usage record, each request sending only the token
 * beyond the common map. A 200 reply goes to onGetMineInfo or to onIntegral on the attached
 * MineInfoView. The two requests are separate and may be issued in either order. A non-200 reply
 * toasts the server message, and a transport error toasts the exception. setMineInfoView must
 * precede the replies, and detachView clears the view.
 */
package com.talveza.artifact.mine.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.mine.impl.MineInfoView;
import com.talveza.artifact.mine.model.MineInfoModel;
import com.talveza.artifact.mine.model.MineIntegralModel;

import java.util.Map;

/**
 * 个人信息逻辑类 (余额, 个人中心, 积分)
 */
public class MineInfoPresenter extends BasePresenter {

    /**
     * Used by the observers of both requests, so it must still be set when either reply arrives.
     */
    private MineInfoView mineInfoView;

    public MineInfoPresenter(Context context) {
        super(context);
    }

    public void setMineInfoView(MineInfoView mineInfoView) {
        this.mineInfoView = mineInfoView;
    }

    @Override
    protected void detachView() {
        mineInfoView = null;
    }

    /**
     * 个人信息
     */
    public void getMineInfo(final Context context) {
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getUserId_2());
        // The Context parameter, not the one the presenter was built with, is used for the request
        // and for the toasts.
        NetWorks.getInstance().getMineInfo(context, map, new MyObserver<MineInfoModel>() {
            @Override
            public void onNext(MineInfoModel model) {
                try {
                    if (200 == model.getCode()) {
                        mineInfoView.onGetMineInfo(model);
                    } else {
                        ToastManager.showToast(context, model.getMsg());
                    }
                } catch (Exception e) {
                    // A null model or a view cleared by detachView throws inside the try; the
                    // exception is only printed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }
        });
    }

    /**
     * 积分使用记录
     */
    public void getIntegralUsage(final Context context) {
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getUserId_2());
        NetWorks.getInstance().getIntegralUsage(context, map, new MyObserver<MineIntegralModel>() {
            @Override
            public void onNext(MineIntegralModel model) {
                try {
                    if (200 == model.getCode()) {
                        mineInfoView.onIntegral(model);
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
}
