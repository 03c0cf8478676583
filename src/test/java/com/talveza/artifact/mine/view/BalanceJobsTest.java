/*
 * Checks the balance screens against the stub wallet: recharge cards are redeemed for balance, and
 * the records list shows them. Each test logs in a new user and adds cards to the wallet. The
 * screens are driven through `exchange`, and the user's server-side balance is read from
 * `Accounts.User`. The first test follows intents from the balance screen to the exchange and
 * records screens. The second runs refused redemptions in turn and confirms that only the accepted
 * one changes the balance or appears in the records.
 */
package com.talveza.artifact.mine.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.stub.Accounts;
import com.talveza.artifact.stub.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Balance: a recharge card raises the balance and shows in the records; what the server refuses leaves it as it was. */
@RunWith(RobolectricTestRunner.class)
public class BalanceJobsTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * The logged-in user's stub account; its balance and token are read directly, so server-side
     * state can be checked apart from what the screens show.
     */
    private Accounts.User user;

    @Before
    public void logIn() throws Exception {
        user = StubServerRule.logIn(StubServerRule.newUser());
    }

    private static void exchange(BalanceExchangeActivity activity, String cardNo, String key) {
        activity.numEdt.setText(cardNo);
        activity.pwdEdt.setText(key);
        activity.button.performClick();
        // Idling the main looper runs the click's posted work before the caller starts polling for
        // the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void exchangeRaisesTheBalanceAndShowsInTheRecords() throws Exception {
        // The card number is built from the user's phone, so it differs per user; `k1` is its key
        // and 50 its value.
        StubServerRule.get().wallet.addRechargeCard("8801" + user.phone, "k1", 50);
        // nothing in this version opens the balance screen: it is started by intent
        ActivityController<MineBalanceActivity> balanceScreen = Robolectric.buildActivity(MineBalanceActivity.class).setup();
        MineBalanceActivity balance = balanceScreen.get();
        // A new user's balance shows as `0.00`, with two decimals.
        StubServerRule.waitUntil(() -> "0.00".equals(balance.balanceTv.getText().toString()));

        balance.button.performClick();
        Intent next = shadowOf(balance).getNextStartedActivity();
        assertEquals(BalanceExchangeActivity.class.getName(), next.getComponent().getClassName());
        // The balance screen is paused while the exchange screen runs, so resuming it later
        // triggers a new fetch.
        balanceScreen.pause();
        BalanceExchangeActivity activity = Robolectric.buildActivity(BalanceExchangeActivity.class, next).setup().get();
        // The exchange button stays disabled until both card number and key are filled; the second
        // test checks the same with only the number set.
        assertFalse(activity.button.isEnabled());
        exchange(activity, "8801" + user.phone, "k1");
        // Success shows as a dialog rather than a toast, after the server replies, so the test
        // waits until it is showing.
        StubServerRule.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("充值成功", ((TextView) dialog.findViewById(R.id.dialog_msg_tv)).getText().toString());
        dialog.findViewById(R.id.dialog_sure_btn).performClick();
        // Confirming the dialog finishes the exchange screen at once, so no wait is needed.
        assertTrue(activity.isFinishing());
        // back on the balance screen, the new balance is fetched
        balanceScreen.resume();
        StubServerRule.waitUntil(() -> "50.00".equals(balance.balanceTv.getText().toString()));

        balance.findViewById(R.id.right_ll).performClick();
        next = shadowOf(balance).getNextStartedActivity();
        assertEquals(BalanceRecordActivity.class.getName(), next.getComponent().getClassName());
        BalanceRecordActivity records = Robolectric.buildActivity(BalanceRecordActivity.class, next).setup().get();
        // The records header shows the total and the number of cards. With one card of 50 they
        // read `50` and `1`, while the row shows the amount with two decimals and `元`.
        StubServerRule.waitUntil(() -> records.lv.getVisibility() == View.VISIBLE && records.lv.getAdapter().getCount() == 1);
        assertEquals("50", records.moneyTv.getText().toString());
        assertEquals("1", records.numTv.getText().toString());
        ListView lv = records.lv;
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("8801" + user.phone, ((TextView) row.findViewById(R.id.no_tv)).getText().toString());
        assertEquals("50.00元", ((TextView) row.findViewById(R.id.money_tv)).getText().toString());
    }

    @Test
    public void refusedExchangesLeaveTheBalance() throws Exception {
        StubServerRule.get().wallet.addRechargeCard("8802" + user.phone, "k2", 30);
        BalanceExchangeActivity activity = Robolectric.buildActivity(BalanceExchangeActivity.class).setup().get();
        activity.numEdt.setText("8802" + user.phone);
        assertFalse("the key is still missing", activity.button.isEnabled());

        // Refusals in order: a wrong key, then a number with prefix 8899 that was never added.
        // Each ends in a toast, and the server balance stays 0.
        exchange(activity, "8802" + user.phone, "wrong");
        StubServerRule.waitUntil(() -> "充值秘钥错误".equals(ShadowToast.getTextOfLatestToast()));
        exchange(activity, "8899" + user.phone, "k2");
        StubServerRule.waitUntil(() -> "充值卡号不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, user.getBalance(), 0.001);

        exchange(activity, "8802" + user.phone, "k2");
        // The right key credits the card's 30 once. Using the same card again is refused, and the
        // balance stays at 30.
        StubServerRule.waitUntil(() -> user.getBalance() == 30);
        exchange(activity, "8802" + user.phone, "k2");
        StubServerRule.waitUntil(() -> "该充值卡已使用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(30, user.getBalance(), 0.001);

        // a token the server no longer knows is refused too
        StubServerRule.get().wallet.addRechargeCard("8803" + user.phone, "k3", 20);
        // `setUserId` replaces the token the app sends, so the server treats the request as not
        // logged in and the third card is not credited.
        BaseApplication.getInstance().setUserId("stale");
        exchange(activity, "8803" + user.phone, "k3");
        StubServerRule.waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(30, user.getBalance(), 0.001);

        // The real token is restored so the records screen can load; it lists only the one
        // accepted exchange.
        BaseApplication.getInstance().setUserId(user.getToken());
        BalanceRecordActivity records = Robolectric.buildActivity(BalanceRecordActivity.class).setup().get();
        StubServerRule.waitUntil(() -> records.lv.getAdapter().getCount() == 1);
    }
}
