/*
 * Base for presenters that call NetService directly through Retrofit rather than through NetWorks.
 * The constructor builds the service with a Gson converter against ServiceConfig's root URL.
 * CallBackAdapter routes each JiFenjavabean reply to the subclass: successful responses go to
 * parseJson, and failed status codes and transport failures go to showError.
 */
package com.talveza.artifact.mine.presenter;

import com.talveza.artifact.common.ServiceConfig;
import com.talveza.artifact.common.net.NetService;
import com.talveza.artifact.mine.adapter.JiFenjavabean;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BasePresenterJF {

    public  NetService responseInfoAPI;
    private final HashMap<String, String> errorMap = new HashMap<>();

    {
        // The instance initializer runs before the constructor body, filling codes 1, 2 and 3 with
        // messages meaning server data not updated, server busy and server down.
        errorMap.put("1", "服务器数据没有更新");
        errorMap.put("2", "服务器忙");
        errorMap.put("3", "服务器挂掉");
    }

    public BasePresenterJF() {
        // Each new presenter builds its own Retrofit instance and NetService proxy in this step.
        responseInfoAPI = new Retrofit.Builder()
                .baseUrl(ServiceConfig.getRootUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(NetService.class);
    }

    /**
     * As an inner class it calls the enclosing presenter's abstract parseJson and showError, so a
     * subclass gets its replies by passing an instance of this adapter to a Call.
     */
    class CallBackAdapter implements Callback<JiFenjavabean> {
        @Override
        public void onResponse(Call<JiFenjavabean> call, Response<JiFenjavabean> response) {
            // A non-2xx status passes only the HTTP reason text to showError, and the body is not
            // parsed.
            if (!response.isSuccessful()) {
                showError(response.message());
                return;
            }
            JiFenjavabean fenjavabean = response.body();
            parseJson(fenjavabean);
        }

        @Override
        public void onFailure(Call<JiFenjavabean> call, Throwable e) {
            String message = e.getMessage();
            showError(message);
        }
    }

    protected abstract void parseJson(JiFenjavabean beanModel);

    protected abstract void showError(Object error);
}
