/*
 * Each test starts from a new cash checkstand that @Before builds through
 * MallSteps.cashCheckStand, picks one payment method by tapping its row and submits with button.
 * The order id is kept so the order can afterwards be read back from the stub server, and its
 * status is still 0, unpaid, in every test.
 */
package com.talveza.artifact.mall.view;

import com.garlevel.securepay.token.activity.PaySignActivity;
import com.talveza.artifact.R;
import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.stub.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.talveza.artifact.mall.view.MallSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paying a physical good's money at MallActualCheckStandActivity: Alipay and WeChat Pay (stand-ins that do not pay)
 * leave the order unpaid and show no result; the bank card opens the payment SDK's card screen (a user with no bound card).
 */
@RunWith(RobolectricTestRunner.class)
public class MallPayTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    private MallActualCheckStandActivity stand;
    private String orderId;

    @Before
    public void orderCashGood() throws Exception {
        stand = cashCheckStand();
        // The checkstand gets its order's id as the extra "id".
        orderId = stand.getIntent().getStringExtra("id");
    }

    @Test
    public void alipayUnpaidLeavesOrderOpen() throws Exception {
        tap(stand, R.id.zfb_ll);
        tap(stand, R.id.button);
        // The Alipay call reports no success here, so the screen shows 支付未完成 and starts nothing.
        StubServerRule.waitUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(stand).getNextStartedActivity());
        assertEquals("0", order(orderId).getStatus());
    }

    @Test
    public void wechatPayIsRequested() throws Exception {
        // Reset first because UrlConfig.isMallWxPay is static and outlives a test; the wait below
        // ends when the screen sets it while requesting WeChat Pay.
        UrlConfig.isMallWxPay = false;
        tap(stand, R.id.wx_ll);
        tap(stand, R.id.button);
        StubServerRule.waitUntil(() -> UrlConfig.isMallWxPay);
        assertNull(shadowOf(stand).getNextStartedActivity());
        assertEquals("0", order(orderId).getStatus());
    }

    @Test
    public void bankCardOpensThePaymentSdkAndLeavesOrderOpen() throws Exception {
        tap(stand, R.id.kj_ll);
        tap(stand, R.id.button);
        // peek leaves the intent in the queue so that the next line can pop it and check its
        // class.
        StubServerRule.waitUntil(() -> shadowOf(stand).peekNextStartedActivity() != null);
        assertEquals(PaySignActivity.class.getName(), shadowOf(stand).getNextStartedActivity().getComponent().getClassName());
        assertEquals("0", order(orderId).getStatus());
    }
}
