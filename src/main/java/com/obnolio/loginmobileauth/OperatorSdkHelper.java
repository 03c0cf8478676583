/*
 * Picks an operator from the SIM operator code, runs UniAuthHelper calls and reports each outcome
 * through the MergeAuthHelper singleton. initSdk must succeed before any login call, or
 * getAccessCode reports CODE_ERROR_NOT_INIT. Every login call first fetches an access code, and
 * the action then decides what follows. Pre-login stops there with success, login opens
 * AspLoginActivity, and the token calls exchange the code for an access token. The appId, appKey
 * and operatorType set during init are shared by all later calls.
 */
package com.obnolio.loginmobileauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.obnolio.loginmobileauth.Utils.ActivityUtils;
import com.obnolio.loginmobileauth.Utils.AspLog;
import com.obnolio.loginmobileauth.Utils.ConstUtils;
import com.obnolio.loginmobileauth.Utils.ResultCode;
import com.unicom.xiaowo.login.UniAuthHelper;

import org.json.JSONObject;

/**
 * 描述：运营商SDK调度，按SIM卡选运营商，预取号后拉起授权页或直接取令牌
 */
public class OperatorSdkHelper {
    private static final String TAG = "OperatorSdkHelper";
    /**
     * Action codes passed to getAccessCode. They choose the step that runs once an access code
     * arrives.
     */
    private static final int ACTION_PRE_LOGIN = 0;
    private static final int ACTION_LOGIN = 1;
    private static final int ACTION_TOKEN = 2;

    private String appId;
    private String appKey;
    private String packageName;
    /**
     * Null until a supported SIM is found and again after release. It is sent with most results.
     */
    private String operatorType;
    /**
     * True only after initSdk finds a supported operator. getAccessCode checks it.
     */
    private boolean initialized = false;

    /**
     * The constructor runs initSdk at once, so the init result is reported during construction.
     */
    public OperatorSdkHelper(Context context, String appId, String appKey) {
        initSdk(context, appId, appKey);
    }

    /**
     * 初始化：按SIM卡确定运营商，结果经 MergeAuthHelper.initResult 回调
     */
    public void initSdk(Context context, String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
        // getSimOperator returns the SIM's operator code, or an empty string when none is
        // available.
        String simOperator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        operatorType = getOperatorType(simOperator);
        int code;
        // The SIM check runs before the lookup check. For example, an empty code gives
        // CODE_ERROR_NO_SIM even though the lookup also returned null.
        if (TextUtils.isEmpty(simOperator)) {
            code = ResultCode.CODE_ERROR_NO_SIM;
        } else if (operatorType == null) {
            code = ResultCode.CODE_ERROR_UNKNOW_OPERATOR;
        } else {
            code = ResultCode.CODE_SUCCESS;
        }
        // initialized is true only for CODE_SUCCESS, so a failed re-init switches it off.
        initialized = code == ResultCode.CODE_SUCCESS;
        AspLog.i(TAG, "initSdk " + simOperator + " " + code);
        // Every call reports its code, failures included.
        MergeAuthHelper.getInstance().initResult(code);
    }

