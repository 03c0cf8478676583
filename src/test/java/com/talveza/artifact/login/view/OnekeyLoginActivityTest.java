/*
 * Runs the one-key login flow with a custom application that sets up a SIM before BaseApplication
 * starts, then checks the login path and the back path. The @Before method opens
 * OnekeyLoginActivity, takes the AspLoginActivity intent it starts through the application and
 * builds that auth page. Each test then acts on the auth page and checks both activities and
 * BaseApplication's login state.
 */
package com.talveza.artifact.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;

import com.obnolio.loginmobileauth.AspLoginActivity;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.stub.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

/** One-key login: the app starts on a phone with a Unicom SIM; Android opens OnekeyLoginActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OnekeyLoginActivityTest.SimApp.class)
public class OnekeyLoginActivityTest {

    /** 插着联通卡的手机 */
    public static class SimApp extends BaseApplication {
        @Override
        public void onCreate() {
            // Sets the SIM operator and line number on the shadow before super.onCreate, so
            // BaseApplication sees them during its own start-up.
            ShadowTelephonyManager sim = shadowOf((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
            sim.setSimOperator("46001");
            sim.setLine1Number("13800138000");
            super.onCreate();
        }
    }

    @Rule
    public StubServerRule server = new StubServerRule();

    private final BaseApplication app = BaseApplication.getInstance();
    private OnekeyLoginActivity onekey;
    private AspLoginActivity authPage;

    /** 一键登录页拉起运营商授权页 */
    @Before
    public void openAuthPage() {
        shadowOf(Looper.getMainLooper()).idle();
        // Idles first so work posted during application start-up has run; OneKeySuccess must then
        // be true.
        assertTrue(app.OneKeySuccess);
        onekey = Robolectric.buildActivity(OnekeyLoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The auth page intent is taken from the application's queue of started activities, not
        // the activity's.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AspLoginActivity.class.getName(), intent.getComponent().getClassName());
        authPage = Robolectric.buildActivity(AspLoginActivity.class, intent).setup().get();
    }

    @Test
    public void logsInWithTheSimNumber() throws Exception {
        ((View) ReflectionHelpers.getField(authPage, "loginButton")).performClick();
        StubServerRule.waitUntil(app::isLogin);
        assertEquals("13800138000", app.getAccount());
        assertTrue(authPage.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(onekey).getNextStartedActivity().getComponent().getClassName());
        assertTrue(onekey.isFinishing());
    }

    @Test
    public void backOnTheAuthPageLeavesWithoutLogin() {
        // Back is sent as a key-down event; after idling, OnekeyLoginActivity finishes without a
        // login.
        authPage.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(onekey.isFinishing());
        assertFalse(app.isLogin());
    }
}
