package com.talveza.artifact.common.net;

import android.app.Application;
import android.content.Context;

import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.login.model.LoginModel;
import com.talveza.artifact.mall.model.MallOrderCheckStandModel;
import com.talveza.artifact.mall.model.MallOrderModel;
import com.talveza.artifact.mall.model.WXPayModel;
import com.talveza.artifact.stub.Accounts;
import com.talveza.artifact.stub.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.talveza.artifact.stub.StubServerRule.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's network layer (NetWorks, its models) against the backend stand-in: the rules the login
 * and points-mall jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetWorksStubServerTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void registersWithTheSmsCodeThenLogsInWithThePassword() throws Exception {
        NetWorks net = NetWorks.getInstance();
        String phone = StubServerRule.newPhone();
        BaseModel check = call((m, o) -> net.checkPhone(context, m, o), "phone", phone);
        assertEquals(402, check.getCode());

        BaseModel sent = call((m, o) -> net.getRegisterCode(context, m, o), "phone", phone, "type", "1");
        assertEquals(200, sent.getCode());
        LoginModel early = call((m, o) -> net.getRegister(context, m, o), "phone", phone, "password", "abcd1234");
        assertNotEquals("registering needs the checked code", 200, early.getCode());
        String code = StubServerRule.get().accounts.lastSmsCode(phone);
        BaseModel wrongCode = call((m, o) -> net.checkPhoneCode(context, m, o), "phone", phone, "userCode", code.equals("000000") ? "111111" : "000000");
        assertNotEquals(200, wrongCode.getCode());
        BaseModel rightCode = call((m, o) -> net.checkPhoneCode(context, m, o), "phone", phone, "userCode", code);
        assertEquals(200, rightCode.getCode());

        LoginModel registered = call((m, o) -> net.getRegister(context, m, o), "phone", phone, "password", "abcd1234");
        assertEquals(200, registered.getCode());
        assertEquals(phone, registered.getPhone());
        assertTrue("MainActivity shows its popup only for tokens longer than 50", registered.getToken().length() > 50);
        check = call((m, o) -> net.checkPhone(context, m, o), "phone", phone);
        assertEquals(200, check.getCode());

        LoginModel wrong = call((m, o) -> net.goLogin(context, m, o), "phone", phone, "password", "abcd12345");
        assertNotEquals(200, wrong.getCode());
        LoginModel login = call((m, o) -> net.goLogin(context, m, o), "phone", phone, "password", "abcd1234");
        assertEquals(200, login.getCode());
        assertNotEquals(registered.getToken(), login.getToken());
    }

    @Test
    public void pointsOrderIsPaidWithPointsAndRefusedWhenTooFew() throws Exception {
        NetWorks net = NetWorks.getInstance();
        Accounts.User user = StubServerRule.newUser();
        StubServerRule.get().wallet.addPoints(user, 500, "test");
        String token = user.getToken();

        MallOrderModel order = call((m, o) -> net.getMallOrder(context, m, o), "token", token, "goodsId", "M3", "num", "1");
        assertEquals(200, order.getCode());
        String id = order.getJysqMallOrder().getId();
        MallOrderCheckStandModel look = call((m, o) -> net.getLookMallOrder(context, m, o), "id", id);
        assertEquals(0, Double.parseDouble(look.getMallOrder().getMoney()), 0);
        assertEquals(500, look.getMallOrder().getMallPoint());

        WXPayModel paid = call((m, o) -> net.getPointPay(context, m, o), "token", token, "channal", "0", "mallGoodsId", id);
        assertEquals(200, paid.getCode());
        assertEquals(100, user.getPoint());
        MallOrderCheckStandModel after = call((m, o) -> net.getLookMallOrder(context, m, o), "id", id);
        assertEquals("2", after.getMallOrder().getStatus());
        WXPayModel again = call((m, o) -> net.getPointPay(context, m, o), "token", token, "channal", "0", "mallGoodsId", id);
        assertNotEquals(200, again.getCode());

        MallOrderModel tooFew = call((m, o) -> net.getMallOrder(context, m, o), "token", token, "goodsId", "M3", "num", "1");
        assertNotEquals(200, tooFew.getCode());
    }
}
