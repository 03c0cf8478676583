/*
 * Drives the instant-recharge screen from amount choice to the checkstand that shows the created
 * order. RechargeTestSupport logs in with or without an oil card, taps views and reads the next
 * started Intent. Each test waits for the amount grid to hold four items, and for one card or the
 * add-card row to appear, before it orders. The checkstand is then built from the Intent the order
 * started, and its fields are read once its order number has loaded.
 */
package com.talveza.artifact.home.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talveza.artifact.R;
import com.talveza.artifact.home.adapter.RechargeAdapter;
import com.talveza.artifact.login.view.MainActivity;
import com.talveza.artifact.stub.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.talveza.artifact.home.view.RechargeTestSupport.next;
import static com.talveza.artifact.home.view.RechargeTestSupport.tap;
import static com.talveza.artifact.home.view.RechargeTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 即时充值: 从首页菜单进入, 选油卡和面额下单, 收银台显示订单; 没有油卡时确认后下单, 油卡号为空
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    /**
     * Supplies the stub server that serves the amounts, cards, orders and checkstand data.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void rechargesACardByAmountUpToTheCheckstand() throws Exception {
        RechargeTestSupport.login(true);
        MainActivity main = RechargeTestSupport.home();
        ((ViewGroup) main.findViewById(R.id.trTopMenu)).getChildAt(0).performClick();
        // The first top-menu entry on the home screen starts RechargeActivity, and its Intent is
        // reused so the screen gets the same extras.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), open.getComponent().getClassName());
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, open).setup().get();
        GridView gv = recharge.findViewById(R.id.gv);
        RecyclerView cards = recharge.findViewById(R.id.oil_page_rv);
        // Ordering before both lists have loaded would leave no amount or card to order with.
        StubServerRule.waitUntil(() -> gv.getAdapter().getCount() == 4 && cards.getAdapter().getItemCount() == 1);

        // Index 1 is the amount that prints as 200.00 total at a 198.00 price on the checkstand.
        shadowOf(gv).performItemClick(1);
        tap(recharge.findViewById(R.id.sure_btn));
        // Takes the Intent that the confirm button started once the order was created.
        Intent intent = next(recharge);
        assertEquals(RechargeCheckStandActivity.class.getName(), intent.getComponent().getClassName());

        RechargeCheckStandActivity checkstand = Robolectric.buildActivity(RechargeCheckStandActivity.class, intent).setup().get();
        // The checkstand loads the order by the number it was given, so it waits until the shown
        // number equals the "orderNo" extra.
        StubServerRule.waitUntil(() -> text(checkstand, R.id.order_no_tv).equals(intent.getStringExtra("orderNo")));
        assertEquals(RechargeTestSupport.CARD_NO, text(checkstand, R.id.no_tv));
        assertEquals("售价198.00元/即时充值", text(checkstand, R.id.packet_tv));
        assertEquals("200.00元", text(checkstand, R.id.total_money_tv));
        // With no other payment chosen, Alipay is expected to pay the full 198.00 price.
        assertEquals("(支付宝支付198.00)元", text(checkstand, R.id.zfb_pay_tv));
    }

    @Test
    public void aRefreshOrdersTheFirstAmountItSelects() throws Exception {
        RechargeTestSupport.login(true);
        // The screen is built without the home Intent, so it starts with no extras.
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        GridView gv = recharge.findViewById(R.id.gv);
        RecyclerView cards = recharge.findViewById(R.id.oil_page_rv);
        StubServerRule.waitUntil(() -> gv.getAdapter().getCount() == 4 && cards.getAdapter().getItemCount() == 1);
        shadowOf(gv).performItemClick(1);
        List<?> amounts = ((RechargeAdapter) gv.getAdapter()).getDates();
        ((SmartRefreshLayout) recharge.findViewById(R.id.refresh)).autoRefresh();
        // Waiting on a new list object, not a changed count, works even though the refreshed list
        // also has four items.
        StubServerRule.waitUntil(() -> ((RechargeAdapter) gv.getAdapter()).getDates() != amounts);

        tap(recharge.findViewById(R.id.sure_btn));
        Intent intent = next(recharge);
        RechargeCheckStandActivity checkstand = Robolectric.buildActivity(RechargeCheckStandActivity.class, intent).setup().get();
        StubServerRule.waitUntil(() -> text(checkstand, R.id.order_no_tv).length() > 0);
        // After the refresh the order is priced 99.00, not the 198.00 of index 1. The refresh's
        // own selection replaced the earlier pick.
        assertEquals("售价99.00元/即时充值", text(checkstand, R.id.packet_tv));
    }

    @Test
    public void anOrderWithoutACardHasNoCardNumber() throws Exception {
        // Logging in with false gives an account with no oil card, so the add-card row appears
        // instead of a card list.
        RechargeTestSupport.login(false);
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        GridView gv = recharge.findViewById(R.id.gv);
        View addCard = recharge.findViewById(R.id.add_oil_card_ll);
        StubServerRule.waitUntil(() -> gv.getAdapter().getCount() == 4 && addCard.getVisibility() == View.VISIBLE);

        tap(recharge.findViewById(R.id.sure_btn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no card, the confirm button first asks whether to order anyway, and the order is
        // only placed after confirming.
        assertEquals("当前账户暂未添加油卡，是否继续下单?", ((TextView) dialog.findViewById(R.id.dialog_msg_tv)).getText().toString());
        dialog.findViewById(R.id.dialog_sure_btn).performClick();

        Intent intent = next(recharge);
        RechargeCheckStandActivity checkstand = Robolectric.buildActivity(RechargeCheckStandActivity.class, intent).setup().get();
        StubServerRule.waitUntil(() -> text(checkstand, R.id.order_no_tv).length() > 0);
        // The checkstand shows a placeholder instead of a card number.
        assertEquals("暂未添加油卡", text(checkstand, R.id.no_tv));
        assertEquals("售价99.00元/即时充值", text(checkstand, R.id.packet_tv));
    }
}
