/*
 * Screen helpers plus a click throttle whose last-click time is a single static value shared by
 * every caller.
 */
package com.talveza.artifact.common.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 常用工具
 */
public class Utils {

    /**
     * 两次点击的最小间隔(毫秒)
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;

    private static long lastClickTime;

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 13dp at density 2.75 is 35.75,
        // which gives 36.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕宽高(像素): {宽, 高}
     */
    public static int[] getAndroidScreenProperty(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /**
     * 是否为快速重复点击
     */
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        boolean fast = curClickTime - lastClickTime < MIN_CLICK_DELAY_TIME;
        // The time is stored even for a rejected click, so taps at 0, 600 and 1200 ms are all
        // reported as fast after the first.
        lastClickTime = curClickTime;
        return fast;
    }
}
