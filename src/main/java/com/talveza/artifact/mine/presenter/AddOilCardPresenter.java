/*
 * Sends the add-oil-card form and a request for the user's own data through the shared NetWorks
 * client, each with a map built from UrlConfig's common map plus a token. Replies with code 200 go
 * to the attached AddOilCardView, while other codes and request errors become toasts.
 * setAddOilCardView has to be called before a reply arrives. After detachView, a late success
 * calls a method on a null view, and the catch prints the resulting NullPointerException.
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
import com.talveza.artifact.mine.impl.AddOilCardView;
import com.talveza.artifact.mine.model.MineModel;

import java.util.Map;

public class AddOilCardPresenter extends BasePresenter {
    private AddOilCardView addOilCardView;

    public AddOilCardPresenter(Context context) {
        super(context);
    }

    public void setAddOilCardView(AddOilCardView addOilCardView) {
        this.addOilCardView = addOilCardView;
    }

    public void getAddOilCardData(final Context context, String name, String oilType, String cardNum, String phone) {
        Map<String, String> commonMap = UrlConfig.getCommonMap();
        // The token is read from the application singleton when the request is built, so it
        // belongs to whichever user is current at that moment.
        commonMap.put("token", BaseApplication.getInstance().getUserId_2());
        commonMap.put("name", name);
        commonMap.put("oilType", oilType);
        commonMap.put("cardNum", cardNum);
        commonMap.put("phone", phone);
        NetWorks.getInstance().getAddOil(context, commonMap, new MyObserver<BaseModel>() {
            @Override
            public void onNext(BaseModel model) {
                try {
                    // Code 200 is the only success path; any other code, e.g. 500, falls through
                    // to a toast with the server's message.
                    if (200 == model.getCode()) {
                        addOilCardView.onGetAddOilCard(model);
                    } else {
                        ToastManager.showToast(context, model.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport and parsing failures are passed to the toast helper as the Throwable
                // itself rather than as a string.
                ToastManager.showToast(context, e);
            }
        });
    }

    public void getMineOilListData(final Context context) {
        Map<String, String> commonMap = UrlConfig.getCommonMap();
        commonMap.put("token", BaseApplication.getInstance().getUserId_2());
        NetWorks.getInstance().getMine(context, commonMap, new MyObserver<MineModel>() {
            @Override
            public void onNext(MineModel model) {
                try {
                    if (200 == model.getCode()) {
                        addOilCardView.onGetMineData(model);
                    } else {
                        // Unlike the add request, a failing reply with no message shows nothing,
                        // so a null msg never reaches the toast.
                        if (model.getMsg() != null) {
                            ToastManager.showToast(context, model.getMsg());
                        }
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
        // Clearing the view drops the screen reference; replies still in flight then reach a null
        // field inside the try.
        addOilCardView = null;
    }
}
