/*
 * Static accessors for four values in the SharedPreferences supplied by PreferencesProvider: the
 * access code and phone number as strings, and the pre-login and appid-changed flags as booleans.
 * Each save method commits synchronously and returns whether the write succeeded. Each getter
 * returns an empty string or false when its key is unset.
 */
package com.obnolio.loginmobileauth.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AspPreferences {

    //存储于sp中的key
    public static final String ACCESS_CODE = "access_code";
    public static final String APPID_CHANGE = "appid_change";
    public static final String PHONE_NUM = "phone_num";
    public static final String PRE_LOGIN = "pre_login";

    /**
     * 存储accessCode
     *
     * @param context    context
     * @param accessCode accessCode
     * @return 是否写入成功
     */
    public static boolean saveAccessCode(Context context, String accessCode) {
        // commit blocks until the value is written, which is how a success flag can be returned
        // here.
        return PreferencesProvider.getPreferences(context).edit()
                .putString(ACCESS_CODE, accessCode).commit();
    }

    /**
     * 获取accessCode
     *
     * @param context context
     * @return accessCode
     */
    public static String getAccessCode(Context context) {
        // Yields an empty string, not null, when nothing has been saved or after clear.
        return PreferencesProvider.getPreferences(context).getString(ACCESS_CODE, "");
    }

    /**
     * 存储一键登录状态
     * @param context
     * @param isPreLogin
     */
    public static boolean savePreLogin(Context context,boolean isPreLogin){
        return PreferencesProvider.getPreferences(context).edit()
                .putBoolean(PRE_LOGIN,isPreLogin).commit();
    }

    /**
     * 获取是否一键登录
     * @param context
     */
    public static boolean isPreLogin(Context context){
        return PreferencesProvider.getPreferences(context).getBoolean(PRE_LOGIN,false);
    }

    /**
     * 存储appId是否变化状态
     * @param context
     * @param isAppidChange
     */
    public static boolean saveAppidChanged(Context context,boolean isAppidChange){
        return PreferencesProvider.getPreferences(context).edit()
                .putBoolean(APPID_CHANGE,isAppidChange).commit();
    }

    /**
     * 获取appid是否变化
     * @param context
     */
    public static boolean isAppidChanged(Context context){
        return PreferencesProvider.getPreferences(context).getBoolean(APPID_CHANGE,false);
    }

    /**
     * 存储手机号码
     *
     * @param context  context
     * @param phoneNum phoneNum
     * @return 是否写入成功
     */
    public static boolean savePhoneNum(Context context, String phoneNum){
        return PreferencesProvider.getPreferences(context).edit()
                .putString(PHONE_NUM, phoneNum).commit();
    }

    /**
     * 获取手机号
     *
     * @param context context
     * @return phoneNum
     */
    public static String getPhoneNum(Context context) {
        return PreferencesProvider.getPreferences(context).getString(PHONE_NUM, "");
    }

    /**
     * Removes every key in this preferences file, not only the four above. The removal is written
     * with apply, so it is queued and no success result is available. MergeAuthHelper calls this
     * before each pre-login and login.
     */
    public static void clear(Context context) {
        SharedPreferences.Editor editor = PreferencesProvider.getPreferences(context).edit();
        editor.clear();
        editor.apply();
    }
}
