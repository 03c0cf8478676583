// Stand-in for the Meizu push channel's receiver (the registry does not serve it): receives nothing to act on.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 魅族推送接收器（无推送服务，收到广播不做任何事）
 */
public class MeizuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
