// Stand-in for the ABC pay SDK: finds the ABC app and, as the ABC app, answers the merchant's return page unpaid.
package com.a.a;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

public class a {
    public static final String PACKAGE_NAME = "com.android.bankabc";

    /** 是否安装农行客户端 */
    public static boolean a(Activity activity) {
        return activity.getPackageManager().getLaunchIntentForPackage(PACKAGE_NAME) != null;
    }

    /** 调起农行客户端支付：此处不能付款，以STT=9999(未付款)回到商户的返回页面 */
    public static void a(Activity activity, String packageName, String className, String method, String token) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, className));
        intent.putExtra("from_bankabc_param", "STT=9999&TOKEN=" + token);
        activity.startActivity(intent);
    }
}
