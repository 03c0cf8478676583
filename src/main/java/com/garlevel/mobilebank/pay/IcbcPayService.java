/*
 * Drives a payment through the bank's pay SDK and converts what it leaves behind into a result
 * object. onGatewayReady clears handled, handledInWap and two static PayResultHandler fields. It
 * then copies five tranData fields into an SDK request object and passes it to the lazily created
 * API object. Afterwards isInstalled decides which of handled or handledInWap is set. getPayResult
 * answers LE0002 for the WAP route; for the app route it reads the two static fields again.
 * checkEnv reports whether the SDK class can be loaded.
 */
package com.garlevel.mobilebank.pay;

import android.content.Context;
import android.util.Log;

import com.icbc.pay.PayResultHandler;
import com.icbc.paysdk.ICBCAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class IcbcPayService extends BasePayment {

    private ICBCAPI api;
    private boolean handledInWap = false;
    /**
     * Created together with api on the first getPayApi call. While this is null, api has not been
     * created yet.
     */
    private com.icbc.a.a icbcFactory;

    public IcbcPayService(Context c, String pf) {
        super(c, pf);
    }

    private ICBCAPI getPayApi() {
        if (icbcFactory == null) {
            icbcFactory = new com.icbc.a.a();
            api = icbcFactory.a(context);

            // The two static host fields are assigned only on first creation, before api is
            // returned to the caller.
            com.icbc.paysdk.a.a.c = "https://b2c.icbc.com.cn";
            com.icbc.paysdk.a.a.d = "https://mywap2.icbc.com.cn";
        }

        return api;

    }

    @Override
    public void onGatewayReady(JSONObject JOrder, String url, JSONObject tranData) {
        super.onGatewayReady(JOrder, url, tranData);
        // Both flags and both static fields are reset before each request, so a previous payment's
        // outcome cannot leak into this one's result.
        handled = false;
        handledInWap = false;
        PayResultHandler.c = null;
        PayResultHandler.b = null;
        com.icbc.paysdk.c.b payRequest = new com.icbc.paysdk.c.b();
        payRequest.a(tranData.optString("interfaceName"));
        payRequest.b(tranData.optString("interfaceVersion"));
        payRequest.c(tranData.optString("tranData"));
        payRequest.d(tranData.optString("merSignMsg"));
        payRequest.e(tranData.optString("merCert"));
        getPayApi().a(context, payRequest);
        // The route flag is set after the request has been handed over. Exactly one of the two
        // flags ends up true.
        if (isInstalled()) {
            handled = true;
        } else {
            handledInWap = true;
        }

    }

    @Override
    public boolean isInstalled() {

        String url = null;
        try {
            // Any exception counts as not installed. The method returns true only when this call
            // yields a non-null value.
            url = new com.icbc.paysdk.d.b().c(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url != null;
    }

    @Override
    public boolean checkEnv() {
        // Uses Class.forName to test for the class, so it returns false when the SDK jar is not on
        // the classpath.
        String jarClassName = "com.icbc.a.a";
        boolean result = true;
        try {
            Class.forName(jarClassName);

        } catch (ClassNotFoundException e) {
            Log.d("MobileICBC", "checkEnv: ICBCJar Not Found");
            result = false;
        }

        return result;
    }

    @Override
    public JSONObject getPayResult() {
        if (!handled && !handledInWap) {
            return null;
        }
        try {

            if (handledInWap) {
                String ret = "{'ret_code':'LE0002','ret_msg':'交易在WAP中处理完成'}";
                JSONObject j = new JSONObject(ret);
                return j;
            } else {
                // The error field wins when set, giving LE1001 even if the ok field is also set.
                // With only the ok field set, a status of 1 gives LE0000, 4 gives LE1006 and any
                // other value gives LE1001. Neither field set gives LE1006.
                com.icbc.paysdk.c.d errorResult = PayResultHandler.c;
                com.icbc.paysdk.c.c okResult = PayResultHandler.b;
                String ret = null;
                if (errorResult == null && okResult == null) {
                    // 用户取消了付款
                    ret = "{'ret_code':'LE1006','ret_msg':'用户中途取消支付操作'}";

                } else if (errorResult != null) {
                    // 支付失败
                    ret = "{'ret_code':'LE1001','ret_msg':'支付处理失败!'}";
                } else if (okResult != null) {
                    String status = okResult.a();

                    if (status.equals("1")) {// 支付成功
                        ret = "{'ret_code':'LE0000','ret_msg':'用户操作完成，请通过轮询查询方式获取订单支付结果'}";
                    } else if (status.equals("4")) {// 用户中途取消
                        ret = "{'ret_code':'LE1006','ret_msg':'用户中途取消支付操作'}";
                    } else {
                        ret = "{'ret_code':'LE1001','ret_msg':'支付处理失败!'}";
                    }
                }

                JSONObject j = new JSONObject(ret);

                return j;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }


}
