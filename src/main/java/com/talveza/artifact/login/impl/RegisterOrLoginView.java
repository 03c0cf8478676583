/*
 * Receives phone-check replies and registration results for the combined register-or-login screen.
 */
package com.talveza.artifact.login.impl;

import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.login.model.LoginModel;

public interface RegisterOrLoginView {

    public void onGetCheckPhone(BaseModel baseModel);
    public void onGetRegister(LoginModel loginModel);
}
