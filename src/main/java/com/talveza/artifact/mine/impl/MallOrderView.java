/*
 * Single callback that receives a MallOrderListModel with the mall order list data.
 */
package com.talveza.artifact.mine.impl;

import com.talveza.artifact.mine.model.MallOrderListModel;

/**
 * *****************************************************
 * <p/>
 * 文件作用:商城订单列表页面回调接口
 *******************************************************/
public interface MallOrderView {
    void onGetMallOrderData(MallOrderListModel mallOrderListModel);

}
