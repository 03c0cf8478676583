package com.talveza.artifact.home.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.talveza.artifact.R;
import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.common.utils.Utils;
import com.talveza.artifact.login.view.MainActivity;
import com.talveza.artifact.stub.Accounts;
import com.talveza.artifact.stub.StubServerRule;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 充值测试: 登录的新用户, 经应用的接口添加油卡、兑换余额, 首页, 等待下一个页面
 */
final class RechargeTestSupport {

    static final String CARD_NO = "1000113200012345678";
    private static int rechargeCards;

    /** A new user, logged in in the app, with one Sinopec card when withCard. */
    static Accounts.User login(boolean withCard) throws Exception {
        Accounts.User u = StubServerRule.newUser();
        BaseApplication.getInstance().setUserId(u.getToken());
        if (withCard) {
            call("cardNum", CARD_NO, "name", "张三", "phone", u.phone, "oilType", "0");
        }
        return u;
    }

    /** Puts money on the logged-in user's balance with a recharge card. */
    static void addBalance(double amount) throws Exception {
        String no = "77" + String.format("%08d", ++rechargeCards);
        StubServerRule.get().wallet.addRechargeCard(no, "654321", amount);
        call("caredno", no, "password", "654321");
    }

    private static void call(String... keysAndValues) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getUserId_2());
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        BaseModel[] result = new BaseModel[1];
        MyObserver<BaseModel> observer = new MyObserver<BaseModel>() {
            @Override
            public void onNext(BaseModel model) {
                result[0] = model;
            }
        };
        if (map.containsKey("cardNum")) {
            NetWorks.getInstance().getAddOil(context, map, observer);
        } else {
            NetWorks.getInstance().getBalanceRecharge(context, map, observer);
        }
        StubServerRule.waitUntil(() -> result[0] != null);
        assertEquals(result[0].getMsg(), 200, result[0].getCode());
    }

    /** The app's main screen on the home tab, once its package lists are shown. */
    static MainActivity home() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView packages = main.findViewById(R.id.rvOilSetMeal);
        StubServerRule.waitUntil(() -> packages.getChildCount() > 0);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the home page's own pop-ups
        }
        return main;
    }

    /** The next screen the activity starts (waiting for the network). */
    static Intent next(Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        StubServerRule.waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Clicks a view as a person does: not in the same frame as the last click (ButterKnife drops those until
     * the main looper runs; a click of an earlier test may have left it off when that test's looper was reset)
     * nor within a second of it (Utils.isFastClick drops those).
     */
    static void tap(View view) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        StubServerRule.freshClicks();
        view.performClick();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private RechargeTestSupport() {
    }
}
