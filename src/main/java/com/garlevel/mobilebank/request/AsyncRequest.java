/*
 * Base for gateway-payment background requests. The path is fixed at construction, defaulting to
 * PATH_PAY. doInBackground runs getBaseItem and then request on the first parameter only.
 */
package com.garlevel.mobilebank.request;

import android.content.Context;

import com.garlevel.base.BaseTask;

import org.json.JSONObject;

/**
 * 网关支付的异步请求：默认请求下单接口获取银行网关信息.
 * 
 */
public abstract class AsyncRequest extends BaseTask {
    /** 网关支付初始化接口 */
    public static final String PATH_INIT = "mobilebank/init";
    /** 网关支付下单接口 */
    public static final String PATH_PAY = "mobilebank/pay";

    private String path;

    public AsyncRequest(Context context, int stringID) {
        this(context, stringID, PATH_PAY);
    }

    public AsyncRequest(Context context, int stringID, String path) {
        super(context, stringID);
        this.path = path;
    }

    @Override
    protected JSONObject doInBackground(JSONObject... params) {
        // Only params[0] is used; calling with no arguments throws ArrayIndexOutOfBoundsException.
        getBaseItem(params[0]);
        return request(params[0], path);
    }

    /**
     * Empty, so subclasses such as InitCallback can call super.onSuccess without side effects.
     */
    @Override
    public void onSuccess(JSONObject jsonObj) {

    }
}
