/*
 * Thin wrappers over android.util.Log.
 */
package com.garlevel.base.util;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {

    public static void logd(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.d(tag, String.valueOf(msg));
    }

    public static void logi(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void loge(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
