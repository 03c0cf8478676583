/*
 * Callbacks for a mall order detail view: the detail arrives as a MallOrderCheckStandModel, with
 * separate signals for load failure and for loading-state changes.
 */
package com.talveza.artifact.mine.impl;

import com.talveza.artifact.mall.model.MallOrderCheckStandModel;

/**
 * *****************************************************
 * <p/>
 * 文件作用:商城订单详情页面回调接口
 *******************************************************/
public interface MallOrderDetailsView {
    void onMallOrderDetailsData(MallOrderCheckStandModel mallOrderCheckStandModel);

    void onNetLoadingFail();

    void onGetDataLoading(boolean isLoading);
}
