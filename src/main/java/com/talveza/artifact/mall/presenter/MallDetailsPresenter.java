/*
 * Fetches one mall item's details and creates an order for it, passing successful replies to the
 * attached MallDetailsView. Each request starts from UrlConfig.getCommonMap(), adds its own keys,
 * and is handed with a MyObserver to the NetWorks singleton. A reply with code 200 goes to the
 * view. Any other code shows the reply's message as a toast, and transport errors are also shown
 * as a toast. setMallDetailsView must be called before a reply arrives, and detachView drops the
 * reference again.
 */
package com.talveza.artifact.mall.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.mall.impl.MallDetailsView;
import com.talveza.artifact.mall.model.MallDetailsModel;
import com.talveza.artifact.mall.model.MallOrderModel;

import java.util.Map;

public class MallDetailsPresenter extends BasePresenter {

    /**
     * Target for reply callbacks; it is set by setMallDetailsView and set to null by detachView.
     */
    private MallDetailsView mallView;

    public void setMallDetailsView(MallDetailsView mallView) {
        this.mallView = mallView;
    }

    public MallDetailsPresenter(Context context) {
        super(context);
    }

    /**
     * Sends the goods id under the key "id". A 200 reply is delivered to onMallDetailsData.
     */
    public void getMallDetails(final Context context, String goodsId) {
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("id", goodsId);
        NetWorks.getInstance().getMallDetails(context, map, new MyObserver<MallDetailsModel>() {
            @Override
            public void onNext(MallDetailsModel model) {
                // Because of this try block, an exception from the view callback or from reading
                // the model is only printed and never reaches the observer's error path.
                try {
                    if (200 == model.getCode()) {
                        mallView.onMallDetailsData(model);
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

    public void getMallOrder(final Context context, String goodsId, String num) {
        Map<String, String> map = UrlConfig.getCommonMap();
        // The order request carries the user token from BaseApplication.getUserId_2() plus the
        // goods id and quantity. These are passed through as strings without checks.
        map.put("token", BaseApplication.getInstance().getUserId_2());
        map.put("goodsId", goodsId);
        map.put("num", num);
        NetWorks.getInstance().getMallOrder(context, map, new MyObserver<MallOrderModel>() {
            @Override
            public void onNext(MallOrderModel model) {
                try {
                    if (200 == model.getCode()) {
                        mallView.onMallOrderData(model);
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
        // Drops the view reference so the presenter no longer holds on to the screen.
        mallView = null;
    }
}
