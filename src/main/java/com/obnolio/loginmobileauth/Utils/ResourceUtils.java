/*
 * Looks up drawable ids by name in the app's own package.
 */
package com.obnolio.loginmobileauth.Utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * 描述：按名称取资源id
 */
public class ResourceUtils {

    /**
     * 取drawable资源id，找不到时抛出异常
     */
    public static int getDrawableId(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        // getIdentifier returns 0 when no such drawable exists, so that case becomes an exception
        // callers can catch.
        if (id == 0) {
            throw new Resources.NotFoundException("drawable " + name);
        }
        return id;
    }
}
