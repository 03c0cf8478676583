/*
 * Asks for the coupons usable on a given purchase. redType, goodsId, months and a minimum amount
 * are added to the common map with the token and sent through NetWorks.getUseCoupons. A
 * CouponsListModel with code 200 goes to the attached CouponsSelectView; other codes show the
 * server message and request errors show a toast.
 */
package com.talveza.artifact.mine.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.mine.impl.CouponsSelectView;
import com.talveza.artifact.mine.model.CouponsListModel;

import java.util.Map;

public class CouponsSelectPresenter extends BasePresenter {
    private CouponsSelectView couponsSelectView;

    public CouponsSelectPresenter(Context context) {
        super(context);
    }

    public void setCouponsSelectView(CouponsSelectView couponsSelectView) {
        this.couponsSelectView = couponsSelectView;
    }

    public void getCouponsListData(final Context context, int redType, String goodsId, double minAmount,
                                   String months) {
        Map<String, String> commonMap = UrlConfig.getCommonMap();
        // redType is turned into a string by concatenation, e.g. 3 becomes "3", while goodsId and
        // months are sent exactly as given.
        commonMap.put("redType", redType + "");
        commonMap.put("goodsId", goodsId);
        commonMap.put("months", months);
        commonMap.put("token", BaseApplication.getInstance().getUserId_2());
        // minAmount is a double, so it goes through StringUtils.formatDouble instead of plain
        // concatenation before it is put into the map.
        commonMap.put("minAmount", StringUtils.formatDouble(minAmount));
        NetWorks.getInstance().getUseCoupons(context, commonMap, new MyObserver<CouponsListModel>() {
            @Override
            public void onNext(CouponsListModel model) {
                try {
                    if (200 == model.getCode()) {
                        // Only the view attached through setCouponsSelectView receives the list;
                        // after detachView the call throws inside the try and is printed.
                        couponsSelectView.onGetCouponsData(model);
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
        couponsSelectView = null;
    }
}
