/*
 * Builds the discovery screen: a title, three entry rows and an embedded list of industry news
 * filled by FindPresenter. initView registers the fragment with the presenter, then requests page
 * 1, and the presenter reports back through onGetNewsData, onGetDataLoading and onNetLoadingFail.
 * Tapping a news row asks the presenter for that item, and onOneNew opens it in OneNewActivity.
 * The entry rows open the notice page, the activities center (login required) or the full news
 * list.
 */
package com.talveza.artifact.find.view;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.talveza.artifact.R;
import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BasePresenterFragment;
import com.talveza.artifact.common.manager.AppLoadingManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.find.adapter.IndustryConsultAdapter;
import com.talveza.artifact.find.impl.FindView;
import com.talveza.artifact.find.model.NewsModel;
import com.talveza.artifact.find.model.OneNewModel;
import com.talveza.artifact.find.presenter.FindPresenter;
import com.talveza.artifact.home.view.HtmlWebActivity;
import com.talveza.artifact.home.view.NewsListActivity;
import com.talveza.artifact.home.view.OneNewActivity;
import com.talveza.artifact.login.view.RegisterOrLoginActivity;
import com.talveza.artifact.widget.ListViewForScrollView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * 发现界面的fragment
 */

public class FindFragment extends BasePresenterFragment<FindPresenter> implements FindView {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.consult_lv)
    ListViewForScrollView consultLv;
    private IndustryConsultAdapter adapter;

    @Override
    protected FindPresenter setPresenter() {
        return new FindPresenter(context);
    }

/******************************   方法区   ******************************/

    /**
     * 初始化界面
     */
    @Override
    protected void initView() {
        super.initView();
        // Registered first so that every later presenter call, including the one from the refresh
        // listener, can reach this fragment's callbacks.
        mPresenter.setFindView(this);
        titleTxt.setText("发现");

        // Only pull-to-refresh is offered; each refresh reloads page 1 and ends the animation
        // after 2000 ms regardless of the response.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getAllNews(context, 1);
                refreshLayout.finishRefresh(2000);
            }
        });

        adapter = new IndustryConsultAdapter(getActivity(), false);
        consultLv.setAdapter(adapter);
        // Row clicks hand the item id to the presenter, and the detail comes back through
        // onOneNew.
        adapter.setListener((position, id) -> mPresenter.getOneNews(context, id));
        // Keeps the embedded list from taking focus inside its scrolling parent.
        consultLv.setFocusable(false);
        mPresenter.initLoadingView();
        mPresenter.getAllNews(context, 1);
    }

    @Override
    protected boolean enableLoading() {
        return true;
    }

    /**
     * 行业资讯列表
     *
     * @param data
     */
    @Override
    public void onGetNewsData(NewsModel data) {
        // A null model or list keeps the rows already shown; otherwise setDates replaces them.
        if (data != null && data.getList() != null) {
            adapter.setDates(data.getList());
        }
    }

    /**
     * 刷新显示与隐藏的统一设置
     *
     * @param isLoading
     */
    @Override
    public void onGetDataLoading(boolean isLoading) {
        // true shows the refresh layout and reports success to loadingManager; false hides the
        // whole refresh layout, list included.
        if (isLoading) {
            refresh.setVisibility(View.VISIBLE);
            loadingManager.networkSuccess();
        } else {
            refresh.setVisibility(View.GONE);
        }
    }

    /**
     * 网络失败
     */
    @Override
    public void onNetLoadingFail() {
        loadingManager.networkFail(new AppLoadingManager.I0nClickListener() {
            @Override
            public void onConfirm() {
                // Retry requests INTERNET and immediately refetches page 1; the fetch does not
                // wait for the permission result.
                setNetRxPermissions();
                mPresenter.getAllNews(context, 1);
            }
        });
    }

    /**
     * 跳转到新闻详情页面
     */
    @Override
    public void onOneNew(OneNewModel model) {
        Map<String, Object> params = new HashMap<>();
        // getList here returns a single item, and its content is passed under the htmlUrl key, the
        // same key the notice entry uses for a URL.
        params.put("title", model.getList().getTitle());
        params.put("htmlUrl", model.getList().getContent());
        UIManager.switcher(context, params, OneNewActivity.class);
    }


    /**
     * 发现界面点击事件
     *
     * @param view
     */
    @OnClick({R.id.find_notice_ll, R.id.find_act_ll, R.id.industry_consult_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.find_notice_ll:
                // The notice entry reuses HtmlWebActivity with the fixed UrlConfig.NOTICELIST
                // address.
                Map<String, Object> params = new HashMap<>();
                params.put("title", "官方公告");
                params.put("htmlUrl", UrlConfig.NOTICELIST);
                UIManager.switcher(context, params, HtmlWebActivity.class);

                break;
            case R.id.find_act_ll:
                // Logged-out users are sent to RegisterOrLoginActivity instead, and the return
                // skips opening the activities center.
                if (!BaseApplication.getInstance().isLogin()) {
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                    return;
                }
                UIManager.switcher(context, ActivitiesCenterActivity.class);
                break;
            case R.id.industry_consult_ll:
                UIManager.switcher(context, NewsListActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 网络获取权限
     */
    @SuppressLint("CheckResult")
    private void setNetRxPermissions() {
        // requestEach emits one Permission per requested name; any exception while creating or
        // subscribing is printed and swallowed, and the @SuppressLint above covers the ignored
        // Disposable that subscribe returns.
        try {
            RxPermissions rxPermissions = new RxPermissions(context);
            rxPermissions
                    .requestEach("android.permission.INTERNET")
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (permission.granted) {
                            } else if (permission.shouldShowRequestPermissionRationale) {
                            } else {
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 布局文件
     *
     * @return
     */
    @Override
    protected int getLayoutRes() {
        // Layout supplying title_txt, refresh, consult_lv and the three entry rows that the
        // binding looks up.
        return R.layout.fragment_find_one;
    }
}
