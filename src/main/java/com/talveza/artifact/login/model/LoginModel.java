/*
 * A BaseModel with the token and phone returned by login or registration; RegisterOrLoginActivity
 * stores the token as the user id and the phone as the account.
 */
package com.talveza.artifact.login.model;

import com.talveza.artifact.common.base.BaseModel;

/**
 * 登录和注册的结果
 */
public class LoginModel extends BaseModel {

    private String token;
    private String phone;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
