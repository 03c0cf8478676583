/*
 * Shows a paged list of coupons filtered by the status passed in as "flag". Pages are requested
 * through CouponsListPresenter and come back in onGetCouponsData. currentPage is state shared by
 * both: pull-to-refresh resets it to 1, load-more reuses it, and the callback advances it only
 * after a non-empty page, so it always names the next page to ask for. Page 1 replaces the adapter
 * rows and later pages append to them, while an empty first page swaps the list for the no-data
 * layout.
 */
package com.talveza.artifact.mine.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BasePresenterFragment;
import com.talveza.artifact.mine.adapter.CouponsListAdapter;
import com.talveza.artifact.mine.impl.CouponsListView;
import com.talveza.artifact.mine.model.CouponsListModel;
import com.talveza.artifact.mine.presenter.CouponsListPresenter;

import java.util.Objects;

public class CouponsFragment extends BasePresenterFragment<CouponsListPresenter> implements CouponsListView {

    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.no_data_ll)
    LinearLayout noDataLl;

    private CouponsListAdapter adapter;
    private int currentPage = 1;

    private int oilStatus = 0;

    @Override
    public CouponsListPresenter setPresenter() {
        return new CouponsListPresenter(context);
    }

    /**
     * Stores flag in the arguments Bundle so it survives fragment re-creation; initView reads it
     * back into oilStatus.
     */
    public static CouponsFragment newInstance(int flag) {

        CouponsFragment fragment = new CouponsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initView() {

        super.initView();

        // Registers this view before any request is sent, so the presenter has a target for its
        // results.
        mPresenter.setCouponsListView(this);

        // requireNonNull fails at once if the fragment was built without newInstance; a missing
        // key falls back to 0.
        oilStatus = Objects.requireNonNull(getArguments()).getInt("flag", 0);

        adapter = new CouponsListAdapter(context);
        lv.setAdapter(adapter);

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                currentPage = 1;
                mPresenter.getCouponsListData(context, currentPage, oilStatus);

                // The 2000 is a delay in milliseconds, so the spinner closes after it whether or
                // not the response has arrived.
                refreshLayout.finishRefresh(2000);
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // There is no reset here because onGetCouponsData already moved currentPage to the
                // next page.
                mPresenter.getCouponsListData(context, currentPage, oilStatus);

                refreshLayout.finishLoadMore(2000);
            }
        });


        // The first load asks for page 1 explicitly, matching currentPage's starting value.
        mPresenter.getCouponsListData(context, 1, oilStatus);


    }

    @Override
    public void onGetCouponsData(CouponsListModel model) {

        // The empty state applies only to a first page; an empty later page keeps the rows already
        // shown.
        if (model.getCouponsListData().size() <= 0 && currentPage == 1) {
            noDataLl.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        } else {

            noDataLl.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
            if (1 == currentPage) {
                adapter.setDates(model.getCouponsListData());
            } else {
                adapter.addDatas(model.getCouponsListData());
            }
            // After pages 1 and 2 load, currentPage is 3. An empty page 3 leaves it at 3, so the
            // next load-more asks for page 3 again.
            if (model.getCouponsListData() != null && model.getCouponsListData().size() > 0) {
                currentPage++;
            }
        }

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_coupons_list;
    }

}
