/*
 * Helpers shared by the SDK. They check the phone-state permission, fill DeviceInfo, hand a result
 * back to the merchant and build random strings. returnMerchant links SDKActivityManager,
 * ReturnInfo and GlobalInfo: it closes the screens, supplies a default error result when given
 * none, then calls the listener.
 */
package com.garlevel.base.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.garlevel.base.GlobalInfo;
import com.garlevel.base.OnResultListener;
import com.garlevel.base.SDKActivityManager;
import com.garlevel.base.model.DeviceInfo;
import com.garlevel.base.model.ReturnInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;

/**
 * SDK公共方法
 */
public class BaseUtil {

    private static final String RANDOM_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** 是否已获读取手机状态权限 */
    public static boolean accessPermission(Context context) {
        // This checks the permission for the calling process or for this app itself.
        return context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** 初始化设备信息 */
    public static void initRiskItem(Context context) {
        DeviceInfo.getInstance().init(context);
    }

    /** 关闭SDK界面, 把结果返回商户; result 为 null 表示处理异常 */
    public static void returnMerchant(JSONObject result) {
        // The screens are closed before the listener runs, so the merchant's callback sees its own
        // UI on top.
        SDKActivityManager.getInstance().finishAll();
        // A null result becomes {ret_code:"9999", ret_msg:"系统错误"}.
        if (result == null) {
            result = new JSONObject();
            try {
                result.put("ret_code", ReturnInfo.CODE9999.retCode);
                result.put("ret_msg", ReturnInfo.CODE9999.retMsg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        OnResultListener listener = GlobalInfo.getListener();
        // With no listener registered, the result is discarded silently.
        if (listener != null) {
            listener.onResult(result);
        }
    }

    /** 随机字母数字串 */
    public static String getRandomString(int length) {
        // A length of 0 returns ""; a negative length throws from the StringBuilder constructor.
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is drawn uniformly from the 62 letters and digits.
            sb.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }
}
