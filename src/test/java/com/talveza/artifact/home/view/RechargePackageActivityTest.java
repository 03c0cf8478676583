/*
 * Checks the fuel-package screen reached from the home page's package list. The flow covers the
 * monthly formula and the coupon count, then the monthly plan dialog and the coupon picker. It
 * ends with an order at the checkstand. open clicks a home list item and waits for the coupon line
 * to load. pickCoupon opens CouponsSelectListActivity and returns its request Intent through an
 * array, so the test can pass the picker's result back by hand. row finds a coupon by its title
 * text, so the tests do not depend on list order.
 */
package com.talveza.artifact.home.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talveza.artifact.R;
import com.talveza.artifact.login.view.MainActivity;
import com.talveza.artifact.mine.view.CouponsSelectListActivity;
import com.talveza.artifact.stub.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.talveza.artifact.home.view.RechargeTestSupport.next;
import static com.talveza.artifact.home.view.RechargeTestSupport.tap;
import static com.talveza.artifact.home.view.RechargeTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 加油套餐: 从首页的套餐进入, 每月金额、加油计划、红包, 下单到收银台; 不适用的红包选不了
 */
@RunWith(RobolectricTestRunner.class)
public class RechargePackageActivityTest {

    /**
     * Supplies the stub server that serves packages, coupons and orders.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /** The package screen as the home page's package list opens it (0: 1 month, 1: 3 months), once its prices are shown. */
    private RechargePackageActivity open(int homeItem) throws Exception {
        // RechargeTestSupport.home() returns a home screen whose package list has been loaded.
        MainActivity main = RechargeTestSupport.home();
        ((RecyclerView) main.findViewById(R.id.rvOilSetMeal)).getChildAt(homeItem).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        RechargePackageActivity activity = Robolectric.buildActivity(RechargePackageActivity.class, intent).setup().get();
        // The coupon line is filled last, so a line ending in "张可用优惠券" means the prices are shown.
        StubServerRule.waitUntil(() -> text(activity, R.id.tvCoupons).endsWith("张可用优惠券"));
        return activity;
    }

    /** Opens the coupon picker from the package screen and waits for its list. */
    private CouponsSelectListActivity pickCoupon(RechargePackageActivity activity, Intent[] request) throws Exception {
        tap(activity.findViewById(R.id.tvCoupons));
        // The Intent is stored in request[0] because the caller needs it later for receiveResult.
        request[0] = shadowOf(activity).getNextStartedActivity();
        CouponsSelectListActivity picker = Robolectric.buildActivity(CouponsSelectListActivity.class, request[0]).setup().get();
        ListView list = picker.findViewById(R.id.lv);
        // Waits until all three coupons are listed, including ones that do not apply.
        StubServerRule.waitUntil(() -> list.getAdapter().getCount() == 3);
        return picker;
    }

    private static int row(CouponsSelectListActivity picker, String title) {
        ListView list = picker.findViewById(R.id.lv);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh with no recycled view, so its title can be read whether or
            // not it is on screen.
            View row = list.getAdapter().getView(i, null, list);
            if (title.equals(((TextView) row.findViewById(R.id.title_tv)).getText().toString())) {
                return i;
            }
        }
        // Failing here names the missing title instead of clicking a wrong row.
        throw new AssertionError("no coupon " + title);
    }

    @Test
    public void buysAPackageWithACouponAfterSeeingItsPlan() throws Exception {
        RechargeTestSupport.login(true);
        RechargePackageActivity activity = open(1);
        // The 3-month package is 500.00 a month for 3 months at a 0.95 rate: 1500 × 0.95 =
        // 1425.00.
        assertEquals("500.00*3*0.95=1425.00", text(activity, R.id.tvFormula));
        assertEquals("有2张可用优惠券", text(activity, R.id.tvCoupons));

        tap(activity.findViewById(R.id.tvPlanAllMonth));
        // The plan dialog is awaited until it holds its list, since the plan data loads after the
        // tap.
        StubServerRule.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.listView) != null);
        Dialog plan = ShadowDialog.getLatestDialog();
        ListView rows = plan.findViewById(R.id.listView);
        // There is one row per month of the 3-month plan, and the third row is 500.00.
        assertEquals(3, rows.getAdapter().getCount());
        assertEquals("500.00元", ((TextView) rows.getAdapter().getView(2, null, rows).findViewById(R.id.money_tv)).getText().toString());
        plan.findViewById(R.id.close_ll).performClick();

        Intent[] request = new Intent[1];
        CouponsSelectListActivity picker = pickCoupon(activity, request);
        // The picker receives the discounted 1425.0, not the 1500 list total, as the amount to
        // check coupons against.
        assertEquals(1425.0, request[0].getDoubleExtra("inputMoney", 0), 0);
        shadowOf((ListView) picker.findViewById(R.id.lv)).performItemClick(row(picker, "新人套餐红包"));
        assertTrue(picker.isFinishing());
        // Robolectric does not route results between separately built activities, so the picker's
        // result code and Intent are passed to the package screen here.
        shadowOf(activity).receiveResult(request[0], shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("已选择10.00元优惠券", text(activity, R.id.tvCoupons));
        // The chosen 10.0 coupon is subtracted after the discount: 1425.00 − 10 = 1415.00.
        assertEquals("500.00*3*0.95-10.0=1415.00", text(activity, R.id.tvFormula));

        tap(activity.findViewById(R.id.sure_btn));
        Intent intent = next(activity);
        assertEquals(RechargeCheckStandActivity.class.getName(), intent.getComponent().getClassName());
        RechargeCheckStandActivity checkstand = Robolectric.buildActivity(RechargeCheckStandActivity.class, intent).setup().get();
        StubServerRule.waitUntil(() -> text(checkstand, R.id.order_no_tv).length() > 0);
        assertEquals("9.5折/3个月", text(checkstand, R.id.packet_tv));
        // The checkstand shows the undiscounted 1500.00 total and the coupon as -10.00, while
        // Alipay pays the final 1415.00.
        assertEquals("1500.00元", text(checkstand, R.id.total_money_tv));
        assertEquals("-10.00", text(checkstand, R.id.preferential_tv));
        assertEquals("(支付宝支付1415.00)元", text(checkstand, R.id.zfb_pay_tv));
    }

    @Test
    public void aCouponThatDoesNotApplyCannotBeChosen() throws Exception {
        RechargeTestSupport.login(true);
        // The 1-month package has no usable coupons, so every coupon in the picker should be
        // refused.
        RechargePackageActivity activity = open(0);
        assertEquals("有0张可用优惠券", text(activity, R.id.tvCoupons));

        CouponsSelectListActivity picker = pickCoupon(activity, new Intent[1]);
        ListView list = picker.findViewById(R.id.lv);
        View general = list.getAdapter().getView(row(picker, "通用红包"), null, list);
        assertEquals(View.VISIBLE, general.findViewById(R.id.no_use_ll).getVisibility());
        // The general coupon is marked unusable with its 1000 minimum as the reason.
        assertEquals("加油金额满1000可用", ((TextView) general.findViewById(R.id.no_use_why_tv)).getText().toString());
        for (String title : new String[]{"通用红包", "新人套餐红包", "即时充值红包"}) {
            shadowOf(list).performItemClick(row(picker, title));
            // Each title is the assertion message, so a failure names the coupon that was wrongly
            // accepted.
            assertFalse(title, picker.isFinishing());
        }
    }
}
