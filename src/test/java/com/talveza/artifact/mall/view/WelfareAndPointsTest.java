/*
 * WelfareFragment is hosted in a bare AppCompatActivity, and the test waits until the stub
 * server's reply fills its list. Its shopping link is then checked to open MainActivity on the
 * mall tab. The points test signs in with 100 points and adds 500 more in the stub server's
 * wallet, then reads both back from MallJiFenActivity.
 */
package com.talveza.artifact.mall.view;

import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.talveza.artifact.R;
import com.talveza.artifact.login.view.MainActivity;
import com.talveza.artifact.mine.view.fragment.MallJiFenActivity;
import com.talveza.artifact.stub.Accounts;
import com.talveza.artifact.stub.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.talveza.artifact.mall.view.MallSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The welfare list (WelfareFragment: the activities, the way to the mall) and the points detail
 * (MallJiFenActivity: balance and changes).
 */
@RunWith(RobolectricTestRunner.class)
public class WelfareAndPointsTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void welfareListsActivitiesAndLeadsToMall() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WelfareFragment welfare = new WelfareFragment();
        // commitNow attaches the fragment synchronously, so getView() is already non-null on the
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, welfare).commitNow();
        ListView list = welfare.getView().findViewById(R.id.lvFsv);
        StubServerRule.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);

        tap(welfare.getView().findViewById(R.id.tvShopping));
        Intent mall = shadowOf(host).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mall.getComponent().getClassName());
        // The extra is read with a default of 0, so a 2 proves the link set targetTab.
        assertEquals(2, mall.getIntExtra("targetTab", 0));
    }

    @Test
    public void pointsDetailShowsBalanceAndChanges() throws Exception {
        Accounts.User user = signIn(100);
        StubServerRule.get().wallet.addPoints(user, 500, "签到奖励");
        MallJiFenActivity points = Robolectric.buildActivity(MallJiFenActivity.class).setup().get();
        ListView list = points.findViewById(R.id.iv_ji_fen);
        // 100 + 500 = 600; the test waits for both the balance and the change list, because either
        // reply may come first.
        StubServerRule.waitUntil(() -> text(points, R.id.tvIntegral).equals("600") && list.getAdapter().getCount() > 0);
        // Laid out so the ListView creates its child rows before they are read.
        layout(points);
        assertEquals("签到奖励", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.from_jifen)).getText().toString());
        // The first row is the 500-point 签到奖励 change, and its amount is shown with a plus sign.
        assertTrue(((android.widget.TextView) list.getChildAt(0).findViewById(R.id.jifen_mxi)).getText().toString().contains("+500"));
    }
}
