/*
 * Base for gateway calls. On the background thread it takes the first JSON parameter, passes it to
 * getBaseItem and then to request with the path chosen at construction, and returns the response.
 * Subclasses differ mainly in the path they pass and in what their onSuccess does with the result.
 */
package com.garlevel.securepay.token.net;

import android.content.Context;

import com.garlevel.base.BaseTask;

import org.json.JSONObject;

/**
 * 网关请求任务: 附加设备信息后签名加密发送, 默认为支付接口
 */
public abstract class BaseNetworkTask extends BaseTask {

    /** 支付接口 */
    protected static final String PATH_PAY = "bankcardpay";

    private final String path;

    /**
     * Public constructor for tasks that use the default payment path.
     */
    public BaseNetworkTask(Context context, String message) {
        this(context, message, PATH_PAY);
    }

    protected BaseNetworkTask(Context context, String message, String path) {
        super(context, message);
        this.path = path;
    }

    @Override
    protected JSONObject doInBackground(JSONObject... params) {
        // At least one parameter is required, because an empty varargs array throws
        // ArrayIndexOutOfBoundsException here.
        JSONObject param = params[0];
        // Called before request, so whatever it adds to param goes out in the same call.
        getBaseItem(param);
        return request(param, path);
    }

    /**
     * Empty by default, so tasks that need no result handling need not override it.
     */
    @Override
    public void onSuccess(JSONObject resultObj) {
    }
}
