/*
 * Loads the mall list and routes the result. The request is built from UrlConfig's common
 * parameters and sent through NetWorks. The callback hands a code-200 model to the attached
 * MallView and otherwise toasts the server message. setMallView must be called before a response
 * arrives, and detachView clears the view reference.
 */
package com.talveza.artifact.mall.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.mall.impl.MallView;
import com.talveza.artifact.mall.model.MallModel;

import java.util.Map;

/**
 * 商城主页逻辑类
 */
public class MallPresenter extends BasePresenter {

    private MallView mallView;

    public MallPresenter(Context context) {
        super(context);
    }

    public void setMallView(MallView mallView) {
        this.mallView = mallView;
    }

    @Override
    protected void detachView() {
        // After this the presenter no longer holds the view, so a later response cannot update a
        // detached screen.
        mallView = null;
    }

    /**
     * 商城商品列表
     */
    public void getMallListData(final Context context) {
        Map<String, String> map = UrlConfig.getCommonMap();
        NetWorks.getInstance().getMallList(context, map, new MyObserver<MallModel>() {
            @Override
            public void onNext(MallModel model) {
                // The catch also covers a response that arrives after detachView, when mallView is
                // null. In that case it prints the stack trace instead of crashing.
                try {
                    if (200 == model.getCode()) {
                        mallView.onMallViewData(model);
                    } else {
                        // A non-200 reply without a message shows nothing.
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
            }
        });
    }
}
