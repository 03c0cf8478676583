/*
 * Plain holder of the status code and message shared by every API response model.
 */
package com.talveza.artifact.common.base;

/**
 * 所有接口返回数据的基类: code 为 200 表示成功, msg 为提示信息
 */
public class BaseModel {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
