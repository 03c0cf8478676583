// Stand-in for Umeng share's UMShareAPI (the registry does not serve Umeng): no share service to answer.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

/**
 * 友盟分享入口：转交分享平台的页面结果（无分享服务，不做任何事）
 */
public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Activity activity) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
