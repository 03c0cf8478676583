package com.talveza.artifact.stub;

import android.os.Looper;

import com.talveza.artifact.common.ServiceConfig;
import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.common.utils.Utils;

import org.junit.rules.ExternalResource;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the backend stand-in on a free local port, with talveza.root.url pointing at it.
 * <pre>
 * &#64;Rule public StubServerRule server = new StubServerRule();
 * ...
 * Accounts.User user = server.newUser();          // an account with a password, logged in (user.getToken())
 * String code = server.get().accounts.lastSmsCode(phone);
 * server.waitUntil(() -&gt; view.getChildCount() &gt; 0);   // idles the main looper while the network answers
 * </pre>
 * One server serves all tests of a class loader (Robolectric keeps one per sandbox), so its state carries
 * over between tests: use {@link #newPhone()} for numbers no other test has used.
 */
public class StubServerRule extends ExternalResource {

    private static StubServer server;
    private static int phones;

    @Override
    protected void before() throws Throwable {
        freshClicks();
        get();
    }

    @Override
    protected void after() {
        try {
            freshClicks();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets the next click through: ButterKnife's click debounce turns itself on again through the main looper,
     * which Robolectric clears between tests, and Utils.isFastClick drops a click within a second of the last.
     */
    public static void freshClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field last = Utils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    /** The running server; starts it on first use and points the app (ServiceConfig, NetWorks) at it. */
    public static synchronized StubServer get() throws Exception {
        if (server == null) {
            // Retrofit hands enqueue() callbacks to the main thread only on Android ("Dalvik"), as on a device
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            try {
                Class.forName("retrofit2.Platform", true, StubServerRule.class.getClassLoader());
            } finally {
                System.setProperty("java.vm.name", vm);
            }
            server = new StubServer();
            System.setProperty(ServiceConfig.ROOT_URL_KEY, server.start(0));
            // NetWorks keeps the root it was first built with; make it build again against this server
            Field instance = NetWorks.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        System.setProperty(ServiceConfig.ROOT_URL_KEY, server.url());
        // the payment SDK signs with the merchant key the gateway stand-in knows
        System.setProperty("garlevel.rsa.private.key", server.gateway.traderPrivateKey());
        System.setProperty("garlevel.rsa.private.key.test", server.gateway.traderPrivateKey());
        return server;
    }

    /** A mobile number no account has yet. */
    public static synchronized String newPhone() {
        return String.format("139%08d", ++phones);
    }

    /** The app as after this user logged in: token and phone kept by BaseApplication. */
    public static Accounts.User logIn(Accounts.User user) {
        BaseApplication.getInstance().setUserId(user.getToken());
        BaseApplication.getInstance().setAccount(user.phone);
        return user;
    }

    /** A new account (password "12345678"), logged in on the server. */
    public static Accounts.User newUser() throws Exception {
        return get().accounts.createUser(newPhone(), "12345678");
    }

    /** Idles the main looper until the condition holds (network replies arrive on it); fails after 30 s. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the stub server");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Sends one request through NetWorks with the common map and these pairs; returns its model (fails on an error). */
    @SuppressWarnings("unchecked")
    public static <T> T call(BiConsumer<Map<String, String>, MyObserver<T>> request, String... keysAndValues) throws Exception {
        Map<String, String> map = UrlConfig.getCommonMap();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        AtomicReference<Object> result = new AtomicReference<>();
        request.accept(map, new MyObserver<T>() {
            @Override
            public void onNext(T t) {
                result.set(t);
            }

            @Override
            public void onError(Throwable e) {
                result.set(e);
            }
        });
        waitUntil(() -> result.get() != null);
        if (result.get() instanceof Throwable) {
            throw new AssertionError((Throwable) result.get());
        }
        return (T) result.get();
    }
}
