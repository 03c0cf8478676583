/*
 * Completes one-key login. getPhone sends the access token, the operator value, a fixed system
 * flag and the app's channel name through NetWorks. A 200 LoginModel goes to getPhoneSuccess;
 * other codes and errors end as toasts. initLoadingView only calls the view's onGetDataLoading
 * with false.
 */
package com.talveza.artifact.login.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.login.impl.OnekeyLoginView;
import com.talveza.artifact.login.model.LoginModel;

import java.util.Map;

public class OnekeyLoginPresenter extends BasePresenter {

    private OnekeyLoginView onekeyLoginView;

    public void setOnekeyLoginView(OnekeyLoginView onekeyLoginView) {
        this.onekeyLoginView = onekeyLoginView;
    }

    public OnekeyLoginPresenter(Context context) {

        super(context);
    }

    @Override
    protected void detachView() {

        onekeyLoginView = null;
    }

    /**
     * 获取用户手机号码
     * @param accessToken
     * @param operator
     */
    public void getPhone(String accessToken, String operator) {

        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("accessToken", accessToken);
        map.put("operator", operator);
        // The system field is always the literal 1 for this request.
        map.put("system", "1");
        map.put("channel", BaseApplication.getInstance().channelName);

        // Uses the context field inherited from BasePresenter, since this method takes no Context
        // parameter.
        NetWorks.getInstance().getOnekeyLogin(context, map, new MyObserver<LoginModel>() {
            @Override
            public void onNext(LoginModel loginModel) {
                try {
                    if (200 == loginModel.getCode()) {

                        onekeyLoginView.getPhoneSuccess(loginModel);
                    } else {

                        ToastManager.showToast(context, loginModel.getMsg());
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

    public void initLoadingView(){

        // No try/catch here, so calling this before setOnekeyLoginView or after detachView throws
        // NullPointerException to the caller.
        onekeyLoginView.onGetDataLoading(false);
    }
}
