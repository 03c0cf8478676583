/*
 * Logs in with phone and password. goLogin adds both to UrlConfig's common map and sends them
 * through NetWorks. A 200 LoginModel goes to the LoginView; other codes and transport errors end
 * as toasts.
 */
package com.talveza.artifact.login.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.login.impl.LoginView;
import com.talveza.artifact.login.model.LoginModel;

import java.util.Map;

public class LoginPresenter extends BasePresenter {

    /**
     * Must be set through setLoginView before the reply arrives; detachView sets it back to null.
     */
    private LoginView loginView;

    public LoginPresenter(Context context) {

        super(context);
    }

    public void setLoginView(LoginView loginView) {

        this.loginView = loginView;
    }

    @Override
    protected void detachView() {

        loginView = null;
    }

    /**
     * 手机号密码登录
     *
     * @param context
     */
    public void goLogin(final Context context, String userName, String userPass) {

        Map<String, String> map = UrlConfig.getCommonMap();
        // The userName argument is sent under the key phone.
        map.put("phone", userName);
        map.put("password", userPass);

        NetWorks.getInstance().goLogin(context, map, new MyObserver<LoginModel>() {
            @Override
            public void onNext(LoginModel loginModel) {
                try {
                    if (200 == loginModel.getCode()) {

                        loginView.onGetLoginData(loginModel);
                    } else {

                        ToastManager.showToast(context, loginModel.getMsg());
                    }
                } catch (Exception e) {
                    // Catches the NullPointerException from a null reply or a detached view and
                    // only prints it.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

                ToastManager.showToast(context, e);
            }
        });
    }
}
