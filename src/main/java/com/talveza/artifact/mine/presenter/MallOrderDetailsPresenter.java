/*
 * Loads one mall order by id and drives the data-loading callbacks of MallOrderDetailsView.
 * initLoadingView passes false to onGetDataLoading. A reply with code 200 delivers the order and
 * then passes true, other codes show the server message, and request errors show a toast and then
 * call onNetLoadingFail. The view must be attached before initLoadingView or before any reply.
 */
package com.talveza.artifact.mine.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.mall.model.MallOrderCheckStandModel;
import com.talveza.artifact.mine.impl.MallOrderDetailsView;

import java.util.Map;

public class MallOrderDetailsPresenter extends BasePresenter {
    private MallOrderDetailsView mallOrderDetailsView;

    public MallOrderDetailsPresenter(Context context) {
        super(context);
    }

    public void setMallOrderDetailsView(MallOrderDetailsView mallOrderDetailsView) {
        this.mallOrderDetailsView = mallOrderDetailsView;
    }

    public void getMallOrderDetailsInfo(final Context context, String id) {
        Map<String, String> commonMap = UrlConfig.getCommonMap();
        // Only the order id is added to the common map; no token key is sent with this request.
        commonMap.put("id", id);
        NetWorks.getInstance().getLookMallOrder(context, commonMap, new MyObserver<MallOrderCheckStandModel>() {
            @Override
            public void onNext(MallOrderCheckStandModel model) {
                try {
                    if (200 == model.getCode()) {
                        mallOrderDetailsView.onMallOrderDetailsData(model);
                        // onGetDataLoading(true) comes after the order is delivered, so the view
                        // already holds the data when this flag changes.
                        mallOrderDetailsView.onGetDataLoading(true);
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
                // This runs only on request errors; a non-200 code shows a toast but does not call
                // onNetLoadingFail.
                mallOrderDetailsView.onNetLoadingFail();
            }
        });
    }

    /**
     * 设置加载布局
     */
    public void initLoadingView() {
        // Passes false to the same view method that a successful reply later calls with true.
        mallOrderDetailsView.onGetDataLoading(false);
    }

    @Override
    protected void detachView() {
        mallOrderDetailsView = null;
    }
}
