/*
 * Builds a Retrofit NetService against ServiceConfig's root URL and gives subclasses a callback
 * for ResponseBody calls. The callback turns each reply into either parseJson with the raw body
 * text or showError. Subclasses supply both methods.
 */
package com.talveza.artifact.login.presenter;

import com.talveza.artifact.common.ServiceConfig;
import com.talveza.artifact.common.net.NetService;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 找回密码图片验证码会话的 Presenter 基类
 */
public abstract class BasePresenterZH {

    public NetService responseInfoAPI;

    public BasePresenterZH() {
        responseInfoAPI = new Retrofit.Builder()
                .baseUrl(ServiceConfig.getRootUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(NetService.class);
    }

    class CallBackAdapter implements Callback<ResponseBody> {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            try {
                ResponseBody body = response.body();
                // Retrofit gives a null body for non-2xx replies, so the HTTP status message goes
                // to showError instead.
                if (body == null) {
                    showError(response.message());
                    return;
                }
                // string() reads the whole body once and closes it; a failed read lands in the
                // catch below.
                parseJson(body.string());
            } catch (IOException e) {
                showError(e.getMessage());
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable e) {
            showError(e.getMessage());
        }
    }

    protected abstract void parseJson(String json);

    /**
     * Receives the String message from the adapter above, which can be null when an exception
     * carries no message.
     */
    protected abstract void showError(Object error);
}
