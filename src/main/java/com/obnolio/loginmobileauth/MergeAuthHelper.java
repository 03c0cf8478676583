/*
 * Singleton entry point that forwards one-tap login requests to an OperatorSdkHelper and reports
 * results back to caller listeners. init must run first: it keeps the Context in a weak reference
 * and creates the helper, or releases and re-creates it. getPreLogin, getLogin, mobileVerify and
 * getLoginToken each store their listener in the shared tokenListener field. Each then either
 * delegates to the helper or reports CODE_ERROR_NOT_INIT through authResult, which posts an
 * AuthResultTask. The instance also holds the UI configs, the custom view map and the timeouts,
 * all readable through getters.
 */
package com.obnolio.loginmobileauth;

import android.content.Context;

import cn.com.chinatelecom.account.sdk.AuthPageConfig;

import com.obnolio.loginmobileauth.Utils.AspLog;
import com.obnolio.loginmobileauth.Utils.AspPreferences;
import com.obnolio.loginmobileauth.Utils.CustomViewConfig;
import com.obnolio.loginmobileauth.Utils.ResultCode;
import com.obnolio.loginmobileauth.Utils.ViewIdUtils;
import com.obnolio.loginmobileauth.View.UIConfig;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class MergeAuthHelper implements MergeAuthInterface {

    /**
     * Held weakly because the singleton outlives its callers; each request re-reads it and reports
     * a cleared reference as CODE_ERROR_NOT_INIT.
     */
    private WeakReference<Context> contextRef;
    /**
     * Every request method overwrites this, so a result reported through authResult goes to the
     * listener of the latest request.
     */
    TokenListener tokenListener;
    InitListener initListener;
    private OperatorSdkHelper sdkHelper;
    private static MergeAuthHelper instance = null;

    private HashMap<String, CustomViewConfig> customViewConfigs = new HashMap<>();

    /**
     * Static and written by setTimeout; the getters below fall back to these same defaults when a
     * stored value is zero or negative.
     */
    private static int connectTimeout = 5000;
    private static int readTimeout = 5000;
    private static int totalTimeout = 10000;
    private UIConfig authUIConfig;
    private AuthPageConfig ctUIConfig;

    /**
     * Synchronized so two threads making the first call cannot each create an instance.
     */
    public static synchronized MergeAuthHelper getInstance() {
        if (instance == null) {
            instance = new MergeAuthHelper();
        }
        return instance;
    }

    /**
     * With no registered listener the result is dropped; otherwise it is wrapped in an
     * AuthResultTask and handed to ViewIdUtils.post instead of calling the listener here.
     */
    public void authResult(int result, String token, String phoneNumber) {
        if (tokenListener == null) {
            return;
        }
        ViewIdUtils.post(new AuthResultTask(this, result, token, phoneNumber));

    }

    /**
     * 初始化
     *
     * @param context     context
     * @param oldAppId    原始appId
     * @param oldAppKey   原始appKey
     * @param initListener 初始化监听器
     */
    @Override
    public void init(Context context, String oldAppId, String oldAppKey, InitListener initListener) {
        this.contextRef = new WeakReference<>(context);
        this.initListener = initListener;
        String pkgName = context.getPackageName();
        // The first call creates the helper. On later calls, an already initialized helper
        // short-circuits: success goes straight to the listener, bypassing initResult's posting,
        // and the package name is not set again. An uninitialized helper is released and
        // re-initialized with the new id and key.
        if (sdkHelper == null) {
            sdkHelper = new OperatorSdkHelper(context, oldAppId, oldAppKey);
        } else {
            if (sdkHelper.isInitialized()) {
                initListener.initResult(ResultCode.CODE_SUCCESS);
                return;
            }
            sdkHelper.release();
            sdkHelper.initSdk(context, oldAppId, oldAppKey);
        }
        // Reached on both the create and the re-init paths, so the helper is given the current
        // package name after either one.
        sdkHelper.setPackageName(pkgName);
    }

    /**
     * Same null check and posting pattern as authResult, using InitResultTask.
     */
    public void initResult(int code) {
        if (initListener == null) {
            return;
        }
        ViewIdUtils.post(new InitResultTask(this, code));
    }

    /**
     * 预登录
     *
     * @param tokenListener 取号结果监听器，回调结果的code参照{@link ResultCode}
     */
    @Override
    public void getPreLogin(TokenListener tokenListener) {
        // Preferences are wiped before the listener check, so even a call with a null listener
        // clears the saved access code, phone number and flags.
        if (contextRef != null) {
            AspPreferences.clear(contextRef.get());
        }
        if (tokenListener == null) {
            return;
        }
        this.tokenListener = tokenListener;
        // tokenListener is already set here, so authResult delivers the not-initialized code to
        // this caller.
        if (sdkHelper == null) {
            authResult(ResultCode.CODE_ERROR_NOT_INIT, null, null);
            return;
        }
        // A cleared context is reported as not initialized, but a missing reference only logs a
        // warning and the listener receives nothing.
        if (contextRef != null) {
            Context context = contextRef.get();
            if (context != null) {
                sdkHelper.preLogin(context, tokenListener);
            } else {
                authResult(ResultCode.CODE_ERROR_NOT_INIT, null, null);
            }
        } else {
            AspLog.w("MergeAuthHelper", "activity not exist");
        }
    }

    /**
     * 一键登录
     *
     * @param tokenListener 登录结果监听器，回调结果的code参照{@link ResultCode}
     */
    @Override
    public void getLogin(TokenListener tokenListener) {
        // Same sequence as getPreLogin, ending in sdkHelper.login.
        if (contextRef != null) {
            AspPreferences.clear(contextRef.get());
        }
        if (tokenListener == null) {
            return;
        }
        this.tokenListener = tokenListener;
        if (sdkHelper == null) {
            authResult(ResultCode.CODE_ERROR_NOT_INIT, null, null);
            return;
        }
        if (contextRef != null) {
            Context context = contextRef.get();
            if (context != null) {
                sdkHelper.login(context, tokenListener);
            } else {
                authResult(ResultCode.CODE_ERROR_NOT_INIT, null, null);
            }
        } else {
            AspLog.w("MergeAuthHelper", "activity not exist");
        }
    }

    /**
     * token验证
     *
     * @param tokenListener 验证结果监听器，回调结果的code参照{@link ResultCode}
     */
    @Override
    public void mobileVerify(TokenListener tokenListener) {
        // Unlike the two login calls, this does not clear stored preferences first.
        if (tokenListener == null) {
            return;
        }
        this.tokenListener = tokenListener;
        if (sdkHelper == null) {
            authResult(ResultCode.CODE_ERROR_NOT_INIT, null, null);
            return;
        }
        if (contextRef != null) {
            Context context = contextRef.get();
            if (context != null) {
                sdkHelper.mobileVerify(context, tokenListener);
            } else {
                authResult(ResultCode.CODE_ERROR_NOT_INIT, null, null);
            }
        } else {
            AspLog.w("MergeAuthHelper", "activity not exist");
        }
    }

    /**
     * 获取VerifyToken
     *
     * @param tokenListener TokenListener
     */
    @Override
    public void getLoginToken(TokenListener tokenListener) {
        // Same checks as mobileVerify, ending in sdkHelper.loginToken; preferences are kept.
        if (tokenListener == null) {
            return;
        }
        this.tokenListener = tokenListener;
        if (sdkHelper == null) {
            authResult(ResultCode.CODE_ERROR_NOT_INIT, null, null);
            return;
        }
        if (contextRef != null) {
            Context context = contextRef.get();
            if (context != null) {
                sdkHelper.loginToken(context, tokenListener);
            } else {
                authResult(ResultCode.CODE_ERROR_NOT_INIT, null, null);
            }
        } else {
            AspLog.w("MergeAuthHelper", "activity not exist");
        }
    }

    @Override
    public void setDebug(boolean print) {
        AspLog.setPrintLog(print);
    }

    @Override
    public void quitAuthActivity() {
        // sdkHelper is used without a null check, so init must have run first; the same holds for
        // quitSmsActivity.
        sdkHelper.quitAuthActivity();
    }

    /**
     * Builds and caches a default UIConfig when none is set; passing null to setAuthUIConfig makes
     * the next call build a fresh default.
     */
    public UIConfig getAuthUIConfig() {
        if (authUIConfig == null) {
            this.authUIConfig = new UIConfig.Builder().build();
        }
        return authUIConfig;
    }

    @Override
    public void setAuthUIConfig(UIConfig authUIConfig) {
        this.authUIConfig = authUIConfig;
    }

    /**
     * Same lazy default as getAuthUIConfig, applied to the AuthPageConfig.
     */
    public AuthPageConfig getCTUIConfig() {
        if (ctUIConfig == null) {
            this.ctUIConfig = new AuthPageConfig.Builder().build();
        }
        return ctUIConfig;
    }

    @Override
    public void setCTUIConfig(AuthPageConfig ctUIConfig) {
        this.ctUIConfig = ctUIConfig;
    }

    @Override
    public void quitSmsActivity() {
        sdkHelper.quitSmsActivity();
    }

    @Override
    public void setTimeout(int connectTimeout, int readTimeout, int totalTimeout) {
        // These write the static fields, so the values stay in effect until the next setTimeout
        // call.
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.totalTimeout = totalTimeout;
    }

    /**
     * Example: after setTimeout(0, -1, 3000) the three getters return 5000, 5000 and 3000.
     */
    public int getConnTimeout() {
        return connectTimeout > 0 ? connectTimeout : 5000;
    }

    public int getReadTimeout() {
        return readTimeout > 0 ? readTimeout : 5000;
    }

    public int getTotalTimeout() {
        return totalTimeout > 0 ? totalTimeout : 10000;
    }

    /**
     * Returns the live map, not a copy; after removeCustomViewConfig it returns null until
     * setAuthCustomViewConfig creates a new map.
     */
    public HashMap<String, CustomViewConfig> getCustomViewConfigList() {
        return customViewConfigs;
    }

    @Override
    public MergeAuthHelper setAuthCustomViewConfig(String key, CustomViewConfig config) {
        // Re-creates the map if removeCustomViewConfig dropped it; a repeated key replaces the
        // earlier config, and returning this lets calls be chained.
        try {
            if (customViewConfigs == null) {
                customViewConfigs = new HashMap<>();
            }
            customViewConfigs.put(key, config);
        } catch (Exception e) {
            e.printStackTrace();
            AspLog.i("MergeAuthHelper", "动态添加控件失败");
        }
        return this;
    }

    /**
     * Empties the map and then drops it, so the next setAuthCustomViewConfig starts from a new
     * empty map.
     */
    public void removeCustomViewConfig() {
        try {
            customViewConfigs.clear();
            customViewConfigs = null;
        } catch (Exception e) {
            e.printStackTrace();
            AspLog.i("MergeAuthHelper", "清除失败");
        }
    }
}
