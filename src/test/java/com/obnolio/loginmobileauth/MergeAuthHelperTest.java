/*
 * Exercises the MergeAuthHelper singleton under Robolectric, with a shadow TelephonyManager
 * supplying the SIM operator and line number. openLogin calls init and then getLogin, checks that
 * init succeeded, and returns the Intent that starts AspLoginActivity. The tests build that
 * activity and then click login, drop an extra or press back. Init codes and login results each
 * collect in their own list in arrival order.
 */
package com.obnolio.loginmobileauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.obnolio.loginmobileauth.Utils.ResultCode;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MergeAuthHelperTest {
    private final List<JSONObject> results = new ArrayList<>();
    private final List<Integer> initResults = new ArrayList<>();
    private Application app;
    private ShadowTelephonyManager telephony;

    @Before
    public void setUp() throws Exception {
        // The helper keeps its singleton in the static field instance. Clearing it by reflection
        // makes getInstance build a fresh helper, so no test inherits another test's init.
        Field instance = MergeAuthHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        app = RuntimeEnvironment.getApplication();
        telephony = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        // These values make init succeed; notInitialised blanks the operator to make init fail.
        telephony.setSimOperator("46001");
        telephony.setLine1Number("+8613800138000");
    }

    /** init → getLogin，返回拉起授权页的 Intent */
    private Intent openLogin() {
        MergeAuthHelper.getInstance().init(app, "appId", "appKey", initResults::add);
        // init and getLogin report through the main looper, so it is idled before each result is
        // read.
        idleMainLooper();
        assertEquals(ResultCode.CODE_SUCCESS, (int) initResults.get(0));
        MergeAuthHelper.getInstance().getLogin(results::add);
        idleMainLooper();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AspLoginActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void oneKeyLogin() {
        Intent intent = openLogin();
        // The authorization page receives the number with its middle four digits masked:
        // 13800138000 becomes 138****8000.
        assertEquals("138****8000", intent.getStringExtra("secure_phone"));
        AspLoginActivity activity = Robolectric.buildActivity(AspLoginActivity.class, intent).setup().get();
        activity.loginButton.performClick();
        idleMainLooper();

        JSONObject result = results.get(0);
        assertEquals(ResultCode.CODE_SUCCESS, result.optInt("resultCode"));
        assertEquals("3", result.optString("operatorType"));
        String accessToken = result.optString("accessToken");
        // The token is dot-separated, and its first part is URL-safe Base64 of the phone number
        // without the +86 set on the line.
        assertEquals("13800138000", new String(Base64.getUrlDecoder().decode(accessToken.split("\\.")[0])));
        // quitAuthActivity closes the page that is open, which the isFinishing check confirms.
        MergeAuthHelper.getInstance().quitAuthActivity();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notInitialised() {
        MergeAuthHelper.getInstance().getLogin(results::add);
        idleMainLooper();
        assertEquals(ResultCode.CODE_ERROR_NOT_INIT, results.get(0).optInt("resultCode"));

        // 无SIM卡：初始化失败，一键登录仍为未初始化
        telephony.setSimOperator("");
        // A failed init leaves the helper uninitialised, so getLogin still answers with the
        // not-init code, as the second login result.
        MergeAuthHelper.getInstance().init(app, "appId", "appKey", initResults::add);
        MergeAuthHelper.getInstance().getLogin(results::add);
        idleMainLooper();
        assertEquals(ResultCode.CODE_ERROR_NO_SIM, (int) initResults.get(0));
        assertEquals(ResultCode.CODE_ERROR_NOT_INIT, results.get(1).optInt("resultCode"));
    }

    @Test
    public void emptyAccessCode() {
        Intent intent = openLogin();
        // Without accessCode in the launch Intent, the login click ends with the token-failed code
        // instead of success.
        intent.removeExtra("accessCode");
        Robolectric.buildActivity(AspLoginActivity.class, intent).setup().get().loginButton.performClick();
        idleMainLooper();
        assertEquals(ResultCode.CODE_ERROR_CUCC_TOKEN_FAILED, results.get(0).optInt("resultCode"));
    }

    @Test
    public void backCancels() {
        AspLoginActivity activity = Robolectric.buildActivity(AspLoginActivity.class, openLogin()).setup().get();
        // Back is sent straight to onKeyDown. It cancels with operator type 3 and finishes the
        // page.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idleMainLooper();
        assertEquals(ResultCode.CODE_CANCEL_LOGIN, results.get(0).optInt("resultCode"));
        assertEquals("3", results.get(0).optString("operatorType"));
        assertTrue(activity.isFinishing());
    }
}
