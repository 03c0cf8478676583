/*
 * Pairs each result code with its message for the ret_code and ret_msg fields sent back to the
 * merchant.
 */
package com.garlevel.base.model;

/**
 * 返回商户的结果码与描述
 */
public enum ReturnInfo {

    /**
     * The code is stored as a string, not a number, so that it can be put in the result JSON as
     * is.
     */
    CODE1004("1004", "商户请求参数校验错误"),
    CODE1006("1006", "用户中途取消支付"),
    CODE1007("1007", "网络链接繁忙"),
    CODE2102("2102", "缺少必要权限"),
    CODE9999("9999", "系统错误");

    public final String retCode;
    public final String retMsg;

    ReturnInfo(String retCode, String retMsg) {
        this.retCode = retCode;
        this.retMsg = retMsg;
    }
}
