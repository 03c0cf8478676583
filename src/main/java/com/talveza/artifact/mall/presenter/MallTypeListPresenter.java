/*
 * Loads the goods list for one mall type id and passes a 200 reply to the attached
 * MallTypeListView. It uses the same request pattern as the other presenters here: the common map
 * plus "id", sent through the NetWorks singleton with a MyObserver. Other reply codes show the
 * message as a toast, and transport errors are also shown as a toast.
 */
package com.talveza.artifact.mall.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.home.model.HomeMallModel;
import com.talveza.artifact.mall.impl.MallTypeListView;

import java.util.Map;

public class MallTypeListPresenter extends BasePresenter {

    /**
     * Set by setMallTypeListView before the request is made, and set to null by detachView.
     */
    private MallTypeListView mallTypeListView;

    public void setMallTypeListView(MallTypeListView mallTypeListView) {
        this.mallTypeListView = mallTypeListView;
    }

    public void getMallTypeData(final Context context, String typeId) {
        Map<String, String> map = UrlConfig.getCommonMap();
        // The reply type is HomeMallModel, the same model the welfare screen's mall list uses.
        map.put("id", typeId);
        NetWorks.getInstance().getMallTypeData(context, map, new MyObserver<HomeMallModel>() {
            @Override
            public void onNext(HomeMallModel model) {
                try {
                    if (200 == model.getCode()) {
                        mallTypeListView.onMallTypeData(model);
                    } else {
                        // Unlike MallDetailsPresenter, a non-200 reply with a null message is
                        // silent, so no toast is shown.
                        if (model.getMsg() != null)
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

    public MallTypeListPresenter(Context context) {
        super(context);
    }

    @Override
    protected void detachView() {
        // Releases the view so the presenter keeps no reference to the screen.
        mallTypeListView = null;
    }
}
