/*
 * Callbacks for a checked verification code and a completed registration during sign-up.
 */
package com.talveza.artifact.login.impl;

import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.login.model.LoginModel;

public interface RegisterView {

    public void onGetCheckCode(BaseModel baseModel);
    public void onGetRegister(LoginModel loginModel);
}
