/*
 * Lists the user's oil cards and deletes one card by id; both requests carry the login token. The
 * list comes from the same getMine endpoint and MineModel that the "mine" screen uses, and is
 * delivered to onGetOilData. A successful delete calls onDeleteOilCard with no data, so the view
 * gets no updated list from this call. Non-200 codes toast the server message, and errors toast
 * the exception.
 */
package com.talveza.artifact.mine.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.mine.impl.OilManagerView;
import com.talveza.artifact.mine.model.MineModel;

import java.util.Map;

/**
 * 油卡管理: 油卡列表和删除油卡
 */
public class OilManagerPresenter extends BasePresenter {
    /**
     * Shared by the list and delete observers; set through setOilManagerView and cleared by
     * detachView.
     */
    private OilManagerView oilManagerView;

    public OilManagerPresenter(Context context) {
        super(context);
    }

    public void setOilManagerView(OilManagerView oilManagerView) {
        this.oilManagerView = oilManagerView;
    }

    public void getOilManagerListData(final Context context) {
        Map<String, String> commonMap = UrlConfig.getCommonMap();
        commonMap.put("token", BaseApplication.getInstance().getUserId_2());
        // Reuses the getMine request rather than a card-specific one, so any change to MineModel
        // affects both this screen and MinePresenter.
        NetWorks.getInstance().getMine(context, commonMap, new MyObserver<MineModel>() {
            @Override
            public void onNext(MineModel model) {
                try {
                    if (200 == model.getCode()) {
                        oilManagerView.onGetOilData(model);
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

    public void getDeleteOilCard(final Context context, String id) {
        Map<String, String> commonMap = UrlConfig.getCommonMap();
        commonMap.put("token", BaseApplication.getInstance().getUserId_2());
        commonMap.put("id", id);
        NetWorks.getInstance().getDeleteOilCard(context, commonMap, new MyObserver<BaseModel>() {
            @Override
            public void onNext(BaseModel model) {
                try {
                    if (200 == model.getCode()) {
                        // No model is passed on, so the view learns only that the delete for this
                        // id succeeded.
                        oilManagerView.onDeleteOilCard();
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
        oilManagerView = null;
    }
}
