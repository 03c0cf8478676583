/*
 * Fetches one page of mall orders for the logged-in user and passes a successful reply to the
 * attached MallOrderView. The request carries the token, the page number and the status filter. A
 * non-200 reply is shown as a toast of the server message, and a transport error as a toast of the
 * exception. setMallOrderView must be called before a reply arrives, and detachView clears the
 * view again.
 */
package com.talveza.artifact.mine.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.mine.impl.MallOrderView;
import com.talveza.artifact.mine.model.MallOrderListModel;

import java.util.Map;

/**
 * 商城订单列表: status 为 -1 时取全部订单
 */
public class MallOrderListPresenter extends BasePresenter {
    /**
     * Set by setMallOrderView and nulled by detachView; if a reply arrives after detach, the call
     * on it throws NullPointerException, which the catch in onNext swallows.
     */
    private MallOrderView mallOrderView;

    public MallOrderListPresenter(Context context) {
        super(context);
    }

    public void setMallOrderView(MallOrderView mallOrderView) {
        this.mallOrderView = mallOrderView;
    }

    public void getMallAllOrder(final Context context, int page, int status) {
        Map<String, String> commonMap = UrlConfig.getCommonMap();
        commonMap.put("token", BaseApplication.getInstance().getUserId_2());
        commonMap.put("currPage", String.valueOf(page));
        // The status goes as its decimal string, so the all-orders value -1 is sent as "-1".
        commonMap.put("status", String.valueOf(status));
        NetWorks.getInstance().getMallAllOrder(context, commonMap, new MyObserver<MallOrderListModel>() {
            @Override
            public void onNext(MallOrderListModel model) {
                try {
                    if (200 == model.getCode()) {
                        mallOrderView.onGetMallOrderData(model);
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
        mallOrderView = null;
    }
}
