/*
 * Two callbacks: the message list arrives as a MessageListModel, while the result of a message
 * update arrives as a plain BaseModel.
 */
package com.talveza.artifact.mine.impl;

import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.mine.model.MessageListModel;

/**
 * *****************************************************
 * <p/>
 * 文件作用:消息列表页面回调接口
 *******************************************************/
public interface MessageListView {

    void onGetMessageData(MessageListModel messageListModel);

    void onGetUpdateMessage(BaseModel baseModel);

}
