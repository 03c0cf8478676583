/*
 * Single callback that receives the order list wrapped in an OrderListModel.
 */
package com.talveza.artifact.mine.impl;

import com.talveza.artifact.mine.model.OrderListModel;

/**
 * *****************************************************
 * <p/>
 * 文件作用:订单列表页面回调接口
 *******************************************************/
public interface OrderListView {

    void onGetOrderListData(OrderListModel orderListModel);
}
