/*
 * Creates, edits and deletes user addresses by filling a request map from UrlConfig's common map
 * and passing it to the matching NetWorks call. All three share one reply rule. Code 200 forwards
 * the model to the attached AddressAddView through a method per action, any other code shows the
 * server message, and request errors show a toast. The view set by setAddressAddView is read only
 * when a reply arrives, so it must be attached before then. After detachView, a late reply hits a
 * null view and the catch prints the exception.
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
import com.talveza.artifact.mine.impl.AddressAddView;

import java.util.Map;

public class AddressAddPresenter extends BasePresenter {
    private AddressAddView mView;

    public AddressAddPresenter(Context context) {
        super(context);
    }

    public void setAddressAddView(AddressAddView addressAddView) {
        this.mView = addressAddView;
    }

    /**
     * The map carries the four form fields plus the token; isDefault is passed through as a
     * string, so the caller supplies the exact value the server expects.
     */
    public void getAddressAddData(final Context context, String name, String phone, String address, String isDefault) {
        Map<String, String> commonMap = UrlConfig.getCommonMap();
        commonMap.put("token", BaseApplication.getInstance().getUserId_2());
        commonMap.put("name", name);
        commonMap.put("phone", phone);
        commonMap.put("address", address);
        commonMap.put("isDefault", isDefault);
        NetWorks.getInstance().getAddressAdd(context, commonMap, new MyObserver<BaseModel>() {
            @Override
            public void onNext(BaseModel model) {
                try {
                    if (200 == model.getCode()) {
                        mView.onGetAddressAdd(model);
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

    /**
     * 修改地址
     *
     * @param context
     * @param addressId
     * @param name
     * @param phone
     * @param address
     * @param isDefault
     */
    public void getAddressModifyData(final Context context, String addressId, String name, String phone,
                                     String address, String isDefault) {
        Map<String, String> commonMap = UrlConfig.getCommonMap();
        // Compared with getAddressAddData, this adds the addressId key, calls the modify endpoint
        // and reports success through onGetAddressModify instead of onGetAddressAdd.
        commonMap.put("addressId", addressId);
        commonMap.put("token", BaseApplication.getInstance().getUserId_2());
        commonMap.put("name", name);
        commonMap.put("phone", phone);
        commonMap.put("address", address);
        commonMap.put("isDefault", isDefault);
        NetWorks.getInstance().getAddressModify(context, commonMap, new MyObserver<BaseModel>() {
            @Override
            public void onNext(BaseModel model) {
                try {
                    if (200 == model.getCode()) {
                        mView.onGetAddressModify(model);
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

    /**
     * 删除地址
     *
     * @param context
     */
    public void getAddressDelete(final Context context, String addressId) {
        Map<String, String> commonMap = UrlConfig.getCommonMap();
        // Only the address id is added to the common map for a delete.
        commonMap.put("addressId", addressId);
        NetWorks.getInstance().getAddressDelete(context, commonMap, new MyObserver<BaseModel>() {
            @Override
            public void onNext(BaseModel model) {
                try {
                    if (200 == model.getCode()) {
                        // On success the view receives the whole BaseModel, including its message;
                        // failures never reach onGetAddressDelete.
                        mView.onGetAddressDelete(model);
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
        // Replies that arrive after this find a null view, and the catch blocks in each onNext
        // print the resulting exception.
        mView = null;
    }

}
