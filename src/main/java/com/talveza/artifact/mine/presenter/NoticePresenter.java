/*
 * Loads the official announcement list and passes a 200 reply to the NoticeView set through
 * setMessageCenterView. Other codes toast the server message, and errors toast the exception.
 * Unlike the other presenters here, the request carries only the common map and no user token.
 */
package com.talveza.artifact.mine.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.mine.impl.NoticeView;
import com.talveza.artifact.mine.model.NoticeModel;

import java.util.Map;

public class NoticePresenter extends BasePresenter {
    private NoticeView noticeView;

    public NoticePresenter(Context context) {
        super(context);
    }

    public void setMessageCenterView(NoticeView noticeView) {
        this.noticeView = noticeView;
    }

    /**
     * 获取官方公告列表
     *
     * @param context
     */
    public void getMessageCenterData(final Context context) {
        Map<String, String> commonMap = UrlConfig.getCommonMap();
        // No token is added, so the client sends the same request whether or not a user is logged
        // in.
        NetWorks.getInstance().getNoticeList(context, commonMap, new MyObserver<NoticeModel>() {
            @Override
            public void onNext(NoticeModel model) {
                try {
                    if (200 == model.getCode()) {
                        // Throws inside the try if setMessageCenterView was never called or
                        // detachView already ran; the exception is only printed.
                        noticeView.onGetNoticeData(model);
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
        noticeView = null;
    }
}
