/*
 * Checks a phone number through NetWorks before the register-or-login step. Replies with code 200,
 * 402 or 403 go to the view, which must read getCode to tell them apart. Any other code shows the
 * server message as a toast, and transport errors toast the throwable.
 */
package com.talveza.artifact.login.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.login.impl.RegisterOrLoginView;

import java.util.Map;

public class RegisterOrLoginPresenter extends BasePresenter {

    /**
     * Null until setRegisterView runs and after detachView; forwarded replies then fail inside
     * onNext and are only printed.
     */
    private RegisterOrLoginView registerView;

    public RegisterOrLoginPresenter(Context context){

        super(context);
    }

    public void setRegisterView(RegisterOrLoginView registerView) {
        this.registerView = registerView;
    }

    @Override
    protected void detachView() {

       registerView = null;
    }

    /**
     * 检查号码
     * @param context
     * @param phone
     */
    public void checkPhone(final Context context, String phone) {

        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("phone", phone);

        NetWorks.getInstance().checkPhone(context, map, new MyObserver<BaseModel>() {
            @Override
            public void onNext(BaseModel baseModel) {

                try{

                    // All three branches make the same call, so a 200, 402 or 403 reply reaches
                    // onGetCheckPhone with its code intact and no toast.
                    if (200 == baseModel.getCode()) {

                        registerView.onGetCheckPhone(baseModel);
                    }else if(402 == baseModel.getCode()){

                        registerView.onGetCheckPhone(baseModel);
                    }else if(403 == baseModel.getCode()){

                        registerView.onGetCheckPhone(baseModel);
                    }else{

                        // Any other code, for example 500, shows only getMsg as a toast.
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
