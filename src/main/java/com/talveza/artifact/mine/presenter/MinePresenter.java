/*
 * Backs the "mine" home screen: getMineData loads the oil card data, and getNewMessage fetches the
 * unread message info. initLoadingView passes false to onGetDataLoading, and setLoadingView passes
 * true, which getMineData calls itself after delivering data. A failed getMineData calls
 * onNetLoadingFail instead. getNewMessage shows nothing for a non-200 code or an error; only a 200
 * reply reaches the view.
 */
package com.talveza.artifact.mine.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.mine.impl.MineView;
import com.talveza.artifact.mine.model.MessageNewModel;
import com.talveza.artifact.mine.model.MineModel;

import java.util.Map;

/**
 * 我的 主页逻辑类
 */
public class MinePresenter extends BasePresenter {

    private MineView mineView;

    public MinePresenter(Context context) {
        super(context);
    }

    public void setMineView(MineView mineView) {
        this.mineView = mineView;
    }

    @Override
    protected void detachView() {
        mineView = null;
    }

    /**
     * 我的油卡
     */
    public void getMineData(final Context context) {
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getUserId_2());
        NetWorks.getInstance().getMine(context, map, new MyObserver<MineModel>() {
            @Override
            public void onNext(MineModel model) {
                try {
                    if (200 == model.getCode()) {
                        mineView.onGetMineData(model);
                        // Called after onGetMineData, so the view already holds the data when the
                        // loading flag turns true.
                        setLoadingView();
                    } else {
                        // A non-200 reply without message text shows no toast at all.
                        if (model.getMsg() != null) {
                            ToastManager.showToast(context, model.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
                // The error path is the only failure here that reaches the view; a non-200 code
                // does not call onNetLoadingFail.
                mineView.onNetLoadingFail();
            }
        });
    }

    /**
     * 未读消息
     */
    public void getNewMessage(final Context context) {
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getUserId_2());
        NetWorks.getInstance().getNewMessage(context, map, new MyObserver<MessageNewModel>() {
            @Override
            public void onNext(MessageNewModel model) {
                try {
                    if (200 == model.getCode()) {
                        mineView.onGetNewMessage(model);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    public void initLoadingView() {
        mineView.onGetDataLoading(false);
    }

    public void setLoadingView() {
        mineView.onGetDataLoading(true);
    }
}
