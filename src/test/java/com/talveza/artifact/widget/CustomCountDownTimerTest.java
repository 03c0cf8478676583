/*
 * Checks CustomCountDownTimer on Robolectric's paused main looper, where idleFor moves the clock
 * forward so that ticks run without real waiting.
 */
package com.talveza.artifact.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The launcher's countdown: ticks 3, 2, 1 then finishes; cancel stops it. */
@RunWith(RobolectricTestRunner.class)
public class CustomCountDownTimerTest {

    @Test
    public void ticksEachSecondThenFinishes() {
        StringBuilder log = new StringBuilder();
        CustomCountDownTimer timer = new CustomCountDownTimer(3000, 1000, 0) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Logs whole seconds left: ticks at 3000, 2000 and 1000 ms left give 3,2,1.
                log.append(millisUntilFinished / 1000).append(',');
            }

            @Override
            public void onFinish() {
                log.append("finish");
            }
        };
        timer.start();
        // 2.5 s covers three ticks but not the 3 s end; one more second passes it and onFinish
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("3,2,1,", log.toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("3,2,1,finish", log.toString());

        log.setLength(0);
        timer.start();
        // Cancelled straight after start, so the empty log shows that start ran no tick of its own
        // at once.
        timer.cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("", log.toString());
    }
}
