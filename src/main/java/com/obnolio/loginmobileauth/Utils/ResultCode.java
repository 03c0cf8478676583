/*
 * Integer result codes given to the token and init listeners. Zero means success, and every
 * failure is a six-digit value from 900001 upward. 900001 to 900017 cover setup, network,
 * per-operator token and permission failures and the user's login choices. 900100 marks an
 * operator SDK error, and 900300 and 900301 cover the phone state permission and UI loading.
 */
package com.obnolio.loginmobileauth.Utils;

/**
 * Codes are plain int constants rather than an enum, so listeners compare them by value, and a
 * value reused for two meanings could not be told apart.
 */
public class ResultCode {
    /**
     * 成功
     */
    public static final int CODE_SUCCESS = 0;
    /**
     * 没有初始化
     */
    public static final int CODE_ERROR_NOT_INIT  = 900001;
    /**
     * 初始化失败
     */
    public static final int CODE_ERROR_INIT_FAILED = 900002;
    /**
     * 无SIM卡
     */
    public static final int CODE_ERROR_NO_SIM  = 900003;
    /**
     * 不支持的运营商
     */
    public static final int CODE_ERROR_UNKNOW_OPERATOR = 900004;

    /**
     * 无网络连接
     */
    public static final int CODE_ERROR_NO_NETWORK  = 900005;
    /**
     * 网络异常
     */
    public static final int CODE_ERROR_IN_NETWORK  = 900006;
    /**
     * 未开启移动数据网络
     */
    public static final int CODE_ERROR_NOT_OPEN_MOBILE_DATA  = 900007;
    /**
     * CMCC 防盗链验证失败
     */
    public static final int CODE_ERROR_CMCC_TOKEN_FAILED  = 900008;

    /**
     * CUCC 防盗链验证失败
     */
    public static final int CODE_ERROR_CUCC_TOKEN_FAILED  = 900009;

    /**
     * CTCC Access Token 失败
     */
    public static final int CODE_ERROR_CTCC_TOKEN_FAILED = 900010;
    /**
     * CMCC 没有权限
     */
    public static final int CODE_ERROR_NO_CAPABILITY_IN_CMCC  = 900011;
    /**
     * CUCC 没有权限
     */
    public static final int CODE_ERROR_NO_CAPABILITY_IN_CUCC  = 900012;
    /**
     * CTCC 没有权限
     */
    public static final int CODE_ERROR_NO_CAPABILITY_IN_CTCC  = 900013;

    /**
     * 用户取消登录或一键登录
     */
    public static final int CODE_CANCEL_LOGIN  = 900014;

    /**
     * 一键登录失败，切换短信登录
     */
    public static final int CODE_ERROR_SWITCH_TO_SMS  = 900015;

    /**
     * ACCESS_TOKEN为空
     */
    public static final int CODE_ERROR_NO_ACCESS_TOKEN = 900016;

    /**
     * 用户选择短信登录，一键登录失败
     */
    public static final int CODE_SWITCH_LOGIN = 900017;

    /**
     * 访问运营商SDK出现错误
     */
    public static final int CODE_ERROR_IN_OPERATOR_SDK = 900100;
    /**
     * 没有权限
     */
    public static final int CODE_ERROR_NO_PERMISSION_READ_PHONE_STATE  = 900300;
    /**
     * UI加载异常
     */
    public static final int CODE_ERROR_IN_UI_LOADING  = 900301;
}
