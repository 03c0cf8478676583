/*
 * Shows a paged list of activities under the title 活动中心, with pull-to-refresh and load-more.
 * Pull-to-refresh resets currentPage to 1 and asks the presenter again, while load-more asks for
 * currentPage as it stands. The presenter answers through onGetActivitiesData, which either
 * replaces or appends the adapter's rows and moves currentPage on only when a page came back
 * non-empty.
 */
package com.talveza.artifact.find.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.find.adapter.ActivitiesCenterAdapter;
import com.talveza.artifact.find.impl.ActivitiesCenterView;
import com.talveza.artifact.find.model.ActivitiesCenterModel;
import com.talveza.artifact.find.presenter.ActivitiesCenterPresenter;

/**
 * 活动中心
 */
public class ActivitiesCenterActivity extends BasePresenterActivity<ActivitiesCenterPresenter> implements ActivitiesCenterView {

/****    属性    ****/

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.list)
    ListView list;
    private View footerView;
    private ActivitiesCenterAdapter adapter;
    /**
     * Page number that the next load-more requests; it starts at 1, and only onGetActivitiesData
     * advances it.
     */
    private int currentPage = 1;

    @Override
    public ActivitiesCenterPresenter setPresenter() {
        return new ActivitiesCenterPresenter(this);
    }

/******************************   方法区   ******************************/

    /**
     * 初始化界面
     */
    @Override
    protected void initView() {
        super.initView();
        titleManager.setTitleTxt("活动中心");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);

        footerView = LayoutInflater.from(context).inflate(R.layout.fragment_find_bottom, null);
        // The footer is added before setAdapter, the order that older ListView versions require
        // for footers.
        list.addFooterView(footerView);

        adapter = new ActivitiesCenterAdapter(context);
        list.setAdapter(adapter);

        //刷新
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                mPresenter.getActivitiesList(context, currentPage);
                // Ends the pull animation after a fixed 2000 ms, however long the response takes.
                refreshLayout.finishRefresh(2000);
            }
        });
        //加载
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getActivitiesList(context, currentPage);
                refreshLayout.finishLoadMore(2000);
            }
        });

        //设置view 并且获取数据
        mPresenter.setActivitiesCenterView(this);
        // The view is registered before the first request so that its answer has a receiver; the
        // literal 1 matches currentPage's starting value.
        mPresenter.getActivitiesList(context, 1);
    }

    @Override
    public void onGetActivitiesData(ActivitiesCenterModel data) {
        // Example: the first page returns 10 rows while currentPage is 1, so setDates replaces the
        // list and currentPage becomes 2; load-more then asks for page 2 and its rows are
        // appended. An empty page leaves currentPage unchanged, so the next load-more asks for the
        // same page again. A null data changes nothing.
        if (1 == currentPage && data != null) {
            adapter.setDates(data.getList());
        } else if (data != null) {
            adapter.addDatas(data.getList());
        }
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            currentPage++;
        }
    }

    /**
     * 布局文件
     *
     * @return
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_activities_center;
    }

}
