/*
 * Starts Activities with optional extras from a map. getIntent copies each entry under its own
 * key, using the putExtra overload that matches the value's runtime type. The plain switcher adds
 * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity. The requestCode variant starts the
 * Activity for a result, and switcherBottom starts it and then overrides the transition animation.
 */
package com.talveza.artifact.common.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.talveza.artifact.R;

import java.io.Serializable;
import java.util.Map;

/**
 * 页面跳转
 */
public class UIManager {

    /**
     * 跳转页面
     */
    public static void switcher(Context context, Class<?> cls) {
        switcher(context, null, cls);
    }

    /**
     * 跳转页面并带参数
     */
    public static void switcher(Context context, Map<String, ?> map, Class<?> cls) {
        Intent intent = getIntent(context, map, cls);
        // Android throws when startActivity is called from a non-Activity context such as the
        // Application unless this flag is set.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 跳转页面并带参数, 需要返回结果
     */
    public static void switcher(Activity activity, Map<String, ?> map, Class<?> cls, int requestCode) {
        activity.startActivityForResult(getIntent(activity, map, cls), requestCode);
    }

    /**
     * 跳转页面并带参数, 页面从底部弹出
     */
    public static void switcherBottom(Context context, Map<String, ?> map, Class<?> cls) {
        switcher(context, map, cls);
        // overridePendingTransition only applies if it is called right after startActivity;
        // non-Activity contexts keep the default animation.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.in_bottom, R.anim.silent);
        }
    }

    /**
     * 按参数值的类型放入 Intent
     */
    private static Intent getIntent(Context context, Map<String, ?> map, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                // String is tested before Serializable because a String is also Serializable; null
                // values and values of other types match no branch and are dropped.
                if (value instanceof String) {
                    intent.putExtra(key, (String) value);
                } else if (value instanceof Integer) {
                    intent.putExtra(key, (Integer) value);
                } else if (value instanceof Boolean) {
                    intent.putExtra(key, (Boolean) value);
                } else if (value instanceof Double) {
                    intent.putExtra(key, (Double) value);
                } else if (value instanceof Parcelable) {
                    intent.putExtra(key, (Parcelable) value);
                } else if (value instanceof Serializable) {
                    intent.putExtra(key, (Serializable) value);
                }
            }
        }
        return intent;
    }
}
