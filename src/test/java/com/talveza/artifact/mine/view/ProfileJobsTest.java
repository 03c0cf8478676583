/*
 * Drives the profile and points screens under Robolectric, with StubServerRule's server answering
 * their requests. The first test reaches MineCenterActivity from the mine tab's llSetting row and
 * checks the masked phone. It waits for the invitation code, then clicks the settings, address, QR
 * code and logout rows, reading each started intent. The second test gives a new user a -30 points
 * change, then checks the total, the two rows in order, and the rule and mall links.
 */
package com.talveza.artifact.mine.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.login.view.MainActivity;
import com.talveza.artifact.stub.Accounts;
import com.talveza.artifact.stub.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Profile from the mine tab (account, inviter code, settings and address rows, the QR code, logout), and points. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Clicks the view with this id, runs whatever the click posted on the main looper, then takes
     * the next intent the centre started; getNextStartedActivity removes it, so each call sees
     * only the intent its own click started, or null if there was none.
     */
    private static Intent click(MineCenterActivity center, int id) {
        center.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(center).getNextStartedActivity();
    }

    @Test
    public void profileShowsTheAccountAndOpensItsPages() throws Exception {
        Accounts.User user = StubServerRule.newUser();
        Intent intent = MineTab.click(MineTab.open(user), R.id.llSetting);
        assertEquals(MineCenterActivity.class.getName(), intent.getComponent().getClassName());
        MineCenterActivity center = Robolectric.buildActivity(MineCenterActivity.class, intent).setup().get();
        // An 11-digit number from newPhone, such as 13900000001, shows as 139****0001: the first
        // three digits, four stars, then everything from index 7.
        assertEquals(user.phone.substring(0, 3) + "****" + user.phone.substring(7), center.phoneTv.getText().toString());
        // invitationTv reads "--" until the profile answer arrives; the QR check below builds its
        // expected path from the code shown here, so it must have loaded first.
        StubServerRule.waitUntil(() -> !"--".equals(center.invitationTv.getText().toString()));

        assertEquals(AppSettingActivity.class.getName(), click(center, R.id.set_ll).getComponent().getClassName());
        assertEquals(AddressListActivity.class.getName(), click(center, R.id.address_edt).getComponent().getClassName());

        // the invitation QR code: the page loads the picture the profile names
        Intent qr = click(center, R.id.my_img_code_ll);
        assertEquals(MineImgCodeActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("/img/qrcode_" + center.invitationTv.getText() + ".png", qr.getStringExtra("qrcode"));
        MineImgCodeActivity code = Robolectric.buildActivity(MineImgCodeActivity.class, qr).setup().get();
        // The view first shows the no_square_banner placeholder; the wait ends once a drawable
        // with a different intrinsic width has replaced it.
        int placeholderWidth = ContextCompat.getDrawable(code, R.mipmap.no_square_banner).getIntrinsicWidth();
        StubServerRule.waitUntil(() -> {
            Drawable d = code.mineCodeImg.getDrawable();
            return d != null && d.getIntrinsicWidth() != placeholderWidth;
        });

        click(center, R.id.exit_btn);
        assertFalse(BaseApplication.getInstance().isLogin());
        assertTrue(center.isFinishing());
    }

    @Test
    public void pointsShowTheTotalAndEachChange() throws Exception {
        Accounts.User user = StubServerRule.newUser();
        // New users already have a +100 change, as the second row shows, so this -30 change leaves
        // a total of 100 - 30 = 70.
        StubServerRule.get().wallet.addPoints(user, -30, "积分兑换");
        // Only the token is stored here, unlike logIn, which also stores the phone.
        BaseApplication.getInstance().setUserId(user.getToken());
        // nothing in this version opens the points screen: it is started by intent
        MineIntegralActivity points = Robolectric.buildActivity(MineIntegralActivity.class).setup().get();
        RecyclerView rv = points.rvIntegralUsageRecord;
        StubServerRule.waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("70", points.tvIntegral.getText().toString());
        // A RecyclerView has no child views until it is measured and laid out; a 1080×1920 layout
        // leaves room for both rows, with the newest (-30) first.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        assertEquals("积分兑换", ((TextView) rv.getChildAt(0).findViewById(R.id.tvGetInfo)).getText().toString());
        assertEquals("-30", ((TextView) rv.getChildAt(0).findViewById(R.id.tvIntegral)).getText().toString());
        assertEquals("+100", ((TextView) rv.getChildAt(1).findViewById(R.id.tvIntegral)).getText().toString());

        points.findViewById(R.id.right_ll).performClick();
        Intent rule = shadowOf(points).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), rule.getComponent().getClassName());
        assertTrue(rule.getStringExtra("url").endsWith("/hykweb/index/integralRule.html"));
        points.findViewById(R.id.tvShopping).performClick();
        Intent mall = shadowOf(points).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mall.getComponent().getClassName());
        assertEquals(2, mall.getIntExtra("targetTab", 0));
        assertTrue(points.isFinishing());
    }
}
