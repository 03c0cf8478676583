/*
 * Small helpers that post work to the main thread, produce unique view ids through the platform
 * and read the screen width in pixels.
 */
package com.obnolio.loginmobileauth.Utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * 描述：控件id、屏幕宽度与主线程投递
 */
public class ViewIdUtils {

    /**
     * 在主线程执行
     */
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static int generateViewId() {
        return View.generateViewId();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
