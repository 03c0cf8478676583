/*
 * Fetches the user's invitation list with a token-only request and passes an InvitationListModel
 * with code 200 to the attached InvitationListView. Other codes show the server message, request
 * errors show a toast, and detachView drops the view.
 */
package com.talveza.artifact.mine.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.mine.impl.InvitationListView;
import com.talveza.artifact.mine.model.InvitationListModel;

import java.util.Map;

public class InvitationPresenter extends BasePresenter {
    private InvitationListView invitationListView;

    /**
     * The view is read only inside the reply callback, so it may be set after construction as long
     * as it is set before the reply comes back.
     */
    public void setInvitationListView(InvitationListView invitationListView) {
        this.invitationListView = invitationListView;
    }

    public InvitationPresenter(Context context) {
        super(context);
    }

    public void getInvitationListData(final Context context) {
        Map<String, String> commonMap = UrlConfig.getCommonMap();
        commonMap.put("token", BaseApplication.getInstance().getUserId_2());
        NetWorks.getInstance().getInvitationList(context, commonMap, new MyObserver<InvitationListModel>() {
            @Override
            public void onNext(InvitationListModel model) {
                try {
                    if (200 == model.getCode()) {
                        // A null view here, as after detachView, throws inside the try and is only
                        // printed.
                        invitationListView.onGetInvitationList(model);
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
        invitationListView = null;
    }
}
