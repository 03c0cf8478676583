/*
 * Two callbacks: oil-card data arrives as a MineModel whose list holds the cards, and deletion is
 * signalled with no payload.
 */
package com.talveza.artifact.mine.impl;

import com.talveza.artifact.mine.model.MineModel;

/**
 * *****************************************************
 * <p/>
 * 文件作用:油卡管理页面回调接口
 *******************************************************/
public interface OilManagerView {
    void onGetOilData(MineModel addOil);
    void onDeleteOilCard();
}
