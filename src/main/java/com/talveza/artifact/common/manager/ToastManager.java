/*
 * Shows short toasts, either with a given message or with a fixed message chosen by the type of a
 * network error.
 */
package com.talveza.artifact.common.manager;

import android.content.Context;
import android.widget.Toast;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 提示
 */
public class ToastManager {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 网络请求出错时的提示
     */
    public static void showToast(Context context, Throwable e) {
        // Timeouts are checked first; any other throwable that is neither a connect nor an
        // unknown-host error gets the generic message.
        if (e instanceof SocketTimeoutException) {
            showToast(context, "网络连接超时，请稍后重试");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            showToast(context, "网络连接失败，请检查网络");
        } else {
            showToast(context, "数据加载失败，请稍后重试");
        }
    }
}
