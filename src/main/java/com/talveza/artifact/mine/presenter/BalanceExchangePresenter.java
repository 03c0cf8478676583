/*
 * Submits a balance recharge with a card number and password and reports the outcome. Code 200
 * goes to the attached BalanceExchangeView, other codes show the server message, and request
 * errors show a toast. The view must be attached through setBalanceExchangeView before the reply
 * arrives.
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
import com.talveza.artifact.mine.impl.BalanceExchangeView;

import java.util.Map;

public class BalanceExchangePresenter extends BasePresenter {

    private BalanceExchangeView balanceExchangeView;

    public BalanceExchangePresenter(Context context) {
        super(context);
    }

    public void setBalanceExchangeView(BalanceExchangeView balanceExchangeView) {
        this.balanceExchangeView = balanceExchangeView;
    }

    /**
     * The caredno and password strings are put into the map exactly as given, under the keys
     * caredno and password, together with the token.
     */
    public void getBalanceExchangeData(final Context context, String caredno, String password) {
        Map<String, String> commonMap = UrlConfig.getCommonMap();
        commonMap.put("token", BaseApplication.getInstance().getUserId_2());
        commonMap.put("caredno", caredno);
        commonMap.put("password", password);
        NetWorks.getInstance().getBalanceRecharge(context, commonMap, new MyObserver<BaseModel>() {
            @Override
            public void onNext(BaseModel model) {
                try {
                    if (200 == model.getCode()) {
                        // Only success reaches onBalanceExchange; a rejected card or password
                        // comes back as a non-200 code and is shown as a toast instead.
                        balanceExchangeView.onBalanceExchange(model);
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
        // A reply arriving after this throws on the null view inside the try and is only printed.
        balanceExchangeView = null;
    }
}
