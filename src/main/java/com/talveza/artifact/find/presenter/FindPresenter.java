/*
 * Fetches paged industry news and single articles through the shared NetWorks client and reports
 * the results to an attached FindView. A successful list page calls onGetNewsData and then
 * onGetDataLoading(true), while initLoadingView sends onGetDataLoading(false), so together they
 * drive the view's loading state. Network failures of either request show a toast and call
 * onNetLoadingFail; non-200 responses only toast the server message. The view is set by
 * setFindView and cleared by detachView.
 */
package com.talveza.artifact.find.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.find.impl.FindView;
import com.talveza.artifact.find.model.NewsModel;
import com.talveza.artifact.find.model.OneNewModel;

import java.util.Map;

public class FindPresenter extends BasePresenter {

    private FindView findView;

    public FindPresenter(Context context) {
        super(context);
    }

    public void setFindView(FindView findView) {
        this.findView = findView;
    }

    /**
     * 获取行业资讯列表
     */
    public void getAllNews(Context context, int requestIndex) {
        Map<String, String> map = UrlConfig.getCommonMap();
        // requestIndex is sent as the currPage parameter.
        map.put("currPage", String.valueOf(requestIndex));
        NetWorks.getInstance().getAllNews(context, map, new MyObserver<NewsModel>() {
            @Override
            public void onNext(NewsModel model) {
                try {
                    if (200 == model.getCode()) {
                        // The page is delivered before the loading-state change, so the view
                        // already holds the new data when onGetDataLoading(true) arrives.
                        findView.onGetNewsData(model);
                        findView.onGetDataLoading(true);
                    } else {
                        if (null != model.getMsg()) {
                            ToastManager.showToast(context, model.getMsg());
                        }
                    }
                } catch (Exception e) {
                    // Exceptions from handling the response or from the view callbacks are only
                    // printed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
                // The list and article requests both report network failure through this same
                // callback.
                findView.onNetLoadingFail();
            }
        });
    }

    /**
     * 获取行业资讯内容
     */
    public void getOneNews(Context context, String id) {
        Map<String, String> map = UrlConfig.getCommonMap();
        // Only the article id is added to the common parameters.
        map.put("id", id);
        NetWorks.getInstance().getOneNews(context, map, new MyObserver<OneNewModel>() {
            @Override
            public void onNext(OneNewModel model) {
                try {
                    if (200 == model.getCode()) {
                        // A single article triggers no loading-state call, only onOneNew.
                        findView.onOneNew(model);
                    } else {
                        if (null != model.getMsg()) {
                            ToastManager.showToast(context, model.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
                findView.onNetLoadingFail();
            }
        });
    }

    @Override
    protected void detachView() {
        this.findView = null;
    }

    /** 调用 onGetDataLoading(false)，重置加载状态*/
    public void initLoadingView() {
        // findView must already be set, or this call fails.
        findView.onGetDataLoading(false);
    }

}
