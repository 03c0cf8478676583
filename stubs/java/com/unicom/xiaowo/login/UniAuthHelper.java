// Stand-in for China Unicom's one-key login SDK: no network; the access code is made from the SIM's number, the token from the access code.
package com.unicom.xiaowo.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public class UniAuthHelper {
    private static UniAuthHelper instance;
    private Context context;

    private UniAuthHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UniAuthHelper getInstance(Context context) {
        if (instance == null) {
            instance = new UniAuthHelper(context);
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    /**
     * 预取号：accessCode 为本机号码的 Base64(URL safe)，mobile 为掩码号码
     */
    public void getAccessCode(String appId, String appKey, ResultCallback callback) {
        // The number comes from the SIM's line number, which needs phone-state permission and is
        // often empty, whereas carrier one-key login gets it from the carrier's gateway over
        // mobile data.
        String phone = null;
        try {
            phone = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        if (phone != null) {
            phone = phone.replaceAll("\\D", "");
            if (phone.length() == 13 && phone.startsWith("86")) {
                phone = phone.substring(2);
            }
        }
        if (phone == null || phone.length() != 11) {
            deliver(callback, 1, "get access code failed", null);
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("accessCode", Base64.encodeToString(phone.getBytes(),
                    Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
            data.put("mobile", phone.substring(0, 3) + "****" + phone.substring(7));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        deliver(callback, 0, "success", data);
    }

    /**
     * 取登录令牌：accessToken = accessCode + "." + 十六进制时间戳
     */
    public void getLoginToken(String appId, String appKey, String accessCode, ResultCallback callback) {
        if (TextUtils.isEmpty(accessCode)) {
            deliver(callback, 1, "get token failed", null);
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("accessToken", accessCode + "." + Long.toHexString(System.currentTimeMillis()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        deliver(callback, 0, "success", data);
    }

    private void deliver(final ResultCallback callback, final int resultCode, final String resultMsg,
                         final JSONObject resultData) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(resultCode, resultMsg, resultData);
            }
        });
    }

    public interface ResultCallback {
        void onResult(int resultCode, String resultMsg, JSONObject resultData);
    }
}
