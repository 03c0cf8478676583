/*
 * Runs SecurePayService.securePay under Robolectric against the StubServer from StubServerRule.
 * The server's bankCardPay side holds cards and sent SMS codes, and its gateway side issues bills.
 * Each test creates a bill for a fresh user and builds an llsdk URL around its token. pay then
 * builds the screen the SDK starts, and the test works that screen by view ids, dialogs and
 * toasts. The SDK answer is kept in the single result field, so null means nothing has been
 * reported yet. waitUntil drives the main looper while polling, and the asynchronous steps depend
 * on it.
 */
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
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.garlevel.securepay.token.activity.BankcardManageActivity;
import com.garlevel.securepay.token.activity.ChangeMobBindActivity;
import com.garlevel.securepay.token.activity.PayBankListActivity;
import com.garlevel.securepay.token.activity.PaySignActivity;
import com.garlevel.securepay.token.model.ViewIds;
import com.garlevel.securepay.TokenGatewayApis;
import com.talveza.artifact.stub.StubServer;
import com.talveza.artifact.stub.StubServerRule;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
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

    /**
     * The rule provides the StubServer that setUp fetches through the static StubServerRule.get().
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    private StubServer stub;
    private TokenGatewayApis gateway;
    private Activity checkstand;
    /**
     * Set by the callback passed to securePay in pay. It stays null until the SDK answers, and
     * tests assert null to show that nothing was reported.
     */
    private JSONObject result;
    /**
     * Built from nanoTime, so cards added under one test's user are not seen under another test's
     * user.
     */
    private String user;

    @Before
    public void setUp() throws Exception {
        stub = StubServerRule.get();
        gateway = stub.bankCardPay;
        System.clearProperty("garlevel.server.url"); // the SDK posts where the gateway URL points
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        checkstand = Robolectric.buildActivity(Activity.class).setup().get();
        user = "u" + System.nanoTime();
    }

    /** Starts the SDK as the checkstands do; returns the screen it opens. */
    private <T extends Activity> T pay(String url, Class<T> screen) {
        // The callback only records the answer; request code 1 and false are fixed for every test.
        SecurePayService.securePay(checkstand, url, 1, r -> result = r, false);
        // securePay returns before the gateway replies, so the start is awaited. The class check
        // shows which screen the SDK chose: the tests expect PayBankListActivity when the user has
        // a bound card and PaySignActivity when the user has none.
        waitUntil(() -> shadowOf(checkstand).peekNextStartedActivity() != null);
        Intent next = shadowOf(checkstand).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** A bill at the gateway and its URL, as the backend hands it to a checkstand. */
    private String newOrder(String money) {
        String token = stub.gateway.createBill(user, "NO" + System.nanoTime(), money, "加油卡充值");
        return "llsdk://" + stub.url().substring("http://".length()) + "/gateway/pay?token=" + token;
    }

    private static String token(String url) {
        // Takes everything after "?token=", which is 7 characters long. This relies on the token
        // being the last part of the URL, which is how newOrder builds it.
        return url.substring(url.indexOf("?token=") + 7);
    }

    static void waitUntil(BooleanSupplier done) {
        // Uses a 30-second deadline and fails with "timed out". The extra idle after the loop runs
        // work posted by the last state change before the caller asserts.
        long end = System.currentTimeMillis() + 30000;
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
        String url = newOrder("100.00");
        pay(url, PayBankListActivity.class);
        // With a bound card the list screen shows a dialog at once. viewId100108 gives bank name,
        // card type and the last four digits, here 0128 from the added number.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("工商银行借记卡(尾号0128)", ((TextView) dialog.findViewById(ViewIds.viewId100108)).getText().toString());
        // viewId100123 requests an SMS code. The server records the code it sent for each bill
        // token, and the wait below polls that record.
        dialog.findViewById(ViewIds.viewId100123).performClick();
        waitUntil(() -> gateway.lastSmsCode(token(url)) != null);
        // The entry area viewId100400 is awaited until visible, after the send has completed.
        waitUntil(() -> dialog.findViewById(ViewIds.viewId100400).getVisibility() == View.VISIBLE);
        TextView code = dialog.findViewById(ViewIds.viewId100121);
        // Chooses a value that cannot match the sent code: if 000000 was sent it types 111111,
        // otherwise 000000. No button is clicked, so setting the text alone submits the code.
        code.setText("000000".equals(gateway.lastSmsCode(token(url))) ? "111111" : "000000");
        waitUntil(() -> "短信验证码错误，请重新输入".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A wrong code produces only the toast; no result is reported.
        assertNull(result);
        code.setText(gateway.lastSmsCode(token(url)));
        waitUntil(() -> result != null);
        // Even the correct code ends with 2008 and 支付未完成.
        assertEquals("2008", result.getString("ret_code"));
        assertEquals("支付未完成", result.getString("ret_msg"));
    }

    /** Card number, name, ID and phone as a person types them on the new-card screen, up to the SMS code. */
    private PaySignActivity fillNewCard(String url, String phone) {
        PaySignActivity screen = pay(url, PaySignActivity.class);
        // IME_ACTION_DONE on the card field starts the card lookup. cardNoPanel is awaited until
        // it shows the bank and card type.
        TextView cardNo = screen.findViewById(ViewIds.cardNoInput);
        cardNo.requestFocus();
        cardNo.setText("6222021234567890128");
        cardNo.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        waitUntil(() -> screen.findViewById(ViewIds.cardNoPanel).getVisibility() == View.VISIBLE);
        assertEquals("工商银行    借记卡", ((TextView) screen.findViewById(ViewIds.bankNameText)).getText().toString());
        // The arguments are left, top, right, bottom and then their old values, so bottom grows
        // from 1 to 100000. The next assertion shows that this growth reveals phonePanel.
        screen.onLayoutChange(null, 0, 0, 0, 100000, 0, 0, 0, 1); // keyboard closed
        assertEquals(View.VISIBLE, screen.findViewById(ViewIds.phonePanel).getVisibility());
        type(screen, ViewIds.holderNameInput, "张三");
        type(screen, ViewIds.idNoInput, "110105199003071239");
        type(screen, ViewIds.phoneInput, phone);
        // payButton checks the fields. With a valid phone an SMS code is sent for the bill; with a
        // bad phone only a toast appears, as newCardChecks shows.
        screen.findViewById(ViewIds.payButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * Gives the field focus, sets its text, then moves focus away to cardTypeText, the same focus
     * change a person makes when leaving a field.
     */
    private static void type(Activity screen, int id, String text) {
        TextView field = screen.findViewById(id);
        field.requestFocus();
        field.setText(text);
        screen.findViewById(ViewIds.cardTypeText).requestFocus();
    }

    @Test
    public void bindAndPayWithNewCardSignsTheCardAndAnswersUnpaid() throws Exception {
        String url = newOrder("50.00");
        PaySignActivity screen = fillNewCard(url, "13900001111");
        waitUntil(() -> gateway.lastSmsCode(token(url)) != null);
        ((TextView) screen.findViewById(ViewIds.verifyCodeInput)).setText(gateway.lastSmsCode(token(url)));
        // The first click, with the agreement box unchecked, only shows a toast. Checking the box
        // and clicking again signs the card and pays.
        screen.findViewById(ViewIds.sendSmsButton).performClick();
        assertEquals("请点击确认相关协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) screen.findViewById(ViewIds.agreementCheckBox)).setChecked(true);
        screen.findViewById(ViewIds.sendSmsButton).performClick();
        waitUntil(() -> result != null);
        assertEquals("2008", result.getString("ret_code"));
        // cards(user) prints each card as number/phone, so the new card is bound with the phone
        // that was typed in fillNewCard.
        assertEquals("[6222021234567890128/13900001111]", gateway.cards(user).toString());
    }

    /** Clicks the button with this text in the dialog shown last. */
    private static void clickInDialog(String text) {
        // Finds the button by its label anywhere under the decor view, independent of the dialog's
        // layout.
        View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull(text, button);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first Button whose text equals the label, or null. A
     * view that is not a group, or a group with no children, ends its branch.
     */
    private static View find(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void manageBoundCardsChangesThePhoneAndUnbinds() throws Exception {
        gateway.addCard(user, "6222021234567890128", "工商银行", "13812345678");
        String url = newOrder("100.00");
        PayBankListActivity cards = pay(url, PayBankListActivity.class);
        // dialogLeftIcon on the card dialog makes the list screen start an activity, which the
        // test builds as BankcardManageActivity.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.dialogLeftIcon).performClick();
        BankcardManageActivity manage = Robolectric.buildActivity(BankcardManageActivity.class,
                shadowOf(cards).getNextStartedActivity()).setup().get();
        ListView list = manage.findViewById(ViewIds.viewId100501);
        assertEquals(2, list.getAdapter().getCount()); // 借记卡 header, the card

        // Position 1 is the card, after the header at 0. Clicking it opens a dialog of actions,
        // which the test picks by label.
        shadowOf(list).performItemClick(1);
        clickInDialog("修改手机号");
        ChangeMobBindActivity change = Robolectric.buildActivity(ChangeMobBindActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();
        ((TextView) change.findViewById(ViewIds.viewId100116)).setText("13700002222");
        // viewId100123 sends a code for the new phone and viewId100124 submits it. The screen then
        // finishes and returns the new number as bind_mob.
        change.findViewById(ViewIds.viewId100123).performClick();
        waitUntil(() -> gateway.lastSmsCode(token(url)) != null);
        ((TextView) change.findViewById(ViewIds.viewId100121)).setText(gateway.lastSmsCode(token(url)));
        change.findViewById(ViewIds.viewId100124).performClick();
        waitUntil(change::isFinishing);
        assertEquals("[6222021234567890128/13700002222]", gateway.cards(user).toString());
        assertEquals("13700002222", shadowOf(change).getResultIntent().getStringExtra("bind_mob"));

        shadowOf(list).performItemClick(1);
        // The first 解除绑定 is in the action dialog, and the second is in the dialog that this click
        // opens.
        clickInDialog("解除绑定");
        clickInDialog("解除绑定"); // confirm
        // After unbinding the list has no rows left, header included.
        waitUntil(() -> list.getAdapter().getCount() == 0);
        assertTrue(gateway.cards(user).isEmpty());
        // Card management reports no payment result to the checkstand.
        assertNull(result);
    }

    @Test
    public void newCardChecksRefuseBadCardNumbersAndPhones() throws Exception {
        String url = newOrder("50.00");
        PaySignActivity screen = pay(url, PaySignActivity.class);
        TextView cardNo = screen.findViewById(ViewIds.cardNoInput);
        // 622202 fails the card number check at payButton, before any lookup.
        cardNo.setText("622202");
        screen.findViewById(ViewIds.payButton).performClick();
        assertEquals("请输入有效的银行卡号", ShadowToast.getTextOfLatestToast());
        cardNo.setText("6222021234567890123"); // fails the check digit
        cardNo.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        // After DONE the check-digit failure is reported by an asynchronous toast, and fieldsPanel
        // stays GONE.
        waitUntil(() -> "卡号无效，请核对后重新输入".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.GONE, screen.findViewById(ViewIds.fieldsPanel).getVisibility());

        String url2 = newOrder("50.00");
        // payButton refuses the phone 1234, so no SMS code is ever sent for the second bill.
        fillNewCard(url2, "1234");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(gateway.lastSmsCode(token(url2)));
        assertNull(result);
    }
}
