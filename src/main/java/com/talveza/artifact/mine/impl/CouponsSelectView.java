/*
 * Single callback with the same name and CouponsListModel parameter as CouponsListView, so one
 * method body satisfies both interfaces.
 */
package com.talveza.artifact.mine.impl;

import com.talveza.artifact.mine.model.CouponsListModel;

/**
 * *****************************************************
 * <p/>
 * 文件作用:优惠券选择页面回调接口
 *******************************************************/
public interface CouponsSelectView {
    void onGetCouponsData(CouponsListModel couponsListModel);

}
