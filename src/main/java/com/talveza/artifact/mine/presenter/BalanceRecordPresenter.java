/*
 * Fetches the user's balance recharge records with a token-only request and passes a
 * BalanceRecordModel with code 200 to the attached BalanceRecordView. Other codes show the server
 * message, request errors show a toast, and detachView clears the view reference.
 */
package com.talveza.artifact.mine.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.mine.impl.BalanceRecordView;
import com.talveza.artifact.mine.model.BalanceRecordModel;

import java.util.Map;

public class BalanceRecordPresenter extends BasePresenter {
    private BalanceRecordView balanceRecordView;

    public BalanceRecordPresenter(Context context) {
        super(context);
    }

    /**
     * Stores the BalanceRecordView that getBalanceRecordListData reports to; it has to be set
     * before a reply arrives.
     */
    public void setBalanceExchangeView(BalanceRecordView balanceRecordView) {
        this.balanceRecordView = balanceRecordView;
    }

    @Override
    protected void detachView() {
        balanceRecordView = null;
    }

    public void getBalanceRecordListData(final Context context) {
        Map<String, String> commonMap = UrlConfig.getCommonMap();
        commonMap.put("token", BaseApplication.getInstance().getUserId_2());
        NetWorks.getInstance().getBalanceRechargeRecord(context, commonMap, new MyObserver<BalanceRecordModel>() {
            @Override
            public void onNext(BalanceRecordModel model) {
                try {
                    if (200 == model.getCode()) {
                        // A null view after detachView throws here and the catch prints it, so
                        // late replies are dropped without reaching any screen.
                        balanceRecordView.onBalanceRecordData(model);
                    } else {
                        ToastManager.showToast(context, model.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Request errors only produce a toast; the view is not told that loading failed.
                ToastManager.showToast(context, e);
            }
        });
    }
}
