/*
 * Single callback that hands the implementer an AppSettingModel carrying the app version result.
 */
package com.talveza.artifact.mine.impl;

import com.talveza.artifact.mine.model.AppSettingModel;

/**
 * *****************************************************
 * <p/>
 * 文件作用:设置页面回调接口
 *******************************************************/
public interface AppSettingView {
    void onGetAppVersion(AppSettingModel appSettingModel);
}
