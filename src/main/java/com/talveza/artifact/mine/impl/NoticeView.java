/*
 * Single callback that receives the notice data wrapped in a NoticeModel.
 */
package com.talveza.artifact.mine.impl;

import com.talveza.artifact.mine.model.NoticeModel;

/**
 * *****************************************************
 * <p/>
 * 文件作用:公告页面回调接口
 *******************************************************/
public interface NoticeView {
    void onGetNoticeData(NoticeModel noticeModel);


}
