/*
 * Wraps Android's CountDownTimer into a restartable 60-second countdown that ticks once per second
 * and forwards events to an optional listener. The finished flag records whether the current run
 * is over. start() cancels any running countdown first, so the old run's onFinish fires before the
 * new run begins.
 */
package com.garlevel.securepay.token.widget;

import android.os.CountDownTimer;

/**
 * 短信验证码倒计时(60秒)
 */
public class CountdownTimer {

    private static final long TOTAL_MILLIS = 60 * 1000L;

    private CountDownTimer timer;
    private CountdownListener listener;
    /**
     * Starts as true, so calling cancel() before any start() fires no callback.
     */
    private boolean finished = true;

    public void setCountdownListener(CountdownListener listener) {
        this.listener = listener;
    }

    public void start() {
        cancel();
        finished = false;
        timer = new CountDownTimer(TOTAL_MILLIS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    // Integer division truncates, so 59,400 ms left is reported as 59.
                    listener.onTick(millisUntilFinished / 1000);
                }
            }

            @Override
            public void onFinish() {
                finished = true;
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
    }

    /** 停止倒计时, 并通知结束 */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // This guard lets each run report onFinish at most once, whether it ran out or was
        // cancelled. After a natural finish the flag is already true, so a later cancel() stays
        // silent.
        if (!finished) {
            finished = true;
            if (listener != null) {
                listener.onFinish();
            }
        }
    }

    public boolean isFinished() {
        return finished;
    }
}
