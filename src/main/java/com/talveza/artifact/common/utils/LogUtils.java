/*
 * Thin wrappers that log debug and info messages under one fixed tag. String.valueOf turns a null
 * message into the text null.
 */
package com.talveza.artifact.common.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {

    private static final String TAG = "talveza";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
