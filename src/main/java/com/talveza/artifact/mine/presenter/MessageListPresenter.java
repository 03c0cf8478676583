/*
 * Drives the in-app message list: getMessageListData loads the messages, getUpdateMessageData
 * marks all of them as read, and getUpdateOneMessageData marks one as read by id. All three send
 * the user's token and use the context held by BasePresenter rather than a parameter. The two
 * mark-as-read calls share their reply handling through updateObserver, so the view's
 * onGetUpdateMessage cannot tell which of them finished. A view must be set before replies arrive.
 */
package com.talveza.artifact.mine.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.mine.impl.MessageListView;
import com.talveza.artifact.mine.model.MessageListModel;

import java.util.Map;

public class MessageListPresenter extends BasePresenter {
    private MessageListView messageListView;

    public MessageListPresenter(Context context) {
        super(context);
    }

    public void setMessageListView(MessageListView messageListView) {
        this.messageListView = messageListView;
    }

    /**
     * 获取站内消息列表
     */
    public void getMessageListData() {
        // Unlike the other presenters, no Context is passed in; the inherited context field from
        // the constructor is used for the request and for the toasts.
        Map<String, String> commonMap = UrlConfig.getCommonMap();
        commonMap.put("token", BaseApplication.getInstance().getUserId_2());
        NetWorks.getInstance().getMessageList(context, commonMap, new MyObserver<MessageListModel>() {
            @Override
            public void onNext(MessageListModel model) {
                try {
                    if (200 == model.getCode()) {
                        messageListView.onGetMessageData(model);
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

    /**
     * 全部标为已读
     */
    public void getUpdateMessageData() {
        Map<String, String> commonMap = UrlConfig.getCommonMap();
        commonMap.put("token", BaseApplication.getInstance().getUserId_2());
        NetWorks.getInstance().getUpdateMessage(context, commonMap, updateObserver());
    }

    /**
     * 一条消息标为已读
     *
     * @param id 消息id
     */
    public void getUpdateOneMessageData(String id) {
        Map<String, String> commonMap = UrlConfig.getCommonMap();
        commonMap.put("token", BaseApplication.getInstance().getUserId_2());
        // The id is the only entry that differs from the mark-all request; the two are sent to
        // separate endpoints.
        commonMap.put("id", id);
        NetWorks.getInstance().getUpdateOneMessage(context, commonMap, updateObserver());
    }

    /**
     * A new observer is built for each call, so overlapping mark-as-read requests each get their
     * own observer object, and both hand the raw BaseModel to onGetUpdateMessage.
     */
    private MyObserver<BaseModel> updateObserver() {
        return new MyObserver<BaseModel>() {
            @Override
            public void onNext(BaseModel model) {
                try {
                    // A 200 reply to either mark-as-read request reaches the same view callback.
                    if (200 == model.getCode()) {
                        messageListView.onGetUpdateMessage(model);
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
        };
    }

    @Override
    protected void detachView() {
        messageListView = null;
    }
}
