/*
 * Two callbacks: the add-card result arrives as a bare BaseModel, while account data arrives as a
 * MineModel carrying oil-card entries.
 */
package com.talveza.artifact.mine.impl;

import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.mine.model.MineModel;

/**
 * *****************************************************
 * <p/>
 * 文件作用:添加油卡页面回调接口
 *******************************************************/
public interface AddOilCardView {
    void onGetAddOilCard(BaseModel baseModel);
    void onGetMineData(MineModel mineModel);
}
