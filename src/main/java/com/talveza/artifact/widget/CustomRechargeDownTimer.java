/*
 * Shows a payment deadline in a TextView as minutes and seconds on each tick, and stops itself
 * once its Activity is finishing.
 */
package com.talveza.artifact.widget;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

/**
 * 收银台支付剩余时间倒计时, 显示为 分:秒
 */
public class CustomRechargeDownTimer extends CountDownTimer {

    private final Context context;
    private final TextView textView;

    public CustomRechargeDownTimer(long millisInFuture, long countDownInterval, Context context, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // 页面已关闭时停止
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            cancel();
            return;
        }
        long second = millisUntilFinished / 1000;
        // 125400 ms gives 125 s, shown as 02:05. A fixed locale keeps the digits independent of
        // the device setting.
        textView.setText(String.format(Locale.CHINA, "%02d:%02d", second / 60, second % 60));
    }

    @Override
    public void onFinish() {
        textView.setText("00:00");
    }
}
