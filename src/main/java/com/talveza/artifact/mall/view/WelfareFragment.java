/*
 * Shows the welfare tab: an activities list loaded through WelfarePresenter, pull-to-refresh for
 * the mall data, and links to the activities centre and the mall. initView registers this fragment
 * as the presenter's view and then requests both data sets. The presenter answers through the
 * WelfareView callbacks, which switch between content and the loading manager's states and fill
 * the adapter. After a network failure a retry action is shown, and it reloads only when a user is
 * logged in.
 */
package com.talveza.artifact.mall.view;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BasePresenterFragment;
import com.talveza.artifact.common.manager.AppLoadingManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.find.adapter.ActivitiesCenterAdapter;
import com.talveza.artifact.find.model.ActivitiesCenterModel;
import com.talveza.artifact.find.view.ActivitiesCenterActivity;
import com.talveza.artifact.home.model.HomeMallModel;
import com.talveza.artifact.login.view.MainActivity;
import com.talveza.artifact.mall.impl.WelfareView;
import com.talveza.artifact.mall.presenter.WelfarePresenter;
import com.talveza.artifact.widget.ListViewForScrollView;

import io.reactivex.functions.Consumer;

public class WelfareFragment extends BasePresenterFragment<WelfarePresenter> implements WelfareView {
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.mall_refresh)
    SmartRefreshLayout mallRefresh;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.lvFsv)
    ListViewForScrollView lvFsv;

    private ActivitiesCenterAdapter activitiesCenterAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_mall_one;
    }

    @Override
    protected boolean enableLoading() {
        return true;
    }

    @Override
    protected WelfarePresenter setPresenter() {
        return new WelfarePresenter(context);
    }

    @Override
    protected void initView() {
        super.initView();

        // Must run before any request below, because the presenter reports results back through
        // these callbacks.
        mPresenter.setWelfareView(this);
        titleTxt.setText("福利");
        // Only pull-down refresh is used; the list is not paged.
        mallRefresh.setEnableLoadMore(false);
        mallRefresh.setOnRefreshListener((new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh reloads only the home mall data, not the activities list, and the
                // refresh indicator is closed after a fixed 2000 ms rather than when the request
                // completes.
                mPresenter.getHomeMallList(context);
                refreshLayout.finishRefresh(2000);
            }
        }));

        mPresenter.initLoadingView();
        mPresenter.getHomeMallList(context);

        mPresenter.getActListData(context);

        // onGetActivitiesData uses this adapter, so activity results must not be delivered before
        // this line runs.
        activitiesCenterAdapter = new ActivitiesCenterAdapter(context);
        lvFsv.setAdapter(activitiesCenterAdapter);
    }

    @Override
    public void onGetDataLoading(boolean isNetBool) {
        // true means data arrived, so the content is shown and the loading state cleared; false
        // hides the refresh container and leaves the view to whatever the loading manager shows.
        if (isNetBool) {
            mallRefresh.setVisibility(View.VISIBLE);
            loadingManager.networkSuccess();

        } else {
            mallRefresh.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetLoadingFail() {
        loadingManager.networkFail(new AppLoadingManager.I0nClickListener() {
            @Override
            public void onConfirm() {
                // Asks for the INTERNET permission through RxPermissions before retrying.
                setNetRxPermissions();

                // Retry reloads both data sets only for a logged-in user; otherwise nothing is
                // requested.
                if (BaseApplication.getInstance().isLogin()) {
                    mPresenter.getHomeMallList(context);
                    mPresenter.getActListData(context);

                }
            }
        });
    }

    @Override
    public void onGetHomeMallData(HomeMallModel homeMallBody) {

    }

    @Override
    public void onGetActivitiesData(ActivitiesCenterModel activitiesCenterBody) {
        // A null body, a null list or an empty list leaves the current rows and scroll position
        // unchanged; a non-empty list is handed to the adapter and the outer scroll view returns
        // to the top.
        if (activitiesCenterBody != null && activitiesCenterBody.getList() != null && activitiesCenterBody.getList().size() > 0) {
            activitiesCenterAdapter.setDates(activitiesCenterBody.getList());
            nsv.smoothScrollTo(0, 0);
        }
    }

    @OnClick({R.id.llMoreEvent, R.id.tvShopping, R.id.ivShopping})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llMoreEvent:// 更多
                UIManager.switcher(context, ActivitiesCenterActivity.class);
                break;
            case R.id.tvShopping:
            // The text and the icon share one branch, so tapping either opens the mall.
            case R.id.ivShopping:
                // 点击商城
                MainActivity.startMainWithTab(context, 2);
                break;
        }
    }

    private boolean[] isPermissionType = new boolean[]{false, false, false, false, false};
    private boolean isPermissionShowRequest = false;
    private boolean isPermissionStop = false;

    @SuppressLint("CheckResult")
    private void setNetRxPermissions() {
        try {
            RxPermissions rxPermissions = new RxPermissions(context);
            // requestEach emits one Permission result for each requested name, here exactly one;
            // exceptions thrown while building the request are only printed.
            rxPermissions.requestEach("android.permission.INTERNET").subscribe(new Consumer<Permission>() {
                @Override
                public void accept(Permission permission) throws Exception {
                    if (!permission.granted) {
                        boolean shouldShowRequestPermissionRationale = permission.shouldShowRequestPermissionRationale;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
