/*
 * A restartable countdown driven by a Handler on the main thread. start posts a message at once.
 * Each handled message either calls onTick with the remaining time and reposts itself after
 * countDownInterval, or calls onFinish once the remaining time reaches zero. All messages share
 * the what code, so start and cancel drop pending steps by removing that code.
 */
package com.talveza.artifact.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 倒计时: 每隔 countDownInterval 回调一次 onTick(剩余毫秒), 到 0 时回调 onFinish
 */
public abstract class CustomCountDownTimer {

    private final long millisInFuture;
    private final long countDownInterval;
    /**
     * 倒计时消息的 what
     */
    private final int what;
    private long millisLeft;
    private boolean cancelled = false;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CustomCountDownTimer.this) {
                // cancel sets this flag, so a message already being delivered does nothing.
                if (cancelled) {
                    return;
                }
                if (millisLeft <= 0) {
                    onFinish();
                } else {
                    // onTick sees the value before the subtraction. With 3000 and 1000 it gets
                    // 3000, 2000 and 1000, and onFinish runs about 3000 ms after start.
                    onTick(millisLeft);
                    millisLeft -= countDownInterval;
                    sendMessageDelayed(obtainMessage(what), countDownInterval);
                }
            }
        }
    };

    public CustomCountDownTimer(long millisInFuture, long countDownInterval, int what) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.what = what;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    /**
     * 开始(重新开始)倒计时
     */
    public final synchronized CustomCountDownTimer start() {
        cancelled = false;
        // Removing pending messages first keeps a restart from running two chains of ticks.
        handler.removeMessages(what);
        millisLeft = millisInFuture;
        handler.sendMessage(handler.obtainMessage(what));
        return this;
    }

    public final synchronized void cancel() {
        cancelled = true;
        handler.removeMessages(what);
    }
}
