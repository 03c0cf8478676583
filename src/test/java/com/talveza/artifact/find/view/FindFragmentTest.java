/*
 * Hosts FindFragment in a bare FragmentActivity and drives it against the server from
 * StubServerRule. Tests wait with StubServerRule.waitUntil for adapters to fill or for an activity
 * start. They then build the started screen from its Intent and check extras, views or the loaded
 * URL. One test goes from the news list to an article and to the full list, one adds ten items and
 * pulls up for the next page, and one logs in before opening the activities centre.
 */
package com.talveza.artifact.find.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.find.model.NewsModel;
import com.talveza.artifact.home.view.HtmlWebActivity;
import com.talveza.artifact.home.view.NewsListActivity;
import com.talveza.artifact.home.view.OneNewActivity;
import com.talveza.artifact.login.view.RegisterOrLoginActivity;
import com.talveza.artifact.stub.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/** The find page as Android hosts it (it is in no tab): news, one article, the activities centre. */
@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * commitNow attaches the fragment synchronously, so its views exist as soon as this returns.
     */
    private static FragmentActivity hostFindPage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FindFragment()).commitNow();
        return host;
    }

    private static Intent started(Activity activity) throws Exception {
        // Clicks may start a screen only after a server reply, hence the wait. peek leaves the
        // Intent queued, and getNextStartedActivity then takes it.
        StubServerRule.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void readsNewsListAndOneArticle() throws Exception {
        FragmentActivity host = hostFindPage();
        ListView consult = host.findViewById(R.id.consult_lv);
        // The list fills asynchronously from the server, and the test expects two items.
        StubServerRule.waitUntil(() -> consult.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, host.findViewById(R.id.refresh).getVisibility());

        NewsModel.News first = (NewsModel.News) consult.getAdapter().getItem(0);
        // Clicking the view built by getView opens the article, so the row carries its own click
        // handling rather than relying on the ListView item click.
        consult.getAdapter().getView(0, null, consult).performClick();
        Intent article = started(host);
        assertEquals(OneNewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(first.getTitle(), article.getStringExtra("title"));
        OneNewActivity one = Robolectric.buildActivity(OneNewActivity.class, article).setup().get();
        assertEquals(first.getTitle(), ((TextView) one.findViewById(R.id.title_txt)).getText().toString());
        // The article page is news.html under the server URL, with the item id as the id
        // parameter.
        String url = shadowOf((WebView) one.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(server.get().url() + "/hykweb/index/news.html?id=" + first.getId(), url);

        // Drains pending main-looper work before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.industry_consult_ll).performClick();
        Intent more = started(host);
        NewsListActivity list = Robolectric.buildActivity(NewsListActivity.class, more).setup().get();
        ListView lv = list.findViewById(R.id.lv);
        // Position 2 is clicked below, so at least three rows must be loaded first.
        StubServerRule.waitUntil(() -> lv.getAdapter().getCount() >= 3);
        lv.getAdapter().getView(2, null, lv).performClick();
        assertEquals(OneNewActivity.class.getName(), started(list).getComponent().getClassName());
    }

    @Test
    public void newsListLoadsTheNextPage() throws Exception {
        // With these items the first load reaches exactly 10 rows. Any count above 10 after the
        // pull therefore comes from a further request.
        for (int i = 0; i < 10; i++) {
            server.get().content.addNews("资讯" + i, "<p>资讯内容</p>");
        }
        NewsListActivity list = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        ListView lv = list.findViewById(R.id.lv);
        StubServerRule.waitUntil(() -> lv.getAdapter().getCount() == 10);

        // 滑到底部, 上拉加载更多
        lv.setSelection(9);
        // Advances 100 ms of looper time so the selection settles at the end before the gesture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View refresh = list.findViewById(R.id.refresh);
        long t = SystemClock.uptimeMillis();
        // One upward drag on the refresh layout: down at y 600, moves to 300 and then 100, up at
        // 100, a distance of 500 pixels. Every event shares one time stamp.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100, 0));
        StubServerRule.waitUntil(() -> lv.getAdapter().getCount() > 10);
        // Set.add returns false for a repeated id, so the next page must add no row that was
        // already there.
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            assertTrue(ids.add(((NewsModel.News) lv.getAdapter().getItem(i)).getId()));
        }
    }

    @Test
    public void activitiesCentreOpensOngoingActivities() throws Exception {
        // With the user id cleared, the activities entry opens RegisterOrLoginActivity instead of
        // the centre.
        BaseApplication.getInstance().setUserId("");
        FragmentActivity host = hostFindPage();
        host.findViewById(R.id.find_act_ll).performClick();
        assertEquals(RegisterOrLoginActivity.class.getName(), started(host).getComponent().getClassName());

        // The looper is idled after logIn so the login is in place before the second click.
        StubServerRule.logIn(StubServerRule.newUser());
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.find_act_ll).performClick();
        Intent open = started(host);
        ActivitiesCenterActivity centre = Robolectric.buildActivity(ActivitiesCenterActivity.class, open).setup().get();
        ListView list = centre.findViewById(R.id.list);
        // The list has header views, so its adapter is a wrapper. Counts and rows come from the
        // inner adapter, whose 3 items exclude the headers.
        ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        StubServerRule.waitUntil(() -> adapter.getCount() == 3);

        // Item 2 is an ended activity: end_img is shown, and a click starts nothing.
        View ended = adapter.getView(2, null, list);
        assertEquals(View.VISIBLE, ended.findViewById(R.id.end_img).getVisibility());
        ended.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(centre).getNextStartedActivity());

        // Item 0 is ongoing: it has no end image, and a click opens HtmlWebActivity with the
        // title, page URL, share subtitle and share URL.
        View ongoing = adapter.getView(0, null, list);
        assertEquals(View.GONE, ongoing.findViewById(R.id.end_img).getVisibility());
        ongoing.performClick();
        Intent page = started(centre);
        assertEquals(HtmlWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("新人专享", page.getStringExtra("title"));
        assertEquals(server.get().url() + "/hykweb/index/activity_A1.html", page.getStringExtra("htmlUrl"));
        assertEquals("注册即送100积分", page.getStringExtra("shareSonTitle"));
        assertNotNull(page.getStringExtra("shareUrl"));
    }
}
