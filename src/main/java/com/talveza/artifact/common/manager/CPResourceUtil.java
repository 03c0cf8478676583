/*
 * Looks up a mipmap resource id by name in the app's package; getIdentifier returns 0 if absent.
 */
package com.talveza.artifact.common.manager;

import android.content.Context;

/**
 * 按名字取资源 id
 */
public class CPResourceUtil {

    public static int geMipmapId(Context context, String name) {
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }
}
