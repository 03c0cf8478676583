/*
 * Loads a page of oil-card recharge orders filtered by status and passes a 200 reply to the
 * OrderListView. getOrderListData builds the page and status parameters. getOrderList adds the
 * token and performs the request, so a subclass can send other filters through the same request
 * and callback.
 */
package com.talveza.artifact.mine.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.mine.impl.OrderListView;
import com.talveza.artifact.mine.model.OrderListModel;

import java.util.Map;

/**
 * 油卡充值订单列表: status 为 -1 时取全部订单
 */
public class OilOrderListPresenter extends BasePresenter {
    /**
     * Private, yet used by the observer built inside getOrderList, so requests started by a
     * subclass also report here.
     */
    private OrderListView orderListView;

    public OilOrderListPresenter(Context context) {
        super(context);
    }

    public void setOrderListView(OrderListView orderListView) {
        this.orderListView = orderListView;
    }

    public void getOrderListData(final Context context, int page, int status) {
        Map<String, String> commonMap = UrlConfig.getCommonMap();
        commonMap.put("currPage", String.valueOf(page));
        commonMap.put("status", String.valueOf(status));
        // The token is added inside getOrderList, so the map passed here does not carry it yet.
        getOrderList(context, commonMap);
    }

    /**
     * 带上登录 token 请求订单列表
     */
    protected void getOrderList(final Context context, Map<String, String> commonMap) {
        commonMap.put("token", BaseApplication.getInstance().getUserId_2());
        NetWorks.getInstance().getOrderList(context, commonMap, new MyObserver<OrderListModel>() {
            @Override
            public void onNext(OrderListModel model) {
                try {
                    if (200 == model.getCode()) {
                        orderListView.onGetOrderListData(model);
                    } else {
                        ToastManager.showToast(context, model.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }
        });
    }

    @Override
    protected void detachView() {
        orderListView = null;
    }
}
