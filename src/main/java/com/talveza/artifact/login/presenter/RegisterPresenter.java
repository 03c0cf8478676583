/*
 * Runs the sign-up flow with three separate requests: sendCode asks for a verification code,
 * checkPhoneCode checks the entered code, and goRegister submits phone, password, inviter and
 * channel. Each starts from UrlConfig's common map and goes through the NetWorks singleton.
 * Nothing here enforces their order. On code 200, sendCode starts a CountDownButton and the other
 * two call the RegisterView. Other codes toast the server msg, and transport errors toast the
 * throwable.
 */
package com.talveza.artifact.login.presenter;

import android.content.Context;
import android.widget.TextView;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.login.impl.RegisterView;
import com.talveza.artifact.login.model.LoginModel;
import com.talveza.artifact.widget.CountDownButton;

import java.util.Map;

public class RegisterPresenter extends BasePresenter {

    /**
     * Null until setRegisterView runs and again after detachView; onNext then fails on the
     * callback, and the catch only prints it.
     */
    private RegisterView registerView;

    public RegisterPresenter(Context context){

        super(context);
    }

    public void setRegisterView(RegisterView registerView) {
        this.registerView = registerView;
    }

    @Override
    protected void detachView() {

       registerView = null;
    }

    /**
     * 获取验证码
     * @param context
     * @param phone
     * @param type
     * @param getCodeBtn
     */
    public void sendCode(final Context context, String phone, String type, final TextView getCodeBtn){

        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("phone", phone);
        map.put("type", type);

        NetWorks.getInstance().getRegisterCode(context, map, new MyObserver<BaseModel>() {
            @Override
            public void onNext(BaseModel baseModel) {

                try{

                    if (200 == baseModel.getCode()) {

                        // Only a 200 builds a CountDownButton, with 60000, 1000, the context, the
                        // tapped view and 1; a failed request leaves the button untouched.
                        new CountDownButton(60000, 1000, context, getCodeBtn, 1).start();
                    }else{

                        ToastManager.showToast(context, baseModel.getMsg());
                    }
                }catch (Exception e){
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
     * 注册
     * @param context
     * @param phone
     * @param password
     * @param inviterStr
     */
    public void goRegister(final Context context, String phone, String password, String inviterStr){

        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("phone", phone);
        map.put("password", password);
        // inviterStr is added under inviterId exactly as passed; it is not checked for null or
        // empty first.
        map.put("inviterId", inviterStr);
        // The channel comes from the BaseApplication singleton's channelName, the same source
        // OnekeyLoginPresenter uses.
        map.put("channel", BaseApplication.getInstance().channelName);

        NetWorks.getInstance().getRegister(context, map, new MyObserver<LoginModel>() {
            @Override
            public void onNext(LoginModel loginModel) {

                try{

                    if (200 == loginModel.getCode()) {

                        // Only a 200 reply reaches onGetRegister, carrying the full LoginModel.
                        registerView.onGetRegister(loginModel);
                    }else{

                        ToastManager.showToast(context, loginModel.getMsg());
                    }
                }catch (Exception e){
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
     * 验证手机效验码
     * @param context
     * @param phone
     * @param userCode
     */
    public void checkPhoneCode(final Context context, String phone, String userCode){

        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("phone", phone);
        map.put("userCode", userCode);

        NetWorks.getInstance().checkPhoneCode(context, map, new MyObserver<BaseModel>() {
            @Override
            public void onNext(BaseModel baseModel) {

                try{

                    if (200 == baseModel.getCode()) {

                        // Only a 200 calls onGetCheckCode; for a rejected code the view gets no
                        // callback, only the toast.
                        registerView.onGetCheckCode(baseModel);
                    }else{

                        ToastManager.showToast(context, baseModel.getMsg());
                    }
                }catch (Exception e){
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
