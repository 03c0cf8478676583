/*
 * Each test builds WelcomeActivity under Robolectric and follows the intents it starts, with the
 * shared preference first_enter choosing the path. The first test does not set first_enter and is
 * sent to GuideActivity during setup. The other two store false and wait for the splash reply and
 * a countdown instead. The main looper is advanced by hand, so delayed posts only run when a test
 * moves the clock. StubServerRule.waitUntil polls for work that the stub server answers outside
 * that clock.
 */
package com.talveza.artifact.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talveza.artifact.R;
import com.talveza.artifact.common.utils.SpUtils;
import com.talveza.artifact.stub.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The launcher opens and moves on: a first run goes through the guide, a later run counts down to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * Runs the stub server that answers the splash-image request in the later-run tests; waitUntil
     * is its static polling helper.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void firstRunShowsGuidePagesAndLeadsToMain() {
        // setup() runs create, start and resume, so the redirect to the guide has already been
        // started and finish() called by the time get() returns.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent guideIntent = shadowOf(welcome).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        ViewPager vp = guide.findViewById(R.id.viewpager);
        // There are four guide pages; setCurrentItem(3, false) jumps to the last one without a
        // scroll animation, and idling the looper runs whatever the page change posted.
        assertEquals(4, vp.getAdapter().getCount());
        vp.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        // 只有最后一页的图片可点击进入
        for (int i = 0; i < vp.getChildCount(); i++) {
            // ViewPager keeps only the current page and its neighbours as children, so with page 3
            // current the loop reaches the last pages; the intent read next is the first one any
            // of these clicks started.
            vp.getChildAt(i).findViewById(R.id.imgGuide).performClick();
        }
        Intent mainIntent = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        // The default true passed here would make this fail if nothing had been stored, so passing
        // through the guide must have written false.
        assertFalse((Boolean) SpUtils.get(RuntimeEnvironment.getApplication(), "first_enter", true));
    }

    @Test
    public void laterRunCountsDownToMain() throws Exception {
        // Stored before the activity is built so that onCreate takes the countdown path instead of
        // the guide.
        SpUtils.put(RuntimeEnvironment.getApplication(), "first_enter", false);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // A later run starts nothing during setup.
        assertEquals(null, shadowOf(welcome).getNextStartedActivity());
        // 1 秒后请求开屏图, 等回复后开始 3 秒倒计时
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView tvTime = welcome.findViewById(R.id.tv_time);
        // Polled because the splash reply comes from the stub server, not from the idled looper;
        // "3s" is the label once the countdown has begun.
        StubServerRule.waitUntil(() -> "3s".contentEquals(tvTime.getText()));
        // Four seconds of looper time runs the 3-second countdown to its end, so the label reads
        // 0s and MainActivity has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("0s", tvTime.getText().toString());
        Intent mainIntent = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void countdownStartsAgainWhenTheScreenResumes() throws Exception {
        SpUtils.put(RuntimeEnvironment.getApplication(), "first_enter", false);
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView tvTime = controller.get().findViewById(R.id.tv_time);
        StubServerRule.waitUntil(() -> "3s".contentEquals(tvTime.getText()));
        // Pausing and resuming mid-countdown restarts it, and four more seconds are still enough
        // for it to finish and open MainActivity.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent mainIntent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
    }
}
