/*
 * Drives the forgotten-password screen. Each method builds a request map from
 * UrlConfig.getCommonMap plus its own fields, sends it through the NetWorks singleton and handles
 * the reply in a MyObserver. A code of 200 moves the flow forward. Any other code shows the
 * server's msg as a toast, and a transport error toasts the throwable. Results reach the screen
 * through the ForgetPwdView passed to setForgetPwdView, which detachView clears.
 */
package com.talveza.artifact.login.presenter;

import android.content.Context;
import android.widget.TextView;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.login.impl.ForgetPwdView;
import com.talveza.artifact.widget.CountDownButton;

import java.util.Map;

public class ForgetPwdPresenter extends BasePresenter {

    /**
     * Null until setForgetPwdView runs and again after detachView; a success arriving then fails
     * on the callback, and the catch only prints it.
     */
    private ForgetPwdView forgetPwdView;

    public ForgetPwdPresenter(Context context){

        super(context);
    }

    public void setForgetPwdView(ForgetPwdView forgetPwdView) {
        this.forgetPwdView = forgetPwdView;
    }

    @Override
    protected void detachView() {

        forgetPwdView = null;
    }

    /**
     * 获取验证码
     * @param context
     * @param phone
     * @param type
     * @param getCodeBtn
     */
    public void sendCode(final Context context, String phone, String type, final TextView getCodeBtn){

        // Sends to getRegisterCode, the same endpoint RegisterPresenter.sendCode uses; phone and
        // type are added as given, with no local check for empty values.
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("phone", phone);
        map.put("type", type);

        NetWorks.getInstance().getRegisterCode(context, map, new MyObserver<BaseModel>() {
            @Override
            public void onNext(BaseModel baseModel) {

                try{

                    if (200 == baseModel.getCode()) {

                        // Only a 200 builds and starts a CountDownButton on the tapped view with
                        // 60000 and 1000; otherwise the button is untouched, and this method never
                        // calls the view.
                        new CountDownButton(60000, 1000, context, getCodeBtn, 1).start();
                    }else{

                        ToastManager.showToast(context, baseModel.getMsg());
                    }
                }catch (Exception e){
                    // Any exception while handling the reply, such as from a null baseModel, is
                    // printed and dropped, so the user sees nothing.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

                // Passes the Throwable itself, not a message string, to ToastManager.
                ToastManager.showToast(context, e);
            }
        });
    }

    /**
     * 设置登录密码
     * @param context
     * @param phone
     * @param password
     */
    public void getSetLoginPwd(final Context context, String phone, String password){

        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("phone", phone);
        map.put("password", password);

        // Sends the new password for the phone; on 200, onGetForgetPwd receives the whole reply.
        NetWorks.getInstance().getSetLoginPwd(context, map, new MyObserver<BaseModel>() {
            @Override
            public void onNext(BaseModel baseModel) {

                try{

                    if (200 == baseModel.getCode()) {

                        forgetPwdView.onGetForgetPwd(baseModel);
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
     * 验证手机效验码
     * @param context
     * @param phone
     * @param userCode
     */
    public void checkPhoneCode(final Context context, String phone, String userCode){

        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("phone", phone);
        map.put("userCode", userCode);

        // Only a 200 calls onGetCheckCode; for a wrong code the view gets no callback and the user
        // sees only the toast.
        NetWorks.getInstance().checkPhoneCode(context, map, new MyObserver<BaseModel>() {
            @Override
            public void onNext(BaseModel baseModel) {

                try{

                    if (200 == baseModel.getCode()) {

                        forgetPwdView.onGetCheckCode(baseModel);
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
