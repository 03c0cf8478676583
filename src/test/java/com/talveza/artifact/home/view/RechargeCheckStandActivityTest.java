/*
 * Checks the checkstand's payment paths on an order for an account with no oil card: Alipay, bank
 * card, balance and WeChat. The helper checkstand() places that order through RechargeActivity and
 * opens the checkstand on it. The helper orderStatus opens the order's details and returns its
 * status and pay way, so every test can check what the server recorded. The WeChat test sends a
 * fake WeChat pay response through the SDK's own send path into WXPayEntryActivity, first as a
 * cancel and then as a success.
 */
package com.talveza.artifact.home.view;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.garlevel.securepay.token.activity.PaySignActivity;
import com.talveza.artifact.R;
import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.mine.view.OrderDetailsActivity;
import com.talveza.artifact.stub.StubServerRule;
import com.talveza.artifact.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.talveza.artifact.home.view.RechargeTestSupport.next;
import static com.talveza.artifact.home.view.RechargeTestSupport.tap;
import static com.talveza.artifact.home.view.RechargeTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 收银台: 支付宝(未支付)、微信(微信的回复)、余额支付到结果页, 再看订单详情
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeCheckStandActivityTest {

    /**
     * Supplies the stub server that records orders and payments read back by orderStatus.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Kept so the balance test can later check that the results screen closed this recharge
     * screen.
     */
    private RechargeActivity recharge;

    /** Orders 200元 of instant recharge (no card) and opens the checkstand on it. */
    private RechargeCheckStandActivity checkstand() throws Exception {
        recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        GridView gv = recharge.findViewById(R.id.gv);
        StubServerRule.waitUntil(() -> gv.getAdapter().getCount() == 4);
        shadowOf(gv).performItemClick(1);
        tap(recharge.findViewById(R.id.sure_btn));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure_btn).performClick();
        Intent intent = next(recharge);
        RechargeCheckStandActivity checkstand = Robolectric.buildActivity(RechargeCheckStandActivity.class, intent).setup().get();
        // The order number appears once the checkstand has loaded the order, and the callers read
        // it from here.
        StubServerRule.waitUntil(() -> text(checkstand, R.id.order_no_tv).length() > 0);
        return checkstand;
    }

    private static String orderStatus(String orderNo) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("orderNo", orderNo);
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        StubServerRule.waitUntil(() -> text(details, R.id.status_tv).length() > 0);
        // The two texts are joined with a space. An unpaid order has an empty pay way, which gives
        // "待支付 " with a trailing space.
        return text(details, R.id.status_tv) + " " + text(details, R.id.pay_way_tv);
    }

    @Test
    public void alipayAnswersUnpaidAndTheOrderStaysUnpaid() throws Exception {
        RechargeTestSupport.login(false);
        RechargeCheckStandActivity checkstand = checkstand();
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted before the pay button is tapped on the default Alipay path.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        tap(checkstand.findViewById(R.id.button));
        // The Alipay answer is expected to come back unpaid and show the "支付未完成" toast.
        StubServerRule.waitUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing is started, and the checkstand stays open for another attempt.
        assertNull(shadowOf(checkstand).getNextStartedActivity());
        assertFalse(checkstand.isFinishing());
        assertEquals("待支付 ", orderStatus(text(checkstand, R.id.order_no_tv)));
    }

    @Test
    public void bankCardOpensThePaymentSdkAndTheOrderStaysUnpaid() throws Exception {
        RechargeTestSupport.login(false);
        RechargeCheckStandActivity checkstand = checkstand();
        // Only READ_PHONE_STATE is granted on this path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        // Picks bank-card payment before the pay button is tapped.
        tap(checkstand.findViewById(R.id.kj_ll));
        tap(checkstand.findViewById(R.id.button));
        StubServerRule.waitUntil(() -> shadowOf(checkstand).peekNextStartedActivity() != null);
        assertEquals(PaySignActivity.class.getName(), shadowOf(checkstand).getNextStartedActivity().getComponent().getClassName());
        assertEquals("待支付 ", orderStatus(text(checkstand, R.id.order_no_tv)));
    }

    @Test
    public void paysFromTheBalanceThenSeesTheResultAndTheOrder() throws Exception {
        RechargeTestSupport.login(false);
        RechargeTestSupport.addBalance(500);
        RechargeCheckStandActivity checkstand = checkstand();
        assertEquals("(余额支付198.00元)", text(checkstand, R.id.combination_pay_tv));

        tap(checkstand.findViewById(R.id.button));
        Intent result = next(checkstand);
        assertEquals(RechargeResultsActivity.class.getName(), result.getComponent().getClassName());
        // A successful balance payment opens the results screen and finishes the checkstand.
        assertTrue(checkstand.isFinishing());
        RechargeResultsActivity results = Robolectric.buildActivity(RechargeResultsActivity.class, result).setup().get();
        tap(results.findViewById(R.id.recharge_btn));
        // BusRechargeResults closes the old recharge screen; a new one is opened
        assertTrue(recharge.isFinishing());
        assertEquals(RechargeActivity.class.getName(), shadowOf(results).getNextStartedActivity().getComponent().getClassName());

        // The details now show the order paid from the account balance with the 198.00 amount.
        assertEquals("已支付 账户余额 (198.00元)", orderStatus(text(checkstand, R.id.order_no_tv)));
    }

    /** WeChat's answer to the pay request, as WeChat sends it to the app's WXPayEntryActivity. */
    private static WXPayEntryActivity weChatAnswers(int errCode) {
        // Builds a PayResp with the given code and writes it into a bundle. MMessageActV2.send
        // then starts the app's WXPayEntryActivity with it, and that started Intent is captured
        // here.
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        MMessageActV2.send(app, args);
        // The extra is added to the captured Intent so the entry activity receives it as WeChat
        // would deliver it.
        Intent intent = shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
    }

    @Test
    public void weChatPayGoesToTheResultOnlyWhenWeChatSaysPaid() throws Exception {
        RechargeTestSupport.login(false);
        RechargeCheckStandActivity checkstand = checkstand();
        UrlConfig.isRechargePacket = true;
        tap(checkstand.findViewById(R.id.wx_ll));
        assertEquals("(微信支付198.00)元", text(checkstand, R.id.wx_pay_tv));
        tap(checkstand.findViewById(R.id.button));
        StubServerRule.waitUntil(() -> !UrlConfig.isRechargePacket);

        // -2 is the WeChat SDK's user-cancel code. It shows the "用户取消操作" toast and closes the
        // entry screen, but leaves the checkstand open.
        WXPayEntryActivity cancelled = weChatAnswers(-2);
        assertEquals("用户取消操作", ShadowToast.getTextOfLatestToast());
        assertTrue(cancelled.isFinishing());
        assertFalse(checkstand.isFinishing());

        // 0 is the SDK's success code. Only this answer starts the results screen, with type "1",
        // and finishes the checkstand.
        WXPayEntryActivity paid = weChatAnswers(0);
        Intent result = shadowOf(paid).getNextStartedActivity();
        assertEquals(RechargeResultsActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("1", result.getStringExtra("type"));
        assertTrue(checkstand.isFinishing());
    }
}
