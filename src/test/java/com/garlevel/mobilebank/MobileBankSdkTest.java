/*
 * Drives MobileBankSdk.init end to end under Robolectric, with a local JDK HttpServer whose /gw
 * context is served by MobileBankGatewayHandler. Each payment test creates an order at the handler
 * and passes init a llebankpay URL carrying its token. It then waits for the host activity to
 * start MobileBankActivity and builds that screen from the captured Intent. The SDK reports
 * through listener into the shared results list, so assertions read results by index in arrival
 * order. Bank apps are simulated by registering a launchable activity with the shadow package
 * manager before payment starts.
 */
package com.garlevel.mobilebank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.garlevel.base.OnResultListener;
import com.garlevel.mobilebank.activity.MobileBankActivity;
import com.garlevel.mobilebank.activity.PayReturnActivity;
import com.garlevel.mobilebank.config.MobileBankConfig;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MobileBankSdkTest {
    /**
     * Bank codes handed to createOrder; the first test shows MobileBankConfig reporting back the
     * code the gateway was given.
     */
    private static final String ABC = "01030000";
    private static final String CCB = "01050000";
    private static final String BOC = "01040000";

    private HttpServer server;
    private MobileBankGatewayHandler gateway;
    private Activity host;
    /**
     * Filled in callback order. JUnit makes a new instance for each test, so every test starts
     * with this list empty, which the index-based assertions rely on.
     */
    private final List<JSONObject> results = new ArrayList<>();
    private final OnResultListener listener = new OnResultListener() {
        @Override
        public void onResult(JSONObject jsonObj) {
            results.add(jsonObj);
        }
    };

    @Before
    public void setUp() throws Exception {
        gateway = new MobileBankGatewayHandler();
        // Port 0 lets the OS pick a free port. gatewayUrl reads the bound port back, so it only
        // works after this server is created.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/gw", gateway);
        server.start();
        // Granted on the application shadow before any test calls init.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    private String gatewayUrl(String token) {
        return "llebankpay://127.0.0.1:" + server.getAddress().getPort() + "/gw?token=" + token;
    }

    /** 安装银行客户端（可被启动） */
    private void installApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        // A launcher activity named package + ".Main" with a MAIN/LAUNCHER filter makes the
        // package resolvable as something to start, not merely installed.
        pm.addActivityIfNotPresent(new ComponentName(packageName, packageName + ".Main"));
        pm.addIntentFilterForActivity(new ComponentName(packageName, packageName + ".Main"),
                new IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});
    }

    /**
     * Polls at most 500 rounds, idling the main looper and sleeping 10 ms in each, so about 5
     * seconds of sleep in all. The final assertTrue fails the test if done never became true.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            // Runs tasks posted to the main looper, which under Robolectric do not run on their
            // own while the test thread sleeps.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** 初始化网关支付，网关告知银行后启动银行支付界面 */
    private ActivityController<MobileBankActivity> startPay(String bankCode) throws Exception {
        // The amount 10.00 is what the first test later reads back from
        // MobileBankConfig.getMoneyOrder.
        String token = gateway.createOrder("201", "u1", "10.00", bankCode);
        new MobileBankSdk().init(host, gatewayUrl(token), 0, listener);
        // init returns before the gateway answers, so the start is awaited. peek leaves the Intent
        // queued, and getNextStartedActivity then consumes it.
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(MobileBankActivity.class.getName(), next.getComponent().getClassName());
        // setup() takes the bank screen through create, start and resume. Callers keep the
        // controller so they can pause and resume it later.
        return Robolectric.buildActivity(MobileBankActivity.class, next).setup();
    }

    @Test
    public void init_asksGatewayWhichBank_andStartsBankPayment() throws Exception {
        startPay(CCB);
        assertEquals(CCB, MobileBankConfig.getBankCode());
        assertEquals("10.00", MobileBankConfig.getMoneyOrder());
        // Reaching the bank screen by itself delivers nothing to the listener.
        assertTrue(results.isEmpty());
    }

    @Test
    public void abcApp_opensBank_andItsReturnReachesListenerUnpaid() throws Exception {
        // Installed before startPay so the bank screen finds the app when it opens.
        installApp("com.android.bankabc");
        ActivityController<MobileBankActivity> bank = startPay(ABC);
        // The bank screen's next start is PayReturnActivity, whose from_bankabc_param extra
        // carries the order token as TOKEN=<token>.
        await(() -> shadowOf(bank.get()).peekNextStartedActivity() != null);
        Intent bankReturn = shadowOf(bank.get()).getNextStartedActivity();
        assertEquals(PayReturnActivity.class.getName(), bankReturn.getComponent().getClassName());
        assertTrue(bankReturn.getStringExtra("from_bankabc_param").contains("TOKEN=" + MobileBankConfig.getTokenInfo().getToken()));

        // Building PayReturnActivity with the bank's Intent delivers the return. The bank screen
        // is then paused and resumed before exactly one result, LE1006, is expected, while the
        // gateway still has the order as UNPAID.
        Robolectric.buildActivity(PayReturnActivity.class, bankReturn).setup();
        bank.pause().resume();
        assertEquals(1, results.size());
        assertEquals("LE1006", results.get(0).getString("ret_code"));
        assertEquals("UNPAID", gateway.getStatus(MobileBankConfig.getTokenInfo().getToken()));
    }

    @Test
    public void ccbApp_answersUnpaidThroughListener() throws Exception {
        installApp("com.chinamworld.main");
        startPay(CCB);
        // With this app installed, the answer reaches the listener without any further screen, so
        // the test only waits on results.
        await(() -> !results.isEmpty());
        assertEquals("LE1001", results.get(0).getString("ret_code"));
    }

    @Test
    public void bocPage_withoutApp_backButtonCancels() throws Exception {
        ActivityController<MobileBankActivity> bank = startPay(BOC);
        // With no BOC app installed, the bank screen shows a page with a title back button. The
        // test waits for that button to appear before clicking it.
        await(() -> bank.get().findViewById(R.id.mb_iv_title_back) != null);
        assertTrue(bank.get().findViewById(R.id.mb_iv_title_back).performClick());
        assertEquals("LE1006", results.get(0).getString("ret_code"));
    }

    @Test
    public void badUrl_missingParams_unknownToken_returnErrors() throws Exception {
        MobileBankSdk sdk = new MobileBankSdk();
        // Null, a non-llebankpay scheme and an empty token are each refused synchronously: all
        // three 1004 results are present without any waiting.
        sdk.init(host, null, 0, listener);
        sdk.init(host, "https://127.0.0.1/gw?token=abc", 0, listener);
        sdk.init(host, "llebankpay://127.0.0.1/gw?token=", 0, listener);
        assertEquals(3, results.size());
        for (JSONObject r : results) {
            assertEquals("1004", r.getString("ret_code"));
        }
        assertTrue(results.get(0).getString("ret_msg").contains("params"));

        // A well-formed URL whose token the handler never issued needs a gateway round trip. Its
        // 1008 therefore arrives asynchronously, as the fourth result.
        sdk.init(host, gatewayUrl("nosuchtoken"), 0, listener);
        await(() -> results.size() == 4);
        assertEquals("1008", results.get(3).getString("ret_code"));
    }
}
