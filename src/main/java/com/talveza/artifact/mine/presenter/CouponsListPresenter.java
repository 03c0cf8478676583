/*
 * Loads one page of the user's coupons, filtered by status, and gives a CouponsListModel with code
 * 200 to the attached CouponsListView. Other codes show the server message and request errors show
 * a toast.
 */
package com.talveza.artifact.mine.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.mine.impl.CouponsListView;
import com.talveza.artifact.mine.model.CouponsListModel;

import java.util.Map;

public class CouponsListPresenter extends BasePresenter {
    private CouponsListView couponsListView;

    public CouponsListPresenter(Context context) {
        super(context);
    }

    public void setCouponsListView(CouponsListView couponsListView) {
        this.couponsListView = couponsListView;
    }

    /**
     * 获取优惠券列表数据
     *
     * @param context
     * @param currPage
     * @param status
     */
    public void getCouponsListData(final Context context, int currPage, int status) {
        Map<String, String> commonMap = UrlConfig.getCommonMap();
        // Both ints are sent as decimal strings, e.g. currPage 2 and status 1 become "2" and "1";
        // the presenter keeps no page counter, so the caller chooses which page to ask for.
        commonMap.put("currPage", currPage + "");
        commonMap.put("status", status + "");
        commonMap.put("token", BaseApplication.getInstance().getUserId_2());
        NetWorks.getInstance().getAllCouponsList(context, commonMap, new MyObserver<CouponsListModel>() {
            @Override
            public void onNext(CouponsListModel model) {
                try {
                    if (200 == model.getCode()) {
                        // Each reply is passed to the view as it comes, one page per call, with no
                        // merging done here.
                        couponsListView.onGetCouponsData(model);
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
        // Late replies after this meet a null view and are swallowed by the catch in onNext.
        couponsListView = null;
    }
}
