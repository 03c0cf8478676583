package com.talveza.artifact.mall.view;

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
 * Paying a physical good's money at MallActualCheckStandActivity: Alipay, WeChat Pay and the bank card
 * (stand-ins that do not pay) leave the order unpaid and show no result.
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
        orderId = stand.getIntent().getStringExtra("id");
    }

    @Test
    public void alipayUnpaidLeavesOrderOpen() throws Exception {
        tap(stand, R.id.zfb_ll);
        tap(stand, R.id.button);
        StubServerRule.waitUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(stand).getNextStartedActivity());
        assertEquals("0", order(orderId).getStatus());
    }

    @Test
    public void wechatPayIsRequested() throws Exception {
        UrlConfig.isMallWxPay = false;
        tap(stand, R.id.wx_ll);
        tap(stand, R.id.button);
        StubServerRule.waitUntil(() -> UrlConfig.isMallWxPay);
        assertNull(shadowOf(stand).getNextStartedActivity());
        assertEquals("0", order(orderId).getStatus());
    }

    @Test
    public void bankCardUnpaidLeavesOrderOpen() throws Exception {
        tap(stand, R.id.kj_ll);
        tap(stand, R.id.button);
        StubServerRule.waitUntil(() -> "未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(stand).getNextStartedActivity());
        assertEquals("0", order(orderId).getStatus());
    }
}
