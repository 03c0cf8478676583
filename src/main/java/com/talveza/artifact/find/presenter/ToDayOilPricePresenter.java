/*
 * Requests oil price data for a province value through the shared NetWorks client and passes a
 * code-200 response to the attached ToDayOilPriceView. Other codes toast the server message when
 * one is present, and network errors only toast. The view is set through setToDayOilPriceView and
 * cleared by detachView.
 */
package com.talveza.artifact.find.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.find.impl.ToDayOilPriceView;
import com.talveza.artifact.find.model.OilPriceModel;

import java.util.Map;

public class ToDayOilPricePresenter extends BasePresenter {
    private ToDayOilPriceView toDayOilPriceView;

    public ToDayOilPricePresenter(Context context) {
        super(context);
    }
    public void setToDayOilPriceView(ToDayOilPriceView toDayOilPriceView) {
        this.toDayOilPriceView = toDayOilPriceView;
    }

    /**
     * 获取今日油价
     */
    public void getOilPrice(Context context,String prov) {
        Map<String, String> map = UrlConfig.getCommonMap();
        // prov is sent as given, added to the common parameters from UrlConfig.
        map.put("prov", prov);
        NetWorks.getInstance().getOilPrice(context, map, new MyObserver<OilPriceModel>() {
            @Override
            public void onNext(OilPriceModel model) {
                try {
                    // Only code 200 reaches the view.
                    if (200 == model.getCode()) {
                        toDayOilPriceView.onGetOilPriceData(model);
                    } else {
                        if (null != model.getMsg()) {
                            ToastManager.showToast(context, model.getMsg());
                        }
                    }
                } catch (Exception e) {
                    // Exceptions from handling the response or from the view callback are only
                    // printed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the view gets no callback, only the toast.
                ToastManager.showToast(context, e);
            }
        });
    }

    @Override
    protected void detachView() {
        this.toDayOilPriceView = null;
    }
}
