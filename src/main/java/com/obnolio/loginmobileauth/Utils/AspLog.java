/*
 * Debug logging that forwards to android.util.Log only after setPrintLog(true); the flag is one
 * static switch shared by every caller.
 */
package com.obnolio.loginmobileauth.Utils;

import android.util.Log;

/**
 * 描述：调试日志，默认不输出
 */
public class AspLog {
    private static boolean printLog = false;

    public static void setPrintLog(boolean print) {
        printLog = print;
    }

    public static void i(String tag, String msg) {
        if (printLog) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (printLog) {
            Log.w(tag, msg);
        }
    }
}
