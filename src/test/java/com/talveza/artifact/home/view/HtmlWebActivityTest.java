/*
 * Exercises the app's web pages. These checks cover the URL each page loads with the login token,
 * the JavaScript bridge's token JSON, and the share dialog. They also cover how the WebViewClient
 * decides to open native screens, based on a pageAct query parameter and on login state.
 * homeBannerPage gets a real page Intent by clicking the home banner. follow feeds a synthetic
 * main-frame request to the client the activity installed and returns its decision. Tests that
 * check started activities read them in order, because each getNextStartedActivity call takes the
 * next one from Robolectric's queue.
 */
package com.talveza.artifact.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.home.view.fragment.HtmlYaoWebActivity;
import com.talveza.artifact.login.view.MainActivity;
import com.talveza.artifact.login.view.RegisterOrLoginActivity;
import com.talveza.artifact.mine.view.SuggestActivity;
import com.talveza.artifact.stub.Accounts;
import com.talveza.artifact.stub.StubServerRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

/** The web pages the app opens: the address they load, the JS bridge, their share button and the pages they jump to. */
@RunWith(RobolectricTestRunner.class)
public class HtmlWebActivityTest {

    /**
     * Supplies the stub server, whose url() builds the page and link addresses below.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /** The page the home tab's first banner opens, with the extras the banner passes. */
    private static Intent homeBannerPage() throws Exception {
        // The home screen is built fully so that its banner loads and fills its pager from the
        // stub server.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The banner's first child is the pager that holds one child view per banner page.
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        StubServerRule.waitUntil(() -> {
            // Each poll advances the main looper by 20 ms so the banner's posted work runs;
            // without it, the pager would never get children.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return pager.getChildCount() > 0;
        });
        pager.getChildAt(0).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static Accounts.User login() throws Exception {
        // Creates a fresh user and logs it in, so each test has its own token and phone.
        return StubServerRule.logIn(StubServerRule.newUser());
    }

    /** A link the page follows, as WebView hands it to the client. */
    private static boolean follow(WebView web, String url) {
        // The request mimics a user-tapped GET on the main frame with no redirect and no headers.
        // Only getUrl carries test data.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
        // The client the activity set on the WebView is called directly. A true result means the
        // app handled the link itself, and false means WebView loads it.
        WebViewClient client = shadowOf(web).getWebViewClient();
        return client.shouldOverrideUrlLoading(web, request);
    }

    @Test
    public void loadsPageWithTokenSharesAndOpensSuggestions() throws Exception {
        // Logging in before the page opens puts the user's token into the loaded URL.
        Accounts.User user = login();
        Intent intent = homeBannerPage();
        assertEquals(HtmlWebActivity.class.getName(), intent.getComponent().getClassName());
        HtmlWebActivity page = Robolectric.buildActivity(HtmlWebActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webView);
        // The URL is htmlUrl plus "?wap=android&token=" and the token. For htmlUrl ".../a.html"
        // and token "t", that gives ".../a.html?wap=android&token=t".
        assertEquals(intent.getStringExtra("htmlUrl") + "?wap=android&token=" + user.getToken(),
                shadowOf(web).getLastLoadedUrl());

        // The bridge object registered under the name "android" returns a JSON string with the
        // logged-in token and phone.
        JSONObject token = new JSONObject(((HtmlWebActivity.JavaMethod) shadowOf(web).getJavascriptInterface("android")).getToken());
        assertEquals(user.getToken(), token.getString("token"));
        assertEquals(user.phone, token.getString("phone"));

        // The share button opens a dialog whose first option closes it. The test expects the
        // "分享失败" toast after that.
        page.findViewById(R.id.right_ll).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.dialog_one_tv).performClick();
        assertFalse(share.isShowing());
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        // A link with pageAct=5 is intercepted and opens SuggestActivity while the page stays
        // open.
        assertTrue(follow(web, server.get().url() + "/hykweb/index/InviteActive.html?pageAct=5"));
        assertEquals(SuggestActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertFalse(page.isFinishing());
        // A link without pageAct is not intercepted, so WebView loads the help page itself.
        assertFalse(follow(web, server.get().url() + "/hykweb/index/help.html"));
        assertTrue(follow(web, server.get().url() + "/hykweb/index/InviteActive.html?pageAct=3"));
        assertEquals(RechargeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void pageJumpsNeedLoginAndPagesWithoutShareHaveNoButton() throws Exception {
        // An empty user id counts as logged out for the page's token and its jump checks.
        BaseApplication.getInstance().setUserId("");
        Intent intent = new Intent(BaseApplication.getInstance(), HtmlWebActivity.class)
                .putExtra("title", "帮助中心").putExtra("htmlUrl", server.get().url() + "/hykweb/index/help.html");
        HtmlWebActivity page = Robolectric.buildActivity(HtmlWebActivity.class, intent).setup().get();
        // This Intent has only title and htmlUrl, with no share extras, and the share button is
        // hidden.
        assertEquals(View.GONE, page.findViewById(R.id.right_ll).getVisibility());
        WebView web = page.findViewById(R.id.webView);
        // When logged out, the token parameter is still appended but empty.
        assertEquals(intent.getStringExtra("htmlUrl") + "?wap=android&token=", shadowOf(web).getLastLoadedUrl());
        // The host is irrelevant here. With pageAct=5 and no login, the page sends the user to
        // RegisterOrLoginActivity instead of SuggestActivity, and it does not finish.
        assertTrue(follow(web, "http://127.0.0.1/x.html?pageAct=5"));
        assertEquals(RegisterOrLoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertFalse(page.isFinishing());
    }

    @Test
    public void invitePageSharesFromItsButton() throws Exception {
        Accounts.User user = login();
        // the extras the home tab's "invite friends" item passes
        String root = server.get().url();
        // HtmlYaoWebActivity receives share title, subtitle and a share URL carrying the user's
        // token.
        Intent intent = new Intent(BaseApplication.getInstance(), HtmlYaoWebActivity.class)
                .putExtra("title", "邀请好友").putExtra("htmlUrl", root + "/hykweb/index/InviteActive.html")
                .putExtra("shareTitle", "帮助好友组队加油").putExtra("shareSonTitle", "注册送积分")
                .putExtra("shareUrl", root + "/hykweb/index/friendreg.html?token=" + user.getToken());
        HtmlYaoWebActivity page = Robolectric.buildActivity(HtmlYaoWebActivity.class, intent).setup().get();
        // The add button opens the share dialog, and its second option also ends in the "分享失败"
        // toast.
        page.findViewById(R.id.add_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_two_tv).performClick();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }
}
