/*
 * Requests an image through the inherited responseInfoAPI with a CallBackAdapter; parseJson only
 * logs the text under tag "may", and showError does nothing.
 */
package com.talveza.artifact.login.presenter;

import android.util.Log;

import com.talveza.artifact.mine.impl.ZHmima;

public class ZhPresenter extends BasePresenterZH{

    private ZHmima zHmima;

    public void setZHmima(ZHmima zHmima) {
        this.zHmima = zHmima;
    }

    @Override
    protected void showError(Object data) {

    }

    @Override
    protected void parseJson(String json) {
        Log.e("may", "json"+json);
    }

   public void getZHData(){
        responseInfoAPI.getImg().enqueue(new CallBackAdapter());
    }
}
