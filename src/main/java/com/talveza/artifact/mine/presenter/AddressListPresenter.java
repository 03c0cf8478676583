/*
 * Loads the current user's address list. A common request map plus the token goes to
 * NetWorks.getAddressList, and an AddressListModel with code 200 is handed to the attached
 * AddressListView. Other codes show the server message as a toast, and request errors show the
 * Throwable as a toast.
 */
package com.talveza.artifact.mine.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.mine.impl.AddressListView;
import com.talveza.artifact.mine.model.AddressListModel;

import java.util.Map;

public class AddressListPresenter extends BasePresenter {
    private AddressListView addressListView;

    public AddressListPresenter(Context context) {
        super(context);
    }

    public void setAddressListView(AddressListView addressListView) {
        this.addressListView = addressListView;
    }

    public void getAddressListData(final Context context) {
        Map<String, String> commonMap = UrlConfig.getCommonMap();
        commonMap.put("token", BaseApplication.getInstance().getUserId_2());
        NetWorks.getInstance().getAddressList(context, commonMap, new MyObserver<AddressListModel>() {
            @Override
            public void onNext(AddressListModel model) {
                try {
                    if (200 == model.getCode()) {
                        // Any exception thrown here, including one from a null view after
                        // detachView, is caught and printed so the observer does not fail.
                        addressListView.onGetAddressData(model);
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
        // After this, only a new setAddressListView call lets replies reach a screen again.
        addressListView = null;
    }
}
