package com.obnolio.loginmobileauth;

import android.content.Context;

import cn.com.chinatelecom.account.sdk.AuthPageConfig;

import com.obnolio.loginmobileauth.Utils.CustomViewConfig;
import com.obnolio.loginmobileauth.View.UIConfig;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public interface MergeAuthInterface {
    /**
     * 初始化
     *
     * @param context       context
     * @param oldAppId      原始appId
     * @param oldAppKey     原始appKey
     * @param initListener  初始化结果回调监听
     */
    void init(Context context, String oldAppId, String oldAppKey, InitListener initListener);


    /**
     * 设置是否输出调试日志
     * @param debug 参数类型：boolean
     */
    void setDebug(boolean debug);

    /**
     * 预登录
     * @param tokenListener   授权结果监听器
     */
    void getPreLogin(TokenListener tokenListener);


    /**
     * 获取登录结果
     *
     * @param tokenListener TokenListener
     */
    void getLogin(TokenListener tokenListener) throws IOException, JSONException;

    /**
     * 获取verifyToken
     * @param tokenListener TokenListener
     */
    void getLoginToken(TokenListener tokenListener);

    /**
     * 获取mobileVerify登录结果
     * @param tokenListener   授权结果监听器
     */
    void mobileVerify(TokenListener tokenListener) throws IOException, JSONException;


    /**
     * 关闭授权页
     */
    void quitAuthActivity();

    void quitSmsActivity();

    MergeAuthHelper setAuthCustomViewConfig(String key, CustomViewConfig viewConfig);

    void setAuthUIConfig(UIConfig authUIConfig);

    void setCTUIConfig(AuthPageConfig authPageConfig);

    //  connect timeout/read timeout/total timeout
    void setTimeout(int connectTimeout, int readTimeout, int totalTimeout);

    interface TokenListener {
        void getToken(JSONObject val);
    }

    interface InitListener {
        void initResult(int result);
    }
}
