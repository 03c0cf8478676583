/*
 * Checks the oil-order, oil-card record and mall-order screens reached from the mine tab's top
 * menu. Orders are made beforehand by calling `NetWorks` methods by name through `call`, with the
 * same common map and token the app uses. `addBalance`, `rechargeOrder` and `mallOrder` build on
 * `call`. `fromMineMenu` opens a menu entry, and `start`/`next` follow the intents that entry
 * starts. `rows` waits on a pager tab until its first page holds the expected count. Then the test
 * clicks rows and checks the details or checkout screens they open.
 */
package com.talveza.artifact.mine.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talveza.artifact.R;
import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.home.model.RechargeOrderModel;
import com.talveza.artifact.home.view.HtmlNoWebActivity;
import com.talveza.artifact.home.view.RechargeCheckStandActivity;
import com.talveza.artifact.home.view.RechargeResultsActivity;
import com.talveza.artifact.login.view.MainActivity;
import com.talveza.artifact.mall.model.MallOrderModel;
import com.talveza.artifact.mine.model.AddressListModel;
import com.talveza.artifact.stub.Accounts;
import com.talveza.artifact.stub.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/** 订单: 从我的页进入加油订单、油卡的充值记录和商城订单, 按状态分页签, 再付未付的订单, 看订单详情 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    private static int rechargeCards;
    private Accounts.User user;

    @Before
    public void logIn() throws Exception {
        user = StubServerRule.logIn(StubServerRule.newUser());
    }

    /** Calls the server through NetWorks as the app's presenters do (common map and token); returns the model. */
    @SuppressWarnings("unchecked")
    private static <T extends BaseModel> T call(String method, String... keysAndValues) throws Exception {
        // The common map plus the current token is the base of every request; `keysAndValues` then
        // adds alternating key and value pairs, so its length must be even.
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getUserId_2());
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        BaseModel[] result = new BaseModel[1];
        // The method is looked up by name with the signature (Context, Map, MyObserver); a name
        // that `NetWorks` lacks throws `NoSuchMethodException` here.
        NetWorks.class.getMethod(method, android.content.Context.class, Map.class, MyObserver.class)
                .invoke(NetWorks.getInstance(), RuntimeEnvironment.getApplication(), map, new MyObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        result[0] = model;
                    }
                });
        // Only `onNext` fills the result, so this waits until a model arrives.
        StubServerRule.waitUntil(() -> result[0] != null);
        // Code 201 counts as success along with 200: a 201 is mapped to 200, so the check passes.
        // Any other code fails with the model's message.
        assertEquals(result[0].getMsg(), 200, result[0].getCode() == 201 ? 200 : result[0].getCode());
        return (T) result[0];
    }

    private static void addBalance(double amount) throws Exception {
        // The counter is incremented before formatting, so the first card is `7800000001` and each
        // later one is unique.
        String no = "78" + String.format("%08d", ++rechargeCards);
        StubServerRule.get().wallet.addRechargeCard(no, "654321", amount);
        // The card is redeemed at once with the key it was added with, raising the user's balance
        // by `amount`.
        call("getBalanceRecharge", "caredno", no, "password", "654321");
    }

    /** An instant recharge order, as RechargePresenter makes it. */
    private static String rechargeOrder(String goodsId, String cardId) throws Exception {
        // The order has an empty `cardNo` and `amt` with `isCustom` 0; an empty `cardId` ties it
        // to no oil card.
        RechargeOrderModel model = call("getRecharge", "goodsId", goodsId, "cardId", cardId, "cardNo", "", "isCustom", "0", "amt", "");
        return model.getOrderNo();
    }

    /** The main screen's mine tab: taps its top menu entry and starts the screen it opens. */
    private static <T extends Activity> ActivityController<T> fromMineMenu(int index, Class<T> cls) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bottomLy4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Intents the main screen started by itself are drained, so the next
        // `getNextStartedActivity` returns the screen the menu tap opens.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the home page's own pop-ups
        }
        ((ViewGroup) main.findViewById(R.id.llTopMenu)).getChildAt(index).performClick();
        return start(main, cls);
    }

    private static <T extends Activity> ActivityController<T> start(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** The screen the activity opened last, once it shows its order (status_tv filled in). */
    private static View next(Activity from, Class<? extends Activity> cls) throws Exception {
        // The details screen's decor view is returned, so its texts can be read by id after the
        // wait.
        View view = start(from, cls).get().getWindow().getDecorView();
        // `status_tv` is empty until the details request returns, so a filled one means the order
        // has loaded.
        StubServerRule.waitUntil(() -> text(view, R.id.status_tv).length() > 0);
        return view;
    }

    /** The list of a tab's fragment once its first page has come with that many orders (0: the empty view). */
    private static ListView rows(ViewPager vp, int tab, int count) throws Exception {
        // `instantiateItem` yields the pager's fragment for that position, whose view holds the
        // tab's list.
        Fragment fragment = (Fragment) vp.getAdapter().instantiateItem(vp, tab);
        return rows(fragment.getView(), count);
    }

    private static ListView rows(View view, int count) throws Exception {
        ListView lv = view.findViewById(R.id.lv);
        View noData = view.findViewById(R.id.no_data_ll);
        // The empty view must be visible exactly when `count` is 0, and the adapter must hold
        // exactly `count` rows.
        StubServerRule.waitUntil(() -> noData.getVisibility() == (count == 0 ? View.VISIBLE : View.GONE)
                && lv.getAdapter().getCount() == count);
        return lv;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void oilOrdersByStatePayTheUnpaidOneAndOpenThePaidOne() throws Exception {
        // A balance of 500 covers paying both orders, the unpaid one later at the checkout.
        addBalance(500);
        String unpaid = rechargeOrder("I100", "");
        String paid = rechargeOrder("I200", "");
        // Only the second order is paid; the first stays unpaid.
        call("getRechargePay", "chnl", "0", "id", paid, "combinationType", "0", "payType", "0");

        ActivityController<OilOrderListActivity> controller = fromMineMenu(0, OilOrderListActivity.class);
        OilOrderListActivity list = controller.get();
        ViewPager vp = list.findViewById(R.id.vp);
        assertEquals("已完成", vp.getAdapter().getPageTitle(2));
        // Tab 0 lists both orders, tab 1 only the paid one, and the completed tab 2 none.
        ListView all = rows(vp, 0, 2);
        rows(vp, 1, 1);
        rows(vp, 2, 0);
        // The paid order was created later and is expected as the first row.
        View paidRow = all.getAdapter().getView(0, null, all);
        View unpaidRow = all.getAdapter().getView(1, null, all);
        assertEquals("待加油 200元即时充值", text(paidRow, R.id.status_tv) + " " + text(paidRow, R.id.name_tv));
        assertEquals("待支付 即时充值", text(unpaidRow, R.id.status_tv) + " " + text(unpaidRow, R.id.type_tv));

        // A paid row opens the order details; an unpaid row opens the checkout instead.
        paidRow.performClick();
        View details = next(list, OrderDetailsActivity.class);
        assertEquals("已支付", text(details, R.id.status_tv));

        // 未支付的进收银台, 用余额付完后回到列表, 执行中多了一条
        unpaidRow.performClick();
        RechargeCheckStandActivity checkstand = start(list, RechargeCheckStandActivity.class).get();
        TextView orderNo = checkstand.findViewById(R.id.order_no_tv);
        // The checkout loads its order before paying, so the test waits for the unpaid order's
        // number.
        StubServerRule.waitUntil(() -> unpaid.contentEquals(orderNo.getText()));
        checkstand.findViewById(R.id.button).performClick();
        // `peekNextStartedActivity` leaves the intent queued, so the next line can still read it
        // with `getNextStartedActivity`.
        StubServerRule.waitUntil(() -> shadowOf(checkstand).peekNextStartedActivity() != null);
        assertEquals(RechargeResultsActivity.class.getName(), shadowOf(checkstand).getNextStartedActivity().getComponent().getClassName());
        // Resuming the list reloads it, and tab 1 now holds both orders.
        controller.pause().resume();
        rows(vp, 1, 2);
    }

    @Test
    public void anOilCardsRecordShowsOnlyItsOrders() throws Exception {
        // The card is added through the server call directly rather than the add-card screen.
        call("getAddOil", "name", "张三", "oilType", "0", "cardNum", "1000113200012345678", "phone", user.phone);
        OilManagerActivity manager = fromMineMenu(3, OilManagerActivity.class).get();
        ListView cards = manager.findViewById(R.id.lv);
        StubServerRule.waitUntil(() -> cards.getAdapter() != null && cards.getAdapter().getCount() > cards.getFooterViewsCount());
        cards.getAdapter().getView(0, null, cards).performClick();
        // Peeking leaves the intent queued for `start` below. Its `oilCardId` extra ties the first
        // order to this card.
        Intent intent = shadowOf(manager).peekNextStartedActivity();
        rechargeOrder("I100", intent.getStringExtra("oilCardId"));
        // This order has no card, so the card's record must not list it.
        rechargeOrder("I200", "");

        OilOrderListRecordActivity record = start(manager, OilOrderListRecordActivity.class).get();
        ListView lv = rows(record.getWindow().getDecorView(), 1);
        // The card number in the record is grouped in fours, with the last group holding three
        // digits.
        assertEquals("1000 1132 0001 2345 678", text(lv.getAdapter().getView(0, null, lv), R.id.no_tv));
    }

    /** A mall order, as MallActualPresenter or MallDetailsPresenter makes it; points-only ones paid with points. */
    private String mallOrder(String goodsId, String addressId, boolean payWithPoints) throws Exception {
        MallOrderModel model = call("getMallOrder", "goodsId", goodsId, "num", "1", "addressId", addressId, "remark", "请尽快发货",
                "payment", "0", "mall_attr_name", "[{\"attrName\":\"颜色\",\"attrValue\":[\"黑色\"]}]", "pointsSelect", "0");
        // Points-only goods are paid at once with points; the other order stays unpaid.
        if (payWithPoints) {
            call("getPointPay", "channal", "0", "mallGoodsId", model.getJysqMallOrder().getId());
        }
        return model.getJysqMallOrder().getId();
    }

    @Test
    public void mallOrdersByStateOpenTheirDetails() throws Exception {
        // The address is saved as default, and its id is read back from the list for the physical
        // orders.
        call("getAddressAdd", "name", "张三", "phone", "13900000000", "address", "北京市海淀区中关村1号", "isDefault", "1");
        String addressId = ((AddressListModel) call("getAddressList")).getList().get(0).getId();
        // 2000 points cover both orders paid with points.
        StubServerRule.get().wallet.addPoints(user, 2000, "签到");
        mallOrder("M1", addressId, false);
        // M5 is paid with points and then shipped with courier code `SF`, a courier name and
        // tracking number `SF1001`.
        StubServerRule.get().mall.ship(mallOrder("M5", addressId, true), "SF", "顺丰 速运", "SF1001");
        // M3 is ordered with no address.
        mallOrder("M3", "", true);

        MallOrderListActivity list = fromMineMenu(1, MallOrderListActivity.class).get();
        ViewPager vp = list.findViewById(R.id.vp);
        // Expected counts: the all tab 3, tab 2 (shipped) 1, tab 1 1, tab 3 0.
        ListView all = rows(vp, 0, 3);
        ListView sent = rows(vp, 2, 1);
        assertEquals("定制保温杯", text(sent.getAdapter().getView(0, null, sent), R.id.name_tv));
        rows(vp, 1, 1);
        rows(vp, 3, 0);
        // Rows are expected newest first: M3, then M5, then M1.
        View virtualRow = all.getAdapter().getView(0, null, all);
        View shippedRow = all.getAdapter().getView(1, null, all);
        View unpaidRow = all.getAdapter().getView(2, null, all);
        assertEquals("待发货 500积分", text(virtualRow, R.id.status_tv) + " " + text(virtualRow, R.id.money_tv));
        assertEquals("待支付 ¥39.90", text(unpaidRow, R.id.status_tv) + " " + text(unpaidRow, R.id.money_tv));

        // 虚拟商品进订单详情, 实物进实物订单详情; 已发货的可查物流
        virtualRow.performClick();
        View details = next(list, MallOrderDetailsActivity.class);
        // A row paid only with points opens the plain order details, which show the points payment
        // and total.
        assertEquals("待发货 积分支付 500积分", text(details, R.id.status_tv) + " " + text(details, R.id.pay_way_tv)
                + " " + text(details, R.id.tvPointTotal));
        unpaidRow.performClick();
        // The unpaid row opens the physical order details with the chosen attribute, the remark
        // and the address.
        View actual = next(list, MallActualOrderDetailsActivity.class);
        assertEquals("待支付 颜色:黑色  请尽快发货 北京市海淀区中关村1号", text(actual, R.id.status_tv) + " " + text(actual, R.id.title1_tv)
                + " " + text(actual, R.id.remark_tv) + " " + text(actual, R.id.address_name_tv));
        // The courier entry `kd_ll` is hidden on an unpaid order; the shipped one shows it.
        assertEquals(View.GONE, actual.findViewById(R.id.kd_ll).getVisibility());
        shippedRow.performClick();
        View shipped = next(list, MallActualOrderDetailsActivity.class);
        assertEquals("已发货 1500积分", text(shipped, R.id.status_tv) + " " + text(shipped, R.id.total_money_tv));
        shipped.findViewById(R.id.kd_ll).performClick();
        // The courier page's intent is read from the application's shadow, not from the details
        // activity's.
        Intent courier = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HtmlNoWebActivity.class.getName(), courier.getComponent().getClassName());
        // The expected URL carries the tracking number, the order number shown on the details
        // screen, the courier code, and the courier name given to `ship` in encoded form.
        assertEquals(UrlConfig.COURIER_INFO + "?id=SF1001&orderno=" + text(shipped, R.id.order_no_tv) + "&type=SF&typeStr=%25E9%25A1%25BA%25E4%25B8%25B0%2B%25E9%2580%259F%25E8%25BF%2590",
                courier.getStringExtra("htmlUrl"));
    }

    @Test
    public void aNewUserHasNoOrders() throws Exception {
        // A new user's first tab shows the empty view in both the oil and the mall order lists.
        rows(fromMineMenu(0, OilOrderListActivity.class).get().findViewById(R.id.vp), 0, 0);
        rows(fromMineMenu(1, MallOrderListActivity.class).get().findViewById(R.id.vp), 0, 0);
    }
}
