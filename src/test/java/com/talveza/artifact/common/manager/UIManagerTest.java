/*
 * Checks that UIManager.switcher keeps each map value under its own extra type. One map holds a
 * string, an int, a boolean, a double, a Parcelable and a HashMap, and each is read back with its
 * typed getter. The overload with a request code must start the activity for a result.
 */
package com.talveza.artifact.common.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

/** Screens read their extras by type (getIntExtra, getDoubleExtra ...): switcher must put each value under its own type. */
@RunWith(RobolectricTestRunner.class)
public class UIManagerTest {

    @Test
    public void extrasKeepTheirTypes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, String> size = new HashMap<>();
        size.put("color", "red");
        Map<String, Object> map = new HashMap<>();
        map.put("title", "t");
        map.put("adviceMoney", 500);
        // Point is Parcelable and HashMap is Serializable, so these two entries cover both object
        // paths.
        map.put("isHandpick", true);
        map.put("prices", 12.5);
        map.put("goods", new Point(1, 2));
        map.put("size", size);

        UIManager.switcher(activity, map, Activity.class);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("t", intent.getStringExtra("title"));
        // A typed getter returns its default when the value was stored under another type, so
        // getting 500 shows it was stored as an int.
        assertEquals(500, intent.getIntExtra("adviceMoney", 0));
        assertTrue(intent.getBooleanExtra("isHandpick", false));
        assertEquals(12.5, intent.getDoubleExtra("prices", 0), 0);
        assertEquals(new Point(1, 2), intent.getParcelableExtra("goods"));
        assertEquals(size, intent.getSerializableExtra("size"));

        // Passing 888 starts the activity for a result, and the shadow records it with that
        // request code.
        UIManager.switcher(activity, map, Activity.class, 888);
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(888, forResult.requestCode);
        assertEquals(500, forResult.intent.getIntExtra("adviceMoney", 0));
    }
}
