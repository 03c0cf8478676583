/*
 * Callbacks for one-key login: returned phone data and a loading flag.
 */
package com.talveza.artifact.login.impl;

import com.talveza.artifact.login.model.LoginModel;

public interface OnekeyLoginView {
    void getPhoneSuccess(LoginModel loginModel);
    void onGetDataLoading(boolean isError);
}
