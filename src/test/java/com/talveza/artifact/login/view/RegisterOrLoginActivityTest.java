/*
 * Checks where the login entry leads for registered, new and one-key numbers, and that malformed
 * or refused numbers keep the user on it. enter builds RegisterOrLoginActivity from a given
 * intent, types the phone and clicks login. nextScreen waits for the entry to finish, checks the
 * phone was passed on as the phone extra, and returns the class it started.
 */
package com.talveza.artifact.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.stub.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The login entry: screens that need a login open it, and the number decides where it leads. */
@RunWith(RobolectricTestRunner.class)
public class RegisterOrLoginActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Clearing the user id makes the home menu send the user to the login entry.
     */
    @Before
    public void logOut() {
        BaseApplication.getInstance().setUserId("");
    }

    /**
     * Each call builds a new activity, so the same entry intent can be reused for several numbers.
     */
    private static RegisterOrLoginActivity enter(Intent entry, String phone) {
        RegisterOrLoginActivity activity = Robolectric.buildActivity(RegisterOrLoginActivity.class, entry).setup().get();
        ((EditText) activity.findViewById(R.id.phone_edt)).setText(phone);
        activity.findViewById(R.id.login_btn).performClick();
        return activity;
    }

    /** 输入号码后进入的页面 */
    private static String nextScreen(Intent entry, String phone) throws Exception {
        RegisterOrLoginActivity activity = enter(entry, phone);
        // Waits for the entry to finish, then reads the one intent it started.
        StubServerRule.waitUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(phone, next.getStringExtra("phone"));
        return next.getComponent().getClassName();
    }

    @Test
    public void screensNeedingLoginLeadToPasswordLoginOrRegistration() throws Exception {
        MainActivity main = MainActivityTest.openMain();
        // 首页 "油卡充值" 需要登录
        ((ViewGroup) main.findViewById(R.id.trTopMenu)).getChildAt(0).performClick();
        Intent entry = shadowOf(main).getNextStartedActivity();
        assertEquals(RegisterOrLoginActivity.class.getName(), entry.getComponent().getClassName());
        // From the same entry intent, a stub user leads to LoginPwdActivity and an unused number
        // leads to RegisterActivity.
        assertEquals(LoginPwdActivity.class.getName(), nextScreen(entry, StubServerRule.newUser().phone));
        assertEquals(RegisterActivity.class.getName(), nextScreen(entry, StubServerRule.newPhone()));
        // 一键登录注册的账号没有密码
        String onekey = StubServerRule.newPhone();
        // Creates the account through getOnekeyLogin, using a token the stub server maps to the
        // fresh number; such a number must lead to ZhaoPwdActivity.
        StubServerRule.get().accounts.addOnekeyToken("t-" + onekey, onekey);
        MainActivityTest.call("getOnekeyLogin", "accessToken", "t-" + onekey);
        assertEquals(ZhaoPwdActivity.class.getName(), nextScreen(entry, onekey));
    }

    @Test
    public void wrongNumbersStayOnTheEntry() throws Exception {
        RegisterOrLoginActivity activity = Robolectric.buildActivity(RegisterOrLoginActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.phone_edt);
        // Login stays disabled while the phone field is empty.
        assertFalse(activity.findViewById(R.id.login_btn).isEnabled());
        // 1380013 has only seven digits and is refused with a toast that is asserted without
        // waiting.
        phone.setText("1380013");
        activity.findViewById(R.id.login_btn).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Idles before the next click so it is not dropped as a repeat.
        shadowOf(Looper.getMainLooper()).idle();
        // 服务器不认的号码
        phone.setText("23800138000");
        activity.findViewById(R.id.login_btn).performClick();
        // Counting toasts tells the second toast from the first, since both have the same text.
        StubServerRule.waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
