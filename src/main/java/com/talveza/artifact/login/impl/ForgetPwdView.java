/*
 * Screen callbacks for the sent verification code and the password reset result.
 */
package com.talveza.artifact.login.impl;

import com.talveza.artifact.common.base.BaseModel;

public interface ForgetPwdView {

    public void onGetCheckCode(BaseModel baseModel);
    public void onGetForgetPwd(BaseModel baseModel);
}
