/*
 * Checks that MainActivity's tabs, popup and update dialog show what the stub server returns,
 * comparing each screen with answers fetched directly from the same server. launchMain goes
 * through WelcomeActivity's countdown to get the real launch intent. call posts a form to the
 * server's app endpoints and parses the JSON for expected values. Every test starts logged out
 * through the @Before method, and the @After method restores the server's app version and
 * UrlConfig's static update flags, which the update tests change. itemOf, popupOf and
 * updateDialogOf find views that appear after the network answers.
 */
package com.talveza.artifact.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talveza.artifact.R;
import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.utils.CustomPopup;
import com.talveza.artifact.common.utils.SpUtils;
import com.talveza.artifact.home.view.HtmlNoWebActivity;
import com.talveza.artifact.home.view.HtmlWebActivity;
import com.talveza.artifact.home.view.RechargePackageActivity;
import com.talveza.artifact.mall.view.MallDetailsActivity;
import com.talveza.artifact.stub.Accounts;
import com.talveza.artifact.stub.StubServerRule;
import com.talveza.artifact.update.dialog.UpdateDialogFragment;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** MainActivity from the launcher: each tab, the popup and the update check show what the server sends. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A new rule instance is created for each test; its static helpers are used throughout, and
     * other test classes reuse openMain and call.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Clears any user id and account left in the shared application, so MainActivity opens logged
     * out unless a test logs in.
     */
    @Before
    public void logOut() {
        BaseApplication.getInstance().setUserId("");
        BaseApplication.getInstance().setAccount("");
    }

    /** 启动页倒计时后进入首页 */
    static MainActivity openMain() throws Exception {
        // Only the activity is needed here; tests that must deliver a new intent use launchMain to
        // keep the controller.
        return launchMain().get();
    }

    static ActivityController<MainActivity> launchMain() throws Exception {
        // first_enter is stored before WelcomeActivity is built, so the welcome screen sees it
        // from its first start.
        SpUtils.put(RuntimeEnvironment.getApplication(), "first_enter", false);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Idles one second, waits until the countdown reads 3s, then idles four more seconds so
        // the countdown ends and WelcomeActivity starts MainActivity. That intent is passed on so
        // MainActivity launches as it would from the welcome screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView tvTime = welcome.findViewById(R.id.tv_time);
        StubServerRule.waitUntil(() -> "3s".contentEquals(tvTime.getText()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent intent = shadowOf(welcome).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** 直接请求服务器的接口, 作为对照 */
    static JsonObject call(String name, String... keyValues) throws Exception {
        // Every body starts with system=1. Each key and value pair is then appended as &key=value,
        // with the value URL-encoded in UTF-8, so ("type","1") gives system=1&type=1. An odd
        // number of arguments throws ArrayIndexOutOfBoundsException on the last key.
        StringBuilder body = new StringBuilder("system=1");
        for (int i = 0; i < keyValues.length; i += 2) {
            body.append('&').append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        // Calls /hykweb/app/<name> on the stub server. setDoOutput makes HttpURLConnection send
        // the body as a POST.
        HttpURLConnection c = (HttpURLConnection) new URL(StubServerRule.get().url() + "/hykweb/app/" + name).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException on an HTTP error status, so a failing endpoint fails
        // the test.
        try (InputStream in = c.getInputStream()) {
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
    }

    /**
     * findViewByPosition returns null until the item is laid out, so the helper waits first; the
     * second lookup then returns the laid-out view.
     */
    private static View itemOf(RecyclerView rv, int position) throws Exception {
        StubServerRule.waitUntil(() -> rv.getLayoutManager().findViewByPosition(position) != null);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void homeShowsServerPackagesBannerAndNotices() throws Exception {
        // Expected values come from the same endpoints the home screen reads and are fetched
        // before MainActivity opens.
        JsonObject recharge = call("getHomeNewRecharge");
        JsonObject banners = call("getHomeBanner");
        JsonObject loop = call("getHomeLoop");
        MainActivity main = openMain();

        RecyclerView setMeal = main.findViewById(R.id.rvOilSetMeal);
        RecyclerView packages = main.findViewById(R.id.rvPackage);
        // Waits only for rvPackage's adapter; the test relies on rvOilSetMeal's adapter being set
        // by then.
        StubServerRule.waitUntil(() -> packages.getAdapter() != null);
        // list2 feeds rvOilSetMeal and retrunremai feeds rvPackage. Their sizes and the first
        // item's goodsName must match.
        JsonArray list2 = recharge.getAsJsonArray("list2");
        JsonArray handpicked = recharge.getAsJsonArray("retrunremai");
        assertEquals(list2.size(), setMeal.getAdapter().getItemCount());
        assertEquals(handpicked.size(), packages.getAdapter().getItemCount());
        assertEquals(list2.get(0).getAsJsonObject().get("goodsName").getAsString(),
                ((TextView) itemOf(setMeal, 0).findViewById(R.id.tvSetMeal)).getText().toString());
        assertEquals(handpicked.get(0).getAsJsonObject().get("goodsName").getAsString(),
                ((TextView) itemOf(packages, 0).findViewById(R.id.tvTimeLimit)).getText().toString());

        // 轮播图: 点击打开服务器给的活动页
        Banner banner = main.findViewById(R.id.banner);
        // The Banner's first child is taken as its ViewPager; its adapter count must equal the
        // server's list size.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        StubServerRule.waitUntil(() -> pager.getAdapter() != null);
        assertEquals(banners.getAsJsonArray("list").size(), pager.getAdapter().getCount());
        ((ViewGroup) pager).getChildAt(0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(HtmlWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(banners.getAsJsonArray("list").get(0).getAsJsonObject().get("url").getAsString(), web.getStringExtra("htmlUrl"));

        // 公告 1 秒后加载, 点击打开公告
        ViewGroup notices = main.findViewById(R.id.vertical_banner);
        // Advances the looper one second before waiting for the notices to appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StubServerRule.waitUntil(() -> notices.getChildCount() > 0);
        JsonObject notice = loop.getAsJsonObject("jysqNotice");
        View first = notices.getChildAt(0);
        assertEquals(notice.get("title").getAsString(), ((TextView) first.findViewById(R.id.mv)).getText().toString());
        first.findViewById(R.id.home_msg_ll).performClick();
        Intent noticePage = shadowOf(main).getNextStartedActivity();
        assertEquals(HtmlNoWebActivity.class.getName(), noticePage.getComponent().getClassName());
        // Only the end of the URL is checked: it must end with id= followed by the notice id, for
        // example id=7.
        assertTrue(noticePage.getStringExtra("htmlUrl").endsWith("id=" + notice.get("id").getAsString()));
    }

    @Test
    public void welfareMallOnTheHomeTabShowsTheMallTabOfTheSameMain() throws Exception {
        // The controller is kept so the started intent can be delivered back to this instance.
        ActivityController<MainActivity> controller = launchMain();
        MainActivity main = controller.get();
        ((ViewGroup) main.findViewById(R.id.trTopMenu)).getChildAt(3).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The flags must be exactly FLAG_ACTIVITY_CLEAR_TOP, with no other flag set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
        // with FLAG_ACTIVITY_CLEAR_TOP, Android hands the intent to the running MainActivity unless its launch mode is standard
        ActivityInfo info = main.getPackageManager().getActivityInfo(intent.getComponent(), 0);
        assertNotEquals(ActivityInfo.LAUNCH_MULTIPLE, info.launchMode);
        // Delivers the intent to the running instance, as the launch-mode check above says Android
        // would, then idles so the mall list is shown.
        controller.newIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.mall_rv).isShown());
    }

    @Test
    public void secondTabOpensRechargeAndMallTabShowsServerGoods() throws Exception {
        // Counts the goods across all groups; the mall list must show one item per goods.
        JsonArray groups = call("getMallList").getAsJsonArray("list");
        JsonObject firstGoods = groups.get(0).getAsJsonObject().getAsJsonArray("goodsList").get(0).getAsJsonObject();
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            count += groups.get(i).getAsJsonObject().getAsJsonArray("goodsList").size();
        }
        MainActivity main = openMain();
        // 第二个标签打开套餐充值
        main.findViewById(R.id.bottomLy2).performClick();
        // The second tab starts RechargePackageActivity with adviceMoney 500 instead of switching
        // tabs.
        Intent recharge = shadowOf(main).getNextStartedActivity();
        assertEquals(RechargePackageActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals(500, recharge.getIntExtra("adviceMoney", 0));
        // Idles before the next tab click so it is not dropped as a repeat click.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.bottomLy3).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView goods = main.findViewById(R.id.mall_rv);
        StubServerRule.waitUntil(() -> goods.getAdapter() != null);
        assertEquals(count, goods.getAdapter().getItemCount());
        View item = itemOf(goods, 0);
        assertEquals(firstGoods.get("goodsName").getAsString(), ((TextView) item.findViewById(R.id.name_tv)).getText().toString());
        item.performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(MallDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen receives the goods id as id and its pointType as Type.
        assertEquals(firstGoods.get("id").getAsString(), details.getStringExtra("id"));
        assertEquals(firstGoods.get("pointType").getAsString(), details.getStringExtra("Type"));
    }

    @Test
    public void mineTabShowsTheUsersCardsAndUnreadMessages() throws Exception {
        Accounts.User user = StubServerRule.newUser();
        // Adds one card for the new user directly through the server before the app logs in, so
        // the mine tab finds exactly one card.
        call("getAddOil", "token", user.getToken(), "name", "张三", "oilType", "1", "cardNum", "9000111122223333", "phone", user.phone);
        StubServerRule.logIn(user);
        MainActivity main = openMain();
        main.findViewById(R.id.bottomLy4).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView cards = main.findViewById(R.id.oil_page_rv);
        // Waits until the card list is visible and holds exactly one card.
        StubServerRule.waitUntil(() -> cards.getVisibility() == View.VISIBLE && cards.getAdapter().getItemCount() == 1);
        View card = itemOf(cards, 0);
        // The card number 9000111122223333 is shown in groups of four digits.
        assertEquals("9000 1111 2222 3333", ((TextView) card.findViewById(R.id.no_tv)).getText().toString());
        assertEquals("张三", ((TextView) card.findViewById(R.id.name_tv)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.add_oil_card_ll).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.no_login_ll).getVisibility());
        StubServerRule.waitUntil(() -> main.findViewById(R.id.red_point).getVisibility() == View.VISIBLE);
        // The phone is masked as its first three digits, four asterisks, then everything from
        // index 7, so 13800138000 shows as 138****8000.
        assertEquals(user.phone.substring(0, 3) + "****" + user.phone.substring(7),
                ((TextView) main.findViewById(R.id.tvMobilePhone)).getText().toString());
    }

    @Test
    public void popupShowsTheServersMessageOnceAndOpensItsPage() throws Exception {
        Accounts.User user = StubServerRule.newUser();
        BaseApplication.getInstance().setUserId(user.getToken());
        // Fetches the expected popup with the same token and parameters that the test later polls
        // with.
        JsonObject popup = call("getMessage", "type", "1", "token", user.getToken(), "isRead", "0").getAsJsonObject("jysqPopup");
        MainActivity main = openMain();
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        // The popup is a CustomPopup added directly to the window's decor view.
        StubServerRule.waitUntil(() -> popupOf(decor) != null);
        popupOf(decor).findViewById(R.id.popup_img).performClick();
        // Clicking the image removes the popup from the decor view and opens HtmlWebActivity with
        // the popup's title and jumpAddress.
        assertNull(popupOf(decor));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(HtmlWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(popup.get("title").getAsString(), web.getStringExtra("title"));
        assertEquals(popup.get("jumpAddress").getAsString(), web.getStringExtra("htmlUrl"));
        // 点击后标记已读, 以后不再弹出
        StubServerRule.waitUntil(() -> call("getMessage", "type", "1", "token", user.getToken(), "isRead", "0").get("open").getAsInt() == 1);
    }

    /**
     * Scans only the decor view's direct children and returns the first CustomPopup, or null when
     * none is attached.
     */
    private static CustomPopup popupOf(ViewGroup decor) {
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof CustomPopup) {
                return (CustomPopup) decor.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Waits for a fragment tagged dialog, then idles so its view is created before the cast.
     * Another fragment type under that tag would throw ClassCastException.
     */
    private static UpdateDialogFragment updateDialogOf(MainActivity main) throws Exception {
        StubServerRule.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        shadowOf(Looper.getMainLooper()).idle();
        return (UpdateDialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    /**
     * Restores the server's version answer and clears UrlConfig's static isShow and isRunning, so
     * the next test's update check starts from false.
     */
    @After
    public void resetVersion() throws Exception {
        StubServerRule.get().content.setAppVersion("3.0.2", "3.0.0", "0");
        UrlConfig.isShow = false;
        UrlConfig.isRunning = false;
    }

    @Test
    public void newerVersionOffersAnUpdateThatDownloadsAndInstalls() throws Exception {
        // The latest version is 3.1.0 with minimum 3.0.0 and flag 0, so the update is optional:
        // the dialog is cancelable and has a close button.
        StubServerRule.get().content.setAppVersion("3.1.0", "3.0.0", "0");
        MainActivity main = openMain();
        UpdateDialogFragment dialog = updateDialogOf(main);
        View view = dialog.getView();
        assertTrue(dialog.isCancelable());
        assertEquals("是否升级到3.1.0版本？", ((TextView) view.findViewById(R.id.update_title_tv)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.update_close_img).getVisibility());

        // Confirming downloads app-3.1.0.apk into the external cache, 4096 bytes from the stub
        // server, and starts an ACTION_VIEW install intent from the application context.
        // Afterwards the dialog is removed and both UrlConfig flags are false again.
        view.findViewById(R.id.update_ok_btn).performClick();
        StubServerRule.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(main.getExternalCacheDir(), "app-3.1.0.apk");
        assertEquals(4096, apk.length());
        assertFalse(dialog.isAdded());
        assertFalse(UrlConfig.isShow);
        assertFalse(UrlConfig.isRunning);
    }

    @Test
    public void updateIsForcedBelowTheMinimumVersionOrWhenTheServerSaysSo() throws Exception {
        // Rows are {latest, minimum, flag}: the first forces the update through a minimum of
        // 3.0.5, the second through flag 1.
        String[][] forced = {{"3.1.0", "3.0.5", "0"}, {"3.0.3", "3.0.0", "1"}};
        for (String[] version : forced) {
            StubServerRule.get().content.setAppVersion(version[0], version[1], version[2]);
            UpdateDialogFragment dialog = updateDialogOf(openMain());
            assertFalse(dialog.isCancelable());
            assertEquals(View.GONE, dialog.getView().findViewById(R.id.update_close_img).getVisibility());
            // Dismisses and idles so the dialog is gone before the next row's version is set.
            dialog.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
