/*
 * Puts a VerticalBannerView, fed by a three-item adapter of TextViews, into a plain Activity under
 * the platform Application, then steps the main looper five seconds at a time. Child 0 holds the
 * item shown and child 1 the next one. The pairs a,b then b,c then c,a show the banner flipping
 * one item per step and wrapping after the last.
 */
package com.talveza.artifact.widget.VerticalBanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VerticalBannerViewTest {

    /** 首页公告轮播：先显示第一条，之后逐条上翻并循环 */
    @Test
    public void bindsFirstItemsThenFlipsThroughThemInTurn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VerticalBannerView banner = new VerticalBannerView(activity);
        activity.setContentView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        banner.setAdapter(new BaseBannerAdapter<String>(Arrays.asList("a", "b", "c")) {
            @Override
            public View getView(VerticalBannerView banner) {
                return new TextView(banner.getContext());
            }

            @Override
            public void setItem(View view, String data) {
                ((TextView) view).setText(data);
            }
        });
        banner.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(banner, "a", "b");
        // The banner takes the height of one item view, so only the shown item fits.
        assertEquals(banner.getChildAt(0).getHeight(), banner.getHeight());

        // Each five-second step moves the next item up into child 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertShown(banner, "b", "c");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertShown(banner, "c", "a");
    }

    private static void assertShown(VerticalBannerView banner, String shown, String next) {
        assertEquals(shown, ((TextView) banner.getChildAt(0)).getText().toString());
        assertEquals(next, ((TextView) banner.getChildAt(1)).getText().toString());
    }
}
