/*
 * Shows a toast only when there is a context and a non-empty message.
 */
package com.garlevel.base.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 提示
 */
public class ToastUtil {

    public static void showToast(Context context, String msg, int duration) {
        // A null context or a null or empty message is a silent no-op rather than an error.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, duration).show();
    }
}
