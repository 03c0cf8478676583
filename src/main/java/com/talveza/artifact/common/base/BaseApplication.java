/*
 * Process-wide application object: on start it stores itself as a static singleton, reads the
 * channel name, starts one-click login setup and tracks every created activity until it is
 * destroyed. Login state lives in SharedPreferences through SpUtils under two keys, and exitApp
 * finishes whatever activities are still tracked.
 */
package com.talveza.artifact.common.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.obnolio.loginmobileauth.MergeAuthHelper;
import com.obnolio.loginmobileauth.Utils.ResultCode;
import com.talveza.artifact.common.utils.SpUtils;
import com.talveza.artifact.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 应用: 保存登录信息, 记录打开的页面
 */
public class BaseApplication extends Application {

    private static final String KEY_USER_ID = "userId";
    private static final String KEY_ACCOUNT = "account";

    /**
     * Set in onCreate; getInstance returns null before then.
     */
    private static BaseApplication instance;

    /**
     * 一键登录是否可用
     */
    public boolean OneKeySuccess = false;

    /**
     * 渠道名(清单 meta-data UMENG_CHANNEL)
     */
    public String channelName = "";

    /**
     * 打开着的页面
     */
    private final List<Activity> activities = new LinkedList<>();

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        channelName = getChannelName();
        // The callback sets OneKeySuccess to true only when the result equals
        // ResultCode.CODE_SUCCESS; any other code sets it false.
        MergeAuthHelper.getInstance().init(this, "ONEKEY_APP_ID", "ONEKEY_APP_KEY", result -> OneKeySuccess = result == ResultCode.CODE_SUCCESS);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Activities are added on creation and removed on destruction, so the list holds
                // those created but not yet destroyed.
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    private String getChannelName() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // Returns an empty string when meta-data or the UMENG_CHANNEL entry is absent, or when
            // the package lookup fails.
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 是否已登录
     */
    public boolean isLogin() {
        // Logged-in means a non-empty stored userId; exitLogin writes empty strings, which makes
        // this false.
        return !StringUtils.isEmpty(getUserId_2());
    }

    /**
     * 登录 token
     */
    public String getUserId_2() {
        return (String) SpUtils.get(this, KEY_USER_ID, "");
    }

    public void setUserId(String userId) {
        SpUtils.put(this, KEY_USER_ID, userId);
    }

    /**
     * 登录账号(手机号)
     */
    public String getAccount() {
        return (String) SpUtils.get(this, KEY_ACCOUNT, "");
    }

    public void setAccount(String account) {
        SpUtils.put(this, KEY_ACCOUNT, account);
    }

    /**
     * 退出登录
     */
    public void exitLogin(Context context) {
        // Only the two login keys are overwritten with empty strings; other stored values are left
        // alone.
        SpUtils.put(context, KEY_USER_ID, "");
        SpUtils.put(context, KEY_ACCOUNT, "");
    }

    /**
     * 退出应用: 关闭所有页面
     */
    public void exitApp() {
        // Iterates a copy so removals from activities during finish cannot disturb the loop; clear
        // then empties the list at once, and later destroy callbacks remove nothing.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
