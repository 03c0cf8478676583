/*
 * Callbacks for personal info: loading delivers a MineInfoModel, saving changes reports a plain
 * BaseModel, and integral data arrives as a MineIntegralModel; onGetMineInfo matches MineView.
 */
package com.talveza.artifact.mine.impl;

import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.mine.model.MineInfoModel;
import com.talveza.artifact.mine.model.MineIntegralModel;

/**
 * *****************************************************
 * <p/>
 * 文件作用:个人信息页面回调接口
 *******************************************************/
public interface MineInfoView {
    void onGetMineInfo(MineInfoModel mineInfoModel);

    void onGetUpdateMineInfo(BaseModel baseModel);
    void onIntegral(MineIntegralModel mineIntegralModel);

}
