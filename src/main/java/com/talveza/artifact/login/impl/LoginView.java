/*
 * Receives the LoginModel from a successful phone and password login.
 */
package com.talveza.artifact.login.impl;

import com.talveza.artifact.login.model.LoginModel;

public interface LoginView {

    public void onGetLoginData(LoginModel loginModel);
}
