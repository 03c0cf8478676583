/*
 * Opens the coupon list from the mine tab and checks how coupons are split across its three state
 * tabs and what tapping each kind does. `tab` finds a tab's fragment by its `flag` argument. One
 * wait covers all three tabs loading. Rows are then built straight from each adapter, and their
 * button text, limit text and started intent are checked.
 */
package com.talveza.artifact.mine.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talveza.artifact.R;
import com.talveza.artifact.login.view.MainActivity;
import com.talveza.artifact.mine.model.CouponsListModel;
import com.talveza.artifact.mine.view.fragment.CouponsFragment;
import com.talveza.artifact.stub.Accounts;
import com.talveza.artifact.stub.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My coupons from the mine tab, one tab per state; a usable one leads to the recharge tab. */
@RunWith(RobolectricTestRunner.class)
public class CouponsJobsTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    private static View tab(CouponsListActivity activity, int tab) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Tabs are told apart by the `flag` argument each CouponsFragment was created with,
            // not by their order in the fragment manager. 0 is the usable tab and 2 the expired
            // one.
            if (f instanceof CouponsFragment && f.getArguments().getInt("flag") == tab) {
                return f.getView();
            }
        }
        // A missing tab fails the test instead of returning null.
        throw new AssertionError("no tab " + tab);
    }

    @Test
    public void couponsAreListedByState() throws Exception {
        // No `@Before` logs in here; `MineTab.open` logs this user in after the coupon has been
        // added.
        Accounts.User user = StubServerRule.newUser();
        // This test adds only the expired coupon; the three usable coupons the list waits for are
        // not added here.
        StubServerRule.get().wallet.addCoupon(user, "过期红包", 8, "2", "", 0, -1);
        Intent intent = MineTab.click(MineTab.open(user), R.id.llCoupon);
        assertEquals(CouponsListActivity.class.getName(), intent.getComponent().getClassName());
        CouponsListActivity activity = Robolectric.buildActivity(CouponsListActivity.class, intent).setup().get();
        assertEquals(3, activity.tabLayout.getTabCount());
        assertEquals("已过期", activity.tabLayout.getTabAt(2).getText().toString());

        ListView usable = tab(activity, 0).findViewById(R.id.lv);
        ListView expired = tab(activity, 2).findViewById(R.id.lv);
        View usedEmpty = tab(activity, 1).findViewById(R.id.no_data_ll);
        // All tabs load together, so one wait covers the three usable coupons, the single expired
        // one and the used tab's empty view.
        StubServerRule.waitUntil(() -> usable.getAdapter().getCount() == 3 && expired.getAdapter().getCount() == 1
                && usedEmpty.getVisibility() == View.VISIBLE);
        assertEquals("过期红包", ((CouponsListModel.CouponsListData) expired.getAdapter().getItem(0)).getTitle());
        View row = expired.getAdapter().getView(0, null, expired);
        assertEquals("已过期", ((TextView) row.findViewById(R.id.go_use_tv)).getText().toString());
        assertEquals("无门槛优惠券", ((TextView) row.findViewById(R.id.limit_money_tv)).getText().toString());
        // Tapping an expired coupon's button starts nothing.
        row.findViewById(R.id.go_use_tv).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        row = usable.getAdapter().getView(0, null, usable);
        assertEquals("去使用", ((TextView) row.findViewById(R.id.go_use_tv)).getText().toString());
        assertEquals("满300元可用", ((TextView) row.findViewById(R.id.limit_money_tv)).getText().toString());
        // Tapping a usable coupon starts the main screen with `targetTab` 0 and finishes the
        // coupon list.
        row.findViewById(R.id.go_use_tv).performClick();
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(0, main.getIntExtra("targetTab", -1));
        assertTrue(activity.isFinishing());
    }
}
