/*
 * Two callbacks: message center data arrives as a MessageCenterModel and new-message data as a
 * MessageNewModel; MineView declares the same onGetNewMessage signature.
 */
package com.talveza.artifact.mine.impl;

import com.talveza.artifact.mine.model.MessageCenterModel;
import com.talveza.artifact.mine.model.MessageNewModel;

/**
 * *****************************************************
 * <p/>
 * 文件作用:消息中心页面回调接口
 *******************************************************/
public interface MessageCenterView {
    void onGetMessageCenterData(MessageCenterModel messageCenterModels);

    void onGetNewMessage(MessageNewModel messageNewModel);
}
