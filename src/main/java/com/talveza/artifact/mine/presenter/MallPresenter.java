/*
 * Requests one page of points-change records for the given token and page and pushes the parsed
 * result straight into the list adapter; results come back through the overridden parseJson and
 * showError.
 */
package com.talveza.artifact.mine.presenter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.talveza.artifact.mine.adapter.HomeRecyclerViewAdapter;
import com.talveza.artifact.mine.adapter.JiFenjavabean;

/**
 * 积分明细: 取一页积分变动交给列表
 */
public class MallPresenter extends BasePresenterJF {

    private final HomeRecyclerViewAdapter adapter;

    public MallPresenter(HomeRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 积分明细
     */
    public void getHomeData(String token, String page) {
        responseInfoAPI.getMessageJF(token, page).enqueue(new CallBackAdapter());
    }

    @Override
    protected void parseJson(final JiFenjavabean beanModel) {
        //回到主线程刷新列表
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adapter.setdata(beanModel);
            }
        });
    }

    @Override
    protected void showError(Object error) {
        // Concatenating with "" turns a null error into the text "null".
        Log.e("MallPresenter", "" + error);
    }
}
