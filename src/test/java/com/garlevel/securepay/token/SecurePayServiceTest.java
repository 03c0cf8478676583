package com.garlevel.securepay.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garlevel.securepay.token.activity.PayBankListActivity;
import com.garlevel.securepay.token.model.ViewIds;
import com.garlevel.stub.PayGateway;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** The payment SDK's jobs as a checkstand starts them: SecurePayService.securePay against the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SecurePayServiceTest {

    private static PayGateway gateway;
    private Activity checkstand;
    private JSONObject result;
    private String user;

    @BeforeClass
    public static void startGateway() throws Exception {
        gateway = new PayGateway();
        gateway.start(0);
        System.setProperty("garlevel.server.url", gateway.serverUrl());
    }

    @AfterClass
    public static void stopGateway() {
        gateway.stop();
    }

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        checkstand = Robolectric.buildActivity(Activity.class).setup().get();
        user = "u" + System.nanoTime();
    }

    /** Starts the SDK as the checkstands do; returns the screen it opens. */
    private <T extends Activity> T pay(String url, Class<T> screen) {
        SecurePayService.securePay(checkstand, url, 1, r -> result = r, false);
        waitUntil(() -> shadowOf(checkstand).peekNextStartedActivity() != null);
        Intent next = shadowOf(checkstand).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static String token(String url) {
        return url.substring(url.indexOf("?token=") + 7);
    }

    static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void payWithBoundCardConfirmsBySmsAndAnswersUnpaid() throws Exception {
        gateway.addCard(user, "6222021234567890128", "工商银行", "13812345678");
        String url = gateway.newOrder(100, "加油卡充值", user);
        pay(url, PayBankListActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("工商银行借记卡(尾号0128)", ((TextView) dialog.findViewById(ViewIds.viewId100108)).getText().toString());
        dialog.findViewById(ViewIds.viewId100123).performClick();
        waitUntil(() -> gateway.lastSmsCode(token(url)) != null);
        waitUntil(() -> dialog.findViewById(ViewIds.viewId100400).getVisibility() == View.VISIBLE);
        TextView code = dialog.findViewById(ViewIds.viewId100121);
        code.setText("000000".equals(gateway.lastSmsCode(token(url))) ? "111111" : "000000");
        waitUntil(() -> "短信验证码错误，请重新输入".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(result);
        code.setText(gateway.lastSmsCode(token(url)));
        waitUntil(() -> result != null);
        assertEquals("2008", result.getString("ret_code"));
        assertEquals("支付未完成，订单未支付", result.getString("ret_msg"));
    }
}
