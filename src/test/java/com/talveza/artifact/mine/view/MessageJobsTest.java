/*
 * Checks the message centre and notice screens against the stub content. The first test counts
 * unread messages on the centre and opens the message list. There it reads one message and then
 * all of them, resuming the centre after each step to watch its badge follow the server. The
 * second opens the notice list and one notice's details. Read state is taken from each list item's
 * model through `status`, not from the row views.
 */
package com.talveza.artifact.mine.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talveza.artifact.R;
import com.talveza.artifact.home.view.HtmlWebActivity;
import com.talveza.artifact.mine.model.MessageListModel;
import com.talveza.artifact.stub.Accounts;
import com.talveza.artifact.stub.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The message centre from the mine tab: a tapped message is read, "全部已读" reads them all; notices, one in full. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    private Accounts.User user;

    @Before
    public void logIn() throws Exception {
        user = StubServerRule.logIn(StubServerRule.newUser());
    }

    /**
     * `getMessStatus` reads `0` while a message is unread and `1` once read, as the waits below
     * expect.
     */
    private static String status(ListView lv, int position) {
        return ((MessageListModel.MessageList) lv.getAdapter().getItem(position)).getMessStatus();
    }

    @Test
    public void messageCentreOpensTheListWhereMessagesAreRead() throws Exception {
        // One message is added here, yet the badge reaches 2, so the new user already has another
        // unread message.
        StubServerRule.get().content.message(user, "充值到账", "您的油卡充值已到账");
        Intent intent = MineTab.click(MineTab.open(user), R.id.rl_notice);
        assertEquals(MessageCenterActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MessageCenterActivity> centreScreen = Robolectric.buildActivity(MessageCenterActivity.class, intent).setup();
        MessageCenterActivity centre = centreScreen.get();
        // `msgNoTv` is the unread badge: it shows the count, and is hidden once the count reaches
        // zero.
        StubServerRule.waitUntil(() -> "2".equals(centre.msgNoTv.getText().toString()));
        assertEquals(View.VISIBLE, centre.msgNoTv.getVisibility());
        assertEquals("充值到账", centre.msgNewTv.getText().toString());
        StubServerRule.waitUntil(() -> "关于春节期间充值到账时间的公告".equals(centre.noticeNewTv.getText().toString()));

        centre.findViewById(R.id.notice_ll).performClick();
        Intent notices = shadowOf(centre).getNextStartedActivity();
        assertEquals(HtmlWebActivity.class.getName(), notices.getComponent().getClassName());
        // The notice entry opens the notice list as a web page; only the end of its URL is
        // checked.
        assertTrue(notices.getStringExtra("htmlUrl").endsWith("/hykweb/index/noticeList.html"));
        // Idling lets the first click's posted work run before the second click on the same
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        centre.findViewById(R.id.msg_ll).performClick();
        intent = shadowOf(centre).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());
        // The centre is paused while the message list runs, so each later resume fetches the
        // unread count again.
        centreScreen.pause();

        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        ListView lv = activity.lv;
        StubServerRule.waitUntil(() -> lv.getAdapter().getCount() == 2);
        assertEquals("充值到账", ((MessageListModel.MessageList) lv.getAdapter().getItem(0)).getTitle());
        // Tapping the first message marks it read on the server and expands it; the second stays
        // unread.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        StubServerRule.waitUntil(() -> "1".equals(status(lv, 0)));
        assertEquals("0", status(lv, 1));
        // the tapped message opens in full
        TextView content1 = lv.getAdapter().getView(0, null, lv).findViewById(R.id.content1_tv);
        assertEquals(View.VISIBLE, content1.getVisibility());
        assertEquals("您的油卡充值已到账", content1.getText().toString());

        // After one message is read, the resumed centre shows a count of 1.
        centreScreen.resume();
        StubServerRule.waitUntil(() -> "1".equals(centre.msgNoTv.getText().toString()));
        centreScreen.pause();
        // `right_ll` marks every message read, so the second message's status turns to `1` too,
        // and the badge hides on the next resume.
        activity.findViewById(R.id.right_ll).performClick();
        StubServerRule.waitUntil(() -> "1".equals(status(lv, 1)));
        centreScreen.resume();
        StubServerRule.waitUntil(() -> centre.msgNoTv.getVisibility() == View.GONE);
    }

    @Test
    public void noticeListOpensOneNotice() throws Exception {
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        ListView lv = activity.lv;
        StubServerRule.waitUntil(() -> lv.getAdapter().getCount() == 2);
        // Two notices are listed; tapping the second row opens its details screen.
        lv.getAdapter().getView(1, null, lv).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoticeDetailsActivity.class.getName(), intent.getComponent().getClassName());
        NoticeDetailsActivity details = Robolectric.buildActivity(NoticeDetailsActivity.class, intent).setup().get();
        assertEquals("系统升级公告", details.titleTv.getText().toString());
        // The date is checked only as a yyyy-MM-dd pattern, and the content is trimmed of
        // surrounding whitespace before comparing.
        assertTrue(details.timeTv.getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));
        assertEquals("本周六凌晨2点至4点系统升级，期间暂停充值。", details.contentTv.getText().toString().trim());
    }
}
