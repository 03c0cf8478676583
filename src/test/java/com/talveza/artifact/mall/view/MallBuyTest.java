/*
 * Each test starts from a screen of the points mall: the category list, MainActivity's mall tab or
 * a size sheet built by MallSteps. It then follows started intents with next(), which builds each
 * screen from the intent its predecessor started. Goods M1 to M5 and user balances live in the
 * stub server, so prices are checked on screen and points against the user's balance after paying.
 * layout() is called before any row is read so the RecyclerViews create their view holders.
 */
package com.talveza.artifact.mall.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talveza.artifact.R;
import com.talveza.artifact.login.view.MainActivity;
import com.talveza.artifact.mall.adapter.GoodsAdapter;
import com.talveza.artifact.mall.model.GoodsSize;
import com.talveza.artifact.mine.view.MallOrderListActivity;
import com.talveza.artifact.stub.Accounts;
import com.talveza.artifact.stub.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.talveza.artifact.mall.view.MallSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The points mall: browse a category, open a good, pick its size and quantity, and buy it (virtual goods at
 * MallCheckStandActivity, physical goods with a delivery address through MallActualActivity) with points;
 * too few points and a missing address are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class MallBuyTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void browseCategoryAndOpenGood() throws Exception {
        // The list request uses category id 2, and the stub server answers it with two goods.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallTypeListActivity.class)
                .putExtra("id", "2").putExtra("name", "卡券");
        MallTypeListActivity list = Robolectric.buildActivity(MallTypeListActivity.class, intent).setup().get();
        RecyclerView rv = list.findViewById(R.id.mall_rv);
        StubServerRule.waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        layout(list);
        // Row 0 is the 洗车券 good, whose details then show its 500-point price.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();

        MallDetailsActivity details = next(list, MallDetailsActivity.class);
        StubServerRule.waitUntil(() -> text(details, R.id.name_tv).equals("洗车券"));
        // A good priced only in points shows its price as points with no money part.
        assertEquals("500积分", text(details, R.id.tvTotalPricesText));
    }

    @Test
    public void chooseSizeAndQuantity() throws Exception {
        signIn(100);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // bottomLy3 switches MainActivity to the mall tab, whose list loads asynchronously.
        tap(main, R.id.bottomLy3);
        RecyclerView goods = main.findViewById(R.id.mall_rv);
        StubServerRule.waitUntil(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 0);
        layout(main);
        assertEquals("M1", ((GoodsAdapter) goods.getAdapter()).getData().get(0).getId());
        tap(goods.findViewHolderForAdapterPosition(0).itemView);

        MallDetailsActivity details = next(main, MallDetailsActivity.class);
        // Asserted before the wait below, so this price is already on screen when the details
        // screen is built, before the details reply.
        assertEquals("¥39.90", text(details, R.id.tvTotalPricesText));
        StubServerRule.waitUntil(() -> text(details, R.id.name_tv).equals("车载手机支架"));
        tap(details, R.id.buy_btn);

        GoodsSizeActivity size = next(details, GoodsSizeActivity.class);
        layout(size);
        RecyclerView attrs = size.findViewById(R.id.rv);
        // The first attribute row holds its values in a nested RecyclerView, rvSize; it has two
        // values, and index 1 is the 白色 that the chosen map shows later.
        RecyclerView colours = attrs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rvSize);
        assertEquals(2, colours.getAdapter().getItemCount());
        colours.findViewHolderForAdapterPosition(1).itemView.performClick();
        // press sends ACTION_DOWN because the quantity buttons act on the touch and not on a
        // click: 1 + 1 + 1 − 1 = 2.
        press(size, R.id.tvAdd);
        press(size, R.id.tvAdd);
        press(size, R.id.tvSubtraction);
        assertEquals("2", text(size, R.id.buyNumTv));
        tap(size, R.id.sure_btn);

        MallActualActivity actual = next(size, MallActualActivity.class);
        assertEquals("2", text(actual, R.id.buyNumTv));
        // 79.80 is 2 × 39.90.
        assertEquals("79.80", text(actual, R.id.total_money_tv));
        // The size sheet hands on the picked values as a serializable map keyed by string; key "1"
        // holds the picked colour here.
        @SuppressWarnings("unchecked")
        Map<String, GoodsSize.MallGoodsAttrValuesVoListBean> chosen =
                (Map<String, GoodsSize.MallGoodsAttrValuesVoListBean>) actual.getIntent().getSerializableExtra("size");
        assertEquals("白色", chosen.get("1").getAttrValue());
    }

    @Test
    public void aGoodPartlyPaidWithPointsShowsThePriceLeftToPay() throws Exception {
        signIn(100);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.bottomLy3);
        RecyclerView goods = main.findViewById(R.id.mall_rv);
        StubServerRule.waitUntil(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 1);
        layout(main);
        // M2 is the second row and is priced partly in money and partly in points.
        assertEquals("M2", ((GoodsAdapter) goods.getAdapter()).getData().get(1).getId());
        View row = goods.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("¥49.00", ((TextView) row.findViewById(R.id.price_tv)).getText().toString());
        assertEquals("1000积分", ((TextView) row.findViewById(R.id.iv_ji_fen)).getText().toString());
        tap(row);

        MallDetailsActivity details = next(main, MallDetailsActivity.class);
        // The details price joins both parts; the money part drops its .00 here, although the list
        // row shows ¥49.00.
        assertEquals("¥49+1000积分", text(details, R.id.tvTotalPricesText));
    }

    @Test
    public void aPartlyPaidGoodWithCentsKeepsThemInItsTotal() throws Exception {
        // The extra arguments are dePoint 1000, deAmout 10.0 and prices 59.5; the total 49.50 is
        // 59.5 − 10.0, keeping the cents.
        GoodsSizeActivity size = sizeSheet("M2", "1", "0", "1000", 10.0, 59.5);
        tap(size, R.id.sure_btn);
        assertEquals("49.50", text(next(size, MallActualActivity.class), R.id.total_money_tv));
    }

    @Test
    public void buyVirtualGoodWithPoints() throws Exception {
        Accounts.User user = signIn(600);
        GoodsSizeActivity size = sizeSheet("M3", "2", "500");
        tap(size, R.id.sure_btn);
        // Pressing sure_btn on this good asks for confirmation in a dialog before anything is
        // ordered.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure_btn));

        MallCheckStandActivity stand = next(size, MallCheckStandActivity.class);
        StubServerRule.waitUntil(() -> text(stand, R.id.pay_money_tv).equals("500积分"));
        // When the whole price is paid in points, the payment-method section is hidden.
        assertEquals(View.GONE, stand.findViewById(R.id.llPayment).getVisibility());
        tap(stand, R.id.button);
        StubServerRule.waitUntil(stand::isFinishing);
        // 600 − 500 = 100 once the checkstand has paid and finished.
        assertEquals(100, user.getPoint());
    }

    @Test
    public void tooFewPointsAreRefused() throws Exception {
        Accounts.User user = signIn(100);
        GoodsSizeActivity size = sizeSheet("M3", "2", "500");
        tap(size, R.id.sure_btn);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure_btn));

        // 100 points against a 500-point price is refused by the server after a round trip, so the
        // test waits for the toast, and the balance stays at 100.
        StubServerRule.waitUntil(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(size).getNextStartedActivity());
        assertEquals(100, user.getPoint());
    }

    @Test
    public void buyPhysicalGoodWithAddressAndPoints() throws Exception {
        Accounts.User user = signIn(2000);
        addAddress(user);
        MallActualActivity actual = orderForm("M5", "2", "1500");
        StubServerRule.waitUntil(() -> text(actual, R.id.name_tv).equals("张三"));
        assertEquals("1500积分", text(actual, R.id.tvPrice));
        tap(actual, R.id.buy_btn);

        MallActualCheckStandActivity stand = next(actual, MallActualCheckStandActivity.class);
        assertEquals(View.GONE, stand.findViewById(R.id.llPayment).getVisibility());
        StubServerRule.waitUntil(() -> !text(stand, R.id.time_tv).isEmpty());
        tap(stand, R.id.button);

        RechargeMallResultsActivity result = next(stand, RechargeMallResultsActivity.class);
        // 2000 − 1500 = 500 once the result screen is reached.
        assertEquals(500, user.getPoint());
        tap(result, R.id.look_order_tv);
        assertEquals(MallOrderListActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void physicalGoodNeedsAnAddress() throws Exception {
        signIn(2000);
        // The cash-priced good is refused at once with no wait, while the points-priced good below
        // is refused only after a network reply.
        MallActualActivity cash = orderForm("M1", "0", "0");
        tap(cash, R.id.buy_btn);
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        MallActualActivity points = orderForm("M5", "2", "1500");
        tap(points, R.id.buy_btn);
        // The count of 2 separates the second toast from the first, which has the same text.
        StubServerRule.waitUntil(() -> "请选择收货地址".equals(ShadowToast.getTextOfLatestToast()) && ShadowToast.shownToastCount() == 2);
        assertNull(shadowOf(points).getNextStartedActivity());
    }
}
