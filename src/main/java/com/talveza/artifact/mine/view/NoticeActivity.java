/*
 * Lists official notices with pull-to-refresh and an empty-state layout. initView registers this
 * view on the presenter, turns off load-more, attaches the ListView adapter and requests the data.
 * A pull on the list requests the data again. Every result reaches onGetNoticeData, which either
 * shows the empty view and hides the list, or shows the list and hands the items to the adapter.
 */
package com.talveza.artifact.mine.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.mine.adapter.NoticeListAdapter;
import com.talveza.artifact.mine.impl.NoticeView;
import com.talveza.artifact.mine.model.NoticeModel;
import com.talveza.artifact.mine.presenter.NoticePresenter;

/**
 * - @Describe  公告 界面
 */

public class NoticeActivity extends BasePresenterActivity<NoticePresenter> implements NoticeView {

    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.no_data_ll)
    LinearLayout noDataLl;
    private NoticeListAdapter adapter;

    @Override
    public NoticePresenter setPresenter() {
        return new NoticePresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.setMessageCenterView(this);
        titleManager.setTitleTxt("官方公告");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);

        // Only pull-down refresh is used, because the whole notice list is requested at once.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // finishRefresh(2000) closes the spinner after 2000 ms, however long the request
                // actually takes.
                refreshLayout.finishRefresh(2000);
                mPresenter.getMessageCenterData(context);
            }
        });

        adapter = new NoticeListAdapter(this);
        lv.setAdapter(adapter);
        mPresenter.getMessageCenterData(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_notice_list;
    }


    @Override
    public void onGetNoticeData(NoticeModel model) {
        // Hiding the refresh layout along with the list also removes the pull gesture, until a
        // later non-empty result shows it again.
        if (model.getList().size() <= 0) {
            noDataLl.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        } else {
            noDataLl.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
            // The adapter is updated only in this branch, so an empty result keeps the old items
            // in the adapter, hidden.
            adapter.setDates(model.getList());
        }
    }
}
