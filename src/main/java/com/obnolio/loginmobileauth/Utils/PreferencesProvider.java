/*
 * Opens the one private SharedPreferences file used by one-click login; every call gets it by the
 * same fixed name.
 */
package com.obnolio.loginmobileauth.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 描述：一键登录使用的SharedPreferences
 */
public class PreferencesProvider {
    private static final String PREFERENCES_NAME = "login_mobile_auth";

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
