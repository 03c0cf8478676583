/*
 * Single callback that delivers a CouponsListModel; CouponsSelectView declares the same signature,
 * so one class can implement both.
 */
package com.talveza.artifact.mine.impl;

import com.talveza.artifact.mine.model.CouponsListModel;

/**
 * *****************************************************
 * <p/>
 * 文件作用:优惠券列表页面回调接口
 *******************************************************/
public interface CouponsListView {
    void onGetCouponsData(CouponsListModel couponsListModel);

}
