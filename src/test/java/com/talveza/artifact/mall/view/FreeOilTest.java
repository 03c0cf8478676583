/*
 * Both tests use MallSteps to sign in a user with 100 points and a default address, then open the
 * screen and wait until the stub server's goods and address replies are shown. They then tap
 * through to MallActualCheckStandActivity, whose order is read back from the stub server by the id
 * extra the checkstand received. A refusal, whether a second claim or the rules box left
 * unchecked, shows as a toast and opens no new screen.
 */
package com.talveza.artifact.mall.view;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.talveza.artifact.R;
import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.home.view.RechargePackageActivity;
import com.talveza.artifact.mine.view.WebActivity;
import com.talveza.artifact.stub.Accounts;
import com.talveza.artifact.stub.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.talveza.artifact.mall.view.MallSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Free oil cards: claiming one (FreeReceiveOilActivity, postage only, one per user) and the oil card form
 * (OilCardForActivity) with its rules page and a recharge package.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeOilTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void claimFreeOilCardOncePerUser() throws Exception {
        Accounts.User user = signIn(100);
        addAddress(user);
        FreeReceiveOilActivity claim = Robolectric.buildActivity(FreeReceiveOilActivity.class).setup().get();
        // Waits for both replies, the goods name and the address name stored by addAddress,
        // because either may arrive first.
        StubServerRule.waitUntil(() -> text(claim, R.id.oil_name1_tv).equals("中国石油加油卡") && text(claim, R.id.name_tv).equals("张三"));
        tap(claim, R.id.sy_rl);
        tap(claim, R.id.buy_btn);

        MallActualCheckStandActivity stand = next(claim, MallActualCheckStandActivity.class);
        assertEquals("中国石油加油卡", order(stand.getIntent().getStringExtra("id")).getGoodsName());
        // Only the postage is charged for the free card, so the order's money is 10.00.
        assertEquals("10.00", order(stand.getIntent().getStringExtra("id")).getMoney());

        // The first tap already created an order for this user, so the same tap now ends in the
        // one-per-user toast.
        tap(claim, R.id.buy_btn);
        StubServerRule.waitUntil(() -> "每位用户限领一张".equals(ShadowToast.getTextOfLatestToast()));
        // getNextStartedActivity pops the queue, and next() already took the checkstand intent, so
        // null means the second tap started nothing.
        assertNull(shadowOf(claim).getNextStartedActivity());
    }

    @Test
    public void oilCardFormWithRulesAndPackage() throws Exception {
        Accounts.User user = signIn(100);
        addAddress(user);
        OilCardForActivity form = Robolectric.buildActivity(OilCardForActivity.class).setup().get();
        StubServerRule.waitUntil(() -> text(form, R.id.name_tv).equals("张三"));

        tap(form, R.id.tvRule);
        WebActivity rules = next(form, WebActivity.class);
        WebView web = rules.findViewById(R.id.webView);
        // The rules link opens WebActivity on UrlConfig.GET_THE_RULES.
        assertEquals(UrlConfig.GET_THE_RULES, shadowOf(web).getLastLoadedUrl());

        tap(form, R.id.butCommit);
        // While cbRule is unchecked, commit is refused with a toast.
        assertEquals("请同意领取规则", ShadowToast.getTextOfLatestToast());
        ((CheckBox) form.findViewById(R.id.cbRule)).setChecked(true);
        tap(form, R.id.llPaymentScheme);
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(RechargePackageActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("back", pick.getStringExtra("back"));
        Intent chosen = new Intent().putExtra("goodsId", "P3").putExtra("stagesAmt", "100").putExtra("money", "285")
                .putExtra("redPackageId", "").putExtra("redPackageName", "")
                .putExtra("discount", "9.5").putExtra("postage", 10.0).putExtra("isFree", "1");
        // receiveResult delivers the chosen package as if RechargePackageActivity had finished
        // with FOR_OIL_CARD_OK; the total 295 is money 285 plus postage 10.0.
        shadowOf(form).receiveResult(pick, OilCardForActivity.FOR_OIL_CARD_OK, chosen);
        assertEquals("295", text(form, R.id.tvTotalPrice));

        tap(form, R.id.butCommit);
        Activity stand = next(form, MallActualCheckStandActivity.class);
        // The chosen package P3 shows up in the order's goods name after the card's own name.
        assertEquals("中国石化加油卡+3个月套餐", order(stand.getIntent().getStringExtra("id")).getGoodsName());
    }
}