    /**
     * 移动、联通经联通SDK取号；电信SDK不在本版本中，按不支持的运营商处理
     */
    private static String getOperatorType(String simOperator) {
        // A null input, or any code not listed below, returns null, which initSdk treats as an
        // unknown operator.
        if (simOperator == null) {
            return null;
        }
        // The switch matches by string equality. Five listed codes map to OPERATOR_TYPE_CMCC and
        // three to OPERATOR_TYPE_CUCC, so, for example, 46001 gives OPERATOR_TYPE_CUCC.
        switch (simOperator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return ConstUtils.OPERATOR_TYPE_CMCC;
            case "46001":
            case "46006":
            case "46009":
                return ConstUtils.OPERATOR_TYPE_CUCC;
            default:
                return null;
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Clears the ready flag and the operator but keeps appId and appKey. Login calls then fail
     * with CODE_ERROR_NOT_INIT until initSdk runs again.
     */
    public void release() {
        initialized = false;
        operatorType = null;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * 预登录：预取号，成功即可一键登录
     */
    public void preLogin(Context context, MergeAuthInterface.TokenListener tokenListener) {
        getAccessCode(context, ACTION_PRE_LOGIN);
    }

    /**
     * 一键登录：预取号后拉起授权页
     */
    public void login(Context context, MergeAuthInterface.TokenListener tokenListener) {
        getAccessCode(context, ACTION_LOGIN);
    }

    /**
     * token验证：不经授权页直接取令牌
     */
    public void mobileVerify(Context context, MergeAuthInterface.TokenListener tokenListener) {
        // mobileVerify and loginToken take the same path, and both end in getLoginToken.
        getAccessCode(context, ACTION_TOKEN);
    }

    /**
     * 获取VerifyToken：不经授权页直接取令牌
     */
    public void loginToken(Context context, MergeAuthInterface.TokenListener tokenListener) {
        getAccessCode(context, ACTION_TOKEN);
    }

    /**
     * First step shared by every login call. It checks init, asks UniAuthHelper for an access
     * code, then branches on the action inside the callback.
     */
    private void getAccessCode(final Context context, final int action) {
        if (!initialized) {
            // When not initialised, it reports CODE_ERROR_NOT_INIT with a null token and a null
            // operator type and makes no SDK call.
            MergeAuthHelper.getInstance().authResult(ResultCode.CODE_ERROR_NOT_INIT, null, null);
            return;
        }
        UniAuthHelper.getInstance(context).getAccessCode(appId, appKey, new UniAuthHelper.ResultCallback() {
            @Override
            public void onResult(int resultCode, String resultMsg, JSONObject resultData) {
                AspLog.i(TAG, "getAccessCode " + resultCode + " " + resultMsg);
                // Any nonzero SDK code becomes CODE_ERROR_IN_OPERATOR_SDK, whatever the action.
                if (resultCode != 0) {
                    MergeAuthHelper.getInstance().authResult(ResultCode.CODE_ERROR_IN_OPERATOR_SDK, null, operatorType);
                } else if (action == ACTION_LOGIN) {
                    // For login, the access code and the mobile value go to the auth page and no
                    // result is reported here.
                    startAuthActivity(context, resultData.optString("accessCode"), resultData.optString("mobile"));
                } else if (action == ACTION_TOKEN) {
                    getLoginToken(context, resultData.optString("accessCode"));
                } else {
                    // The remaining action, pre-login, reports success with a null token. The
                    // access code is not passed on.
                    MergeAuthHelper.getInstance().authResult(ResultCode.CODE_SUCCESS, null, operatorType);
                }
            }
        });
    }

    /**
     * Exchanges the access code for an access token. Zero passes the token on with success, and
     * any other code reports an operator SDK error with no token.
     */
    private void getLoginToken(Context context, String accessCode) {
        UniAuthHelper.getInstance(context).getLoginToken(appId, appKey, accessCode, new UniAuthHelper.ResultCallback() {
            @Override
            public void onResult(int resultCode, String resultMsg, JSONObject resultData) {
                if (resultCode == 0) {
                    MergeAuthHelper.getInstance().authResult(ResultCode.CODE_SUCCESS, resultData.optString("accessToken"), operatorType);
                } else {
                    MergeAuthHelper.getInstance().authResult(ResultCode.CODE_ERROR_IN_OPERATOR_SDK, null, operatorType);
                }
            }
        });
    }

    /**
     * 拉起授权页
     */
    private void startAuthActivity(Context context, String accessCode, String securePhone) {
        Intent intent = new Intent(context, AspLoginActivity.class);
        intent.putExtra(ConstUtils.SECURE_PHONE, securePhone);
        intent.putExtra(ConstUtils.ACCESS_CODE, accessCode);
        // LoginTokenCallback later reads OPERATOR_TYPE back from this intent under the same key.
        intent.putExtra(ConstUtils.OPERATOR_TYPE, operatorType);
        intent.putExtra(ConstUtils.APP_ID, appId);
        intent.putExtra(ConstUtils.APP_KEY, appKey);
        // A context that is not an Activity, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 关闭授权页
     */
    public void quitAuthActivity() {
        // The auth page is closed only when ActivityUtils holds a view callback such as
        // ActivityViewRegistrar. Otherwise nothing happens.
        ActivityUtils.ViewCallback viewCallback = ActivityUtils.getInstance().getView();
        if (viewCallback != null) {
            viewCallback.onAction();
        }
    }

    /**
     * 本版本没有短信登录页
     */
    public void quitSmsActivity() {
    }
}
