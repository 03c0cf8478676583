package com.talveza.artifact.login.model;

import com.talveza.artifact.common.base.BaseModel;

public class LoginModel extends BaseModel {
}
