// Stand-in for the ICBC pay SDK's app check: the installed ICBC app's version, or null.
package com.icbc.paysdk.d;

import android.content.Context;
import android.content.pm.PackageManager;

public class b {
    public static final String PACKAGE_NAME = "com.icbc";

    public String c(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(PACKAGE_NAME, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
