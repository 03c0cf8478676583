/*
 * Every method here has an empty body, so an instance that does not override one does nothing and
 * never calls the LoginCallback2 it was given.
 */
package com.obnolio.loginmobileauth.SdkHelper;

import android.content.Context;

/**
 * 描述：统一的sdk扩展接口
 */
public class ISdkHelper {
    public String mAppId;
    public String mAppKey;

    public void init(Context context, String appId, String appKey) {
    };

    public void preLoginImpl(final LoginCallback2 callback) {
    }

    public void codeLoginImpl(final LoginCallback2 callback) {
    }

    public void verifyTokenImpl(final LoginCallback2 callback) {
    }

    public void loginDirectlyImpl(final LoginCallback2 callback) {
    }

    public void setCustomView() {
    }

    public interface LoginCallback2 {
        /**
         * One call carries the result code, token, app id and expiry for a finished request.
         */
        void onLoginResult(int resultCode, String token, String appId, String expires);
    }

}
