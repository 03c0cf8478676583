/*
 * Drives the login, registration and password-reset screens end to end under Robolectric against
 * the stub server that StubServerRule provides for each test. Each test enters through enterPhone,
 * which walks from MainActivity's bottomLy4 tab to the login entry and waits until the entry has
 * started its next screen. next then checks that screen's class and builds it from the same
 * intent. SMS and captcha codes are read back from the stub server's accounts, and wrong derives a
 * code that differs from the right one, so each flow tests both the rejected and the accepted
 * path. Login state is read from the shared BaseApplication instance.
 */
package com.talveza.artifact.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.login.model.Zjavabean;
import com.talveza.artifact.stub.Accounts;
import com.talveza.artifact.stub.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Account jobs from the mine tab: password login, registration and password reset with SMS codes. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * A new rule instance is created for each test; the tests reach the server through
     * StubServerRule's static helpers such as get, newUser and waitUntil.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * The application singleton, whose isLogin, getUserId_2 and getAccount the tests check after
     * each login.
     */
    private final BaseApplication app = BaseApplication.getInstance();

    /** The screen the activity opened last, started with the intent it was given. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call on the
        // same activity reads the following launch. When nothing was started, the intent is null
        // and intent.getComponent throws a NullPointerException rather than failing an assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The new activity gets the exact intent that was started, so extras such as the phone
        // number reach it as in a real launch.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Main → mine tab → log in → enters the phone on the login entry; returns the entry. */
    private static RegisterOrLoginActivity enterPhone(String phone) throws Exception {
        // Builds a new MainActivity on each call, clicks bottomLy4, and idles the main looper so
        // the tab's views are in place before login_btn is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bottomLy4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 防连点记下的上次点击时间是静态的, 会留到下一个测试
        StubServerRule.freshClicks();
        main.findViewById(R.id.login_btn).performClick();
        RegisterOrLoginActivity entry = next(main, RegisterOrLoginActivity.class);
        // The phone is set straight on the entry's phoneEdt; which screen follows depends on the
        // stub server's answer for that number.
        entry.phoneEdt.setText(phone);
        entry.loginBtn.performClick();
        // Uses peek rather than get so the started intent stays queued for the caller's next(),
        // which consumes it.
        StubServerRule.waitUntil(() -> shadowOf(entry).peekNextStartedActivity() != null);
        return entry;
    }

    /**
     * Writes the whole code into every EditText child of the verification view and skips other
     * children. A codeView that is not a ViewGroup throws ClassCastException.
     */
    private static void typeCode(View codeView, String code) {
        for (int i = 0; i < ((ViewGroup) codeView).getChildCount(); i++) {
            if (((ViewGroup) codeView).getChildAt(i) instanceof EditText) {
                ((EditText) ((ViewGroup) codeView).getChildAt(i)).setText(code);
            }
        }
    }

    /**
     * Returns a code that always differs from the given one: "0000" maps to "1111", and any other
     * code, such as "4821", maps to "0000".
     */
    private static String wrong(String code) {
        return code.equals("0000") ? "1111" : "0000";
    }

    /**
     * Only the latest toast is compared, so a still-latest earlier toast with the same text would
     * match at once. A null text throws.
     */
    private static void waitForToast(String text) throws Exception {
        StubServerRule.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        // A registered stub user; the test expects its password to be 12345678, since that is the
        // one that logs in below.
        Accounts.User user = StubServerRule.newUser();
        LoginPwdActivity login = next(enterPhone(user.phone), LoginPwdActivity.class);
        assertEquals("您正在登录账号 " + user.phone, login.phoneTv.getText().toString());
        // A single space must leave the login button disabled.
        login.pwdEdt.setText(" ");
        assertFalse(login.loginBtn.isEnabled());

        login.pwdEdt.setText("87654321");
        login.loginBtn.performClick();
        waitForToast("密码错误");
        assertFalse(app.isLogin());

        // With the right password, getUserId_2 holds the user's token and getAccount holds the
        // phone, and the login screen starts MainActivity and finishes.
        login.pwdEdt.setText("12345678");
        login.loginBtn.performClick();
        StubServerRule.waitUntil(app::isLogin);
        assertEquals(user.getToken(), app.getUserId_2());
        assertEquals(user.phone, app.getAccount());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerWithSmsCode() throws Exception {
        // newPhone gives a number with no account, so the entry leads to RegisterActivity.
        String phone = StubServerRule.newPhone();
        RegisterActivity register = next(enterPhone(phone), RegisterActivity.class);
        // Waits until the stub server has recorded the SMS code for this phone, then reads it
        // back.
        StubServerRule.waitUntil(() -> StubServerRule.get().accounts.lastSmsCode(phone) != null);
        String code = StubServerRule.get().accounts.lastSmsCode(phone);

        typeCode(register.mVerificationView, wrong(code));
        waitForToast("验证码错误");
        // The password section stays hidden while the code is wrong.
        assertEquals(View.GONE, register.llSecond.getVisibility());
        typeCode(register.mVerificationView, code);
        StubServerRule.waitUntil(() -> register.llSecond.getVisibility() == View.VISIBLE);

        // abc1234 has only seven characters and is refused with a toast that is asserted right
        // after the click, without waiting. abcd1234, eight characters with letters and digits, is
        // accepted.
        register.pwdEdt.setText("abc1234");
        register.loginBtn.performClick();
        assertEquals("密码过于简单，应大于8位，包含字母与数字", ShadowToast.getTextOfLatestToast());
        // Idles the main looper between the two clicks so the second is not dropped as a repeat of
        // the first.
        shadowOf(Looper.getMainLooper()).idle();
        register.pwdEdt.setText("abcd1234");
        register.loginBtn.performClick();
        StubServerRule.waitUntil(app::isLogin);
        assertEquals(phone, app.getAccount());
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());

        // 注册过的号码再进入口时去密码登录
        app.exitLogin(app);
        next(enterPhone(phone), LoginPwdActivity.class);
    }

    @Test
    public void resetForgottenPasswordWithSmsCode() throws Exception {
        Accounts.User user = StubServerRule.newUser();
        LoginPwdActivity login = next(enterPhone(user.phone), LoginPwdActivity.class);
        // right_ll on the password login opens ZhaoActivity, the captcha step of the reset.
        login.findViewById(R.id.right_ll).performClick();
        ZhaoActivity zhao = next(login, ZhaoActivity.class);
        // ZhaoActivity's private zjavabean field is filled once the captcha session arrives. Its
        // sessionId is the key for reading the expected captcha from the stub server.
        StubServerRule.waitUntil(() -> ReflectionHelpers.getField(zhao, "zjavabean") != null);
        String sessionId = ((Zjavabean) ReflectionHelpers.getField(zhao, "zjavabean")).sessionId;
        EditText captcha = zhao.findViewById(R.id.pwd_edt_login);
        View next = zhao.findViewById(R.id.login_btn);

        // With the captcha field empty, the click shows a toast at once, without waiting.
        next.performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        String captchaCode = StubServerRule.get().accounts.captchaCode(sessionId);
        captcha.setText(wrong(captchaCode));
        next.performClick();
        waitForToast("验证码错误，请重新输入");
        captcha.setText(captchaCode);
        next.performClick();
        // The right captcha leads to ForgetPwdActivity; peek leaves the intent for next().
        StubServerRule.waitUntil(() -> shadowOf(zhao).peekNextStartedActivity() != null);

        ForgetPwdActivity forget = next(zhao, ForgetPwdActivity.class);
        StubServerRule.waitUntil(() -> StubServerRule.get().accounts.lastSmsCode(user.phone) != null);
        typeCode(forget.mVerificationView, StubServerRule.get().accounts.lastSmsCode(user.phone));
        StubServerRule.waitUntil(() -> forget.llSecond.getVisibility() == View.VISIBLE);
        forget.pwdEdt.setText("newpass99");
        forget.loginBtn.performClick();
        waitForToast("设置新密码成功，请重新登录");

        // After the reset, ForgetPwdActivity starts LoginPwdActivity, where the old password
        // 12345678 fails and newpass99 logs in.
        LoginPwdActivity again = next(forget, LoginPwdActivity.class);
        again.pwdEdt.setText("12345678");
        again.loginBtn.performClick();
        waitForToast("密码错误");
        again.pwdEdt.setText("newpass99");
        again.loginBtn.performClick();
        StubServerRule.waitUntil(app::isLogin);
        assertEquals(user.phone, app.getAccount());
    }
}
