package com.talveza.artifact.mall.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.mall.model.MallDetailsModel;
import com.talveza.artifact.mall.model.MallOrderCheckStandModel;
import com.talveza.artifact.stub.Accounts;
import com.talveza.artifact.stub.StubServerRule;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.talveza.artifact.stub.StubServerRule.call;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the mall tests share: a signed-in user with points and an address, replies of the app's own
 * network calls, and following the screen a tap opens.
 */
public final class MallSteps {

    private MallSteps() {
    }

    /** A new account with exactly these points, signed in on the app. */
    public static Accounts.User signIn(long points) throws Exception {
        Accounts.User user = StubServerRule.newUser();
        StubServerRule.get().wallet.addPoints(user, points - user.getPoint(), "测试");
        BaseApplication.getInstance().setUserId(user.getToken());
        return user;
    }

    /** Gives the user a default delivery address (as the address screen saves it). */
    public static void addAddress(Accounts.User user) throws Exception {
        BaseModel saved = call((m, o) -> NetWorks.getInstance().getAddressAdd(RuntimeEnvironment.getApplication(), m, o),
                "token", user.getToken(), "name", "张三", "phone", "13800000000", "address", "杭州市西湖路1号", "isDefault", "1");
        assertEquals(200, saved.getCode());
    }

    /** A good's record as the details screen receives it. */
    public static MallDetailsModel.MallDetails goods(String id) throws Exception {
        MallDetailsModel model = call((m, o) -> NetWorks.getInstance().getMallDetails(RuntimeEnvironment.getApplication(), m, o), "id", id);
        return model.getJysqMallGoods();
    }

    /** An order as the checkstand receives it. */
    public static MallOrderCheckStandModel.MallOrder order(String id) throws Exception {
        MallOrderCheckStandModel model = call((m, o) -> NetWorks.getInstance().getLookMallOrder(RuntimeEnvironment.getApplication(), m, o), "id", id);
        return model.getMallOrder();
    }

    /** The size sheet as the details screen opens it for this good. */
    public static GoodsSizeActivity sizeSheet(String id, String type, String goodsPoint) throws Exception {
        return sizeSheet(id, type, goodsPoint, "0", 0.0, 0.0);
    }

    /** The size sheet as the details screen opens it for a good priced partly in points. */
    public static GoodsSizeActivity sizeSheet(String id, String type, String goodsPoint, String dePoint,
                                              double deAmout, double prices) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsSizeActivity.class)
                .putExtra("HykMallGoods", goods(id)).putExtra("Type", type).putExtra("goodsPoint", goodsPoint)
                .putExtra("dePoint", dePoint).putExtra("deAmout", deAmout).putExtra("prices", prices);
        return Robolectric.buildActivity(GoodsSizeActivity.class, intent).setup().get();
    }

    /** The order form the size sheet opens for a physical good. */
    public static MallActualActivity orderForm(String id, String type, String goodsPoint) throws Exception {
        GoodsSizeActivity size = sizeSheet(id, type, goodsPoint);
        tap(size, R.id.sure_btn);
        return next(size, MallActualActivity.class);
    }

    /** The checkstand of a new order for a cash-priced physical good, delivered to the user's address. */
    public static MallActualCheckStandActivity cashCheckStand() throws Exception {
        Accounts.User user = signIn(100);
        addAddress(user);
        MallActualActivity form = orderForm("M1", "0", "0");
        StubServerRule.waitUntil(() -> text(form, R.id.name_tv).equals("张三"));
        tap(form, R.id.buy_btn);
        MallActualCheckStandActivity stand = next(form, MallActualCheckStandActivity.class);
        StubServerRule.waitUntil(() -> !text(stand, R.id.time_tv).isEmpty());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return stand;
    }

    /** Waits for the screen this one opens and starts it with the intent it was given. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) throws Exception {
        Intent[] started = new Intent[1];
        StubServerRule.waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(cls, started[0]).setup().get();
    }

    /** Lays the screen out at phone size so its lists make their rows. */
    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** A tap on the view; idles the main looper after it, as ButterKnife's click debouncing waits for that. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A finger put down on the view (the quantity buttons act on the press). */
    public static void press(Activity activity, int id) {
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0);
        activity.findViewById(id).dispatchTouchEvent(down);
        down.recycle();
    }
}
