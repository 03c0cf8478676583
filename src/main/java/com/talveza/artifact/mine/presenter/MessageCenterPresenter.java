/*
 * Loads two things for the message center with the user's token: the latest announcement data
 * through getMessageCenterData, and the unread count with the newest message through
 * getNewMessage. The two calls are independent and may run in either order. Each passes a 200
 * reply to its own MessageCenterView callback and otherwise toasts the server message or the
 * error. setMessageCenterView must come before replies arrive; after detachView, a late reply's
 * view call throws inside the try and is only printed.
 */
package com.talveza.artifact.mine.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.mine.impl.MessageCenterView;
import com.talveza.artifact.mine.model.MessageCenterModel;
import com.talveza.artifact.mine.model.MessageNewModel;

import java.util.Map;

public class MessageCenterPresenter extends BasePresenter {
    /**
     * Shared by both requests' observers, so a single view receives both the announcement and the
     * unread-message results.
     */
    private MessageCenterView messageCenterView;

    public MessageCenterPresenter(Context context) {
        super(context);
    }

    public void setMessageCenterView(MessageCenterView messageCenterView) {
        this.messageCenterView = messageCenterView;
    }

    /**
     * 获取最新公告
     *
     * @param context
     */
    public void getMessageCenterData(final Context context) {
        Map<String, String> commonMap = UrlConfig.getCommonMap();
        commonMap.put("token", BaseApplication.getInstance().getUserId_2());
        NetWorks.getInstance().getMessageCenter(context, commonMap, new MyObserver<MessageCenterModel>() {
            @Override
            public void onNext(MessageCenterModel model) {
                try {
                    // Only code 200 counts as success; every other code, including other 2xx
                    // codes, goes to the toast branch.
                    if (200 == model.getCode()) {
                        messageCenterView.onGetMessageCenterData(model);
                    } else {
                        ToastManager.showToast(context, model.getMsg());
                    }
                } catch (Exception e) {
                    // A null model or a detached view throws here; the failure is printed to the
                    // log and the user sees nothing.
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
     * 获取未读消息数和最新一条消息
     *
     * @param context
     */
    public void getNewMessage(final Context context) {
        Map<String, String> commonMap = UrlConfig.getCommonMap();
        commonMap.put("token", BaseApplication.getInstance().getUserId_2());
        NetWorks.getInstance().getNewMessage(context, commonMap, new MyObserver<MessageNewModel>() {
            @Override
            public void onNext(MessageNewModel model) {
                try {
                    if (200 == model.getCode()) {
                        messageCenterView.onGetNewMessage(model);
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
        messageCenterView = null;
    }
}
