/*
 * Runs a BaseTask subclass under Robolectric against the local gateway held by StubServerRule and
 * checks both outcomes. The success test registers a handler that records the incoming request and
 * answers with the bill found by its token. It then checks that the parsed answer reaches
 * onSuccess and that the request carried the token, a non-empty sign and the basic settings. The
 * failure test points the task at a closed port to get the network-busy code and its toast. It
 * then points it at a handler whose failing answer sets error_show_mode; that answer must reach
 * the merchant listener without the field.
 */
package com.garlevel.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garlevel.base.model.ReturnInfo;
import com.garlevel.gateway.PayGateway;
import com.google.gson.JsonObject;
import com.talveza.artifact.stub.StubServerRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

/** A gateway request as the SDK's tasks make it: signed, sealed, the 444444 key exchange, the answer parsed. */
@RunWith(RobolectricTestRunner.class)
public class BaseTaskTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /** The SDK's task shape: basic items added, the request sent to one gateway path. */
    static class GatewayTask extends BaseTask {
        final String path;
        JSONObject success;
        JSONObject fail;

        GatewayTask(String path) {
            super(RuntimeEnvironment.getApplication());
            this.path = path;
        }

        @Override
        protected JSONObject doInBackground(JSONObject... params) {
            // Common items go into the same params object before request sends it to the path.
            getBaseItem(params[0]);
            return request(params[0], path);
        }

        @Override
        public void onSuccess(JSONObject resultObj) {
            success = resultObj;
        }

        @Override
        public void onFail(JSONObject resultObj) {
            fail = resultObj;
            // super still runs, so the base failure handling checked below, the toast or the
            // merchant listener, still happens.
            super.onFail(resultObj);
        }
    }

    /**
     * The request params carry only the token; the task adds the rest.
     */
    private static JSONObject token(String token) throws Exception {
        return new JSONObject().put("token", token);
    }

    @Test
    public void requestReachesTheGatewayOpenedAndSigned() throws Exception {
        PayGateway gateway = StubServerRule.get().gateway;
        JsonObject[] seen = new JsonObject[1];
        // The handler keeps the decoded request for the later assertions and answers ok with the
        // bill's order number and amount.
        gateway.handle("test/bill", req -> {
            seen[0] = req;
            PayGateway.Bill bill = gateway.bill(PayGateway.str(req, "token"));
            JsonObject res = PayGateway.ok();
            res.addProperty("no_order", bill.noOrder);
            res.addProperty("money_order", bill.moneyOrder);
            return res;
        });
        // createBill registers a bill and returns the token the handler looks it up by.
        String token = gateway.createBill("13900000001", "R20260101001", "100.00", "加油卡充值");
        // GlobalInfo holds SDK state shared across tests, so it is reset before each setup.
        GlobalInfo.clear();
        GlobalInfo.setType(1); // the checkstands pay in the production environment
        // The token also travels in the gateway URL's query.
        ConfigConstants.setGatewayUrl(StubServerRule.get().url() + "/gateway/pay?token=" + token);

        GatewayTask task = new GatewayTask("test/bill");
        task.execute(token(token));
        // The task completes asynchronously, so the test polls until either callback has fired.
        StubServerRule.waitUntil(() -> task.success != null || task.fail != null);

        // The assertion message prints the failure object if one arrived.
        assertNull(String.valueOf(task.fail), task.fail);
        assertEquals("R20260101001", task.success.getString("no_order"));
        assertEquals("100.00", task.success.getString("money_order"));
        assertEquals(token, PayGateway.str(seen[0], "token"));
        assertFalse(PayGateway.str(seen[0], "sign").isEmpty());
        assertTrue(PayGateway.str(seen[0], "basicSettingDomain").contains("os_sdk"));
    }

    @Test
    public void failuresToastOrReturnToTheMerchant() throws Exception {
        // gateway down: the network-busy code, shown as a toast
        int port;
        // Binding port 0 picks a free port. Closing the socket right away leaves nothing listening
        // there, so the connection fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        GlobalInfo.clear();
        ConfigConstants.setGatewayUrl("http://127.0.0.1:" + port + "/gateway/pay?token=t1");
        GatewayTask down = new GatewayTask("test/bill");
        down.execute(token("t1"));
        StubServerRule.waitUntil(() -> down.fail != null);
        assertEquals(ReturnInfo.CODE1007.retCode, down.fail.getString("ret_code"));
        assertEquals(ReturnInfo.CODE1007.retMsg, ShadowToast.getTextOfLatestToast());

        // an answer the gateway marks for the merchant goes to the merchant's listener
        StubServerRule.get().gateway.handle("test/refuse", req -> {
            JsonObject res = PayGateway.fail("1008", "订单已失效");
            res.addProperty("error_show_mode", "1");
            return res;
        });
        JSONObject[] merchant = new JSONObject[1];
        // The listener records what the SDK passes back to the merchant.
        GlobalInfo.setListener(result -> merchant[0] = result);
        ConfigConstants.setGatewayUrl(StubServerRule.get().url() + "/gateway/pay?token=t2");
        GatewayTask refused = new GatewayTask("test/refuse");
        refused.execute(token("t2"));
        StubServerRule.waitUntil(() -> merchant[0] != null);
        assertEquals("1008", merchant[0].getString("ret_code"));
        // The display flag is stripped before the answer reaches the merchant.
        assertFalse(merchant[0].has("error_show_mode"));
    }
}
