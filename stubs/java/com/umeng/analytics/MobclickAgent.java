// Stand-in for Umeng analytics' MobclickAgent (the registry does not serve Umeng): records nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/**
 * 友盟统计：事件上报（无统计服务，不做任何事）
 */
public class MobclickAgent {

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
    }
}
