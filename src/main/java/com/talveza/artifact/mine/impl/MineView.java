/*
 * Callbacks for the personal page: account data, personal info and new-message results each arrive
 * in their own model, plus a loading flag and a no-argument failure signal.
 */
package com.talveza.artifact.mine.impl;

import com.talveza.artifact.mine.model.MessageNewModel;
import com.talveza.artifact.mine.model.MineInfoModel;
import com.talveza.artifact.mine.model.MineModel;

/**
 * *****************************************************
 * <p/>
 * 功能模块:个人界面接口
 *******************************************************/
public interface MineView {
    void onGetMineData(MineModel mineModel);
    void onGetMineInfo(MineInfoModel mineInfoModel);
    void onGetNewMessage(MessageNewModel messageNewModel);
    void onGetDataLoading(boolean isLoading);

    void onNetLoadingFail();
}
