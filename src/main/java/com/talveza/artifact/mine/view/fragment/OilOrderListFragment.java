/*
 * Shows one page-at-a-time list of oil orders, filtered by a status passed in through the fragment
 * arguments. Pull-to-refresh, load-more and the first view setup all ask the presenter for a page,
 * and the presenter answers through onGetOrderListData. That callback either fills or extends the
 * adapter, and moves currentPage forward only when the page had rows. Order and recharge events
 * only set a flag, so the reload from page one runs at the next onResume rather than while the
 * fragment is hidden.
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
import com.talveza.artifact.common.eventbus.BusOrderList;
import com.talveza.artifact.common.eventbus.BusRechargeResults;
import com.talveza.artifact.mine.adapter.OrderListAdapter;
import com.talveza.artifact.mine.impl.OrderListView;
import com.talveza.artifact.mine.model.OrderListModel;
import com.talveza.artifact.mine.presenter.OilOrderListPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OilOrderListFragment extends BasePresenterFragment<OilOrderListPresenter> implements OrderListView {

    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.no_data_ll)
    LinearLayout noDataLl;

    private OrderListAdapter adapter;

    /**
     * Page number the next load-more will request; it starts at 1 and rises by one only after a
     * page with rows arrives.
     */
    private int currentPage = 1;

    /**
     * Status filter sent with every request; it is replaced in initView by the "flag" argument, or
     * stays -1 if that argument is missing.
     */
    private int oilStatus = -1;

    /**
     * 收到订单相关事件后，在页面恢复时从第一页重新加载
     */
    @Override
    public void onResume() {
        super.onResume();
        // The flag is set by the event handlers below and cleared here, so several events before
        // one resume cause only one reload.
        if (isOnResumeUpdate) {
            currentPage = 1;

            mPresenter.getOrderListData(context, currentPage, oilStatus);

            isOnResumeUpdate = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(BusOrderList busOrderList) {
        isOnResumeUpdate = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(BusRechargeResults busRechargeResults) {
        isOnResumeUpdate = true;
    }

    /**
     * The position given here is stored as "flag" and is read back in initView as the status
     * filter.
     */
    public static OilOrderListFragment newInstance(int position) {

        OilOrderListFragment fragment = new OilOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", position);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public OilOrderListPresenter setPresenter() {
        return new OilOrderListPresenter(context);
    }

    @Override
    protected void initView() {
        super.initView();

        mPresenter.setOrderListView(this);

        // The value is read after the view and presenter are set up, and before the first request
        // at the end of this method uses it.
        oilStatus = getArguments().getInt("flag", -1);

        adapter = new OrderListAdapter(context);
        lv.setAdapter(adapter);


        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;

                mPresenter.getOrderListData(context, currentPage, oilStatus);

                // The spinner is closed after a fixed two seconds, whether or not the presenter
                // has answered by then.
                refreshLayout.finishRefresh(2000);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No increment here: currentPage already points at the next page after the last
                // page with rows.
                mPresenter.getOrderListData(context, currentPage, oilStatus);

                refreshLayout.finishLoadMore(2000);
            }
        });

        mPresenter.getOrderListData(context, 1, oilStatus);
    }

    @Override
    public void onGetOrderListData(OrderListModel model) {

        // An empty first page hides the list and shows the empty view; an empty later page falls
        // through and keeps the rows already shown.
        if (model.getList().size() <= 0 && currentPage == 1) {
            noDataLl.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);

        } else {
            noDataLl.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);

            // Example: page 1 returns 10 rows, so they replace the adapter data and currentPage
            // becomes 2; if page 2 then returns nothing, no rows are appended and currentPage
            // stays 2, so the next load-more asks for page 2 again.
            if (1 == currentPage) {
                adapter.setDates(model.getList());
            } else {
                adapter.addDatas(model.getList());
            }

            if (model.getList() != null && model.getList().size() > 0) {
                ++currentPage;
            }

        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected boolean enableEventBus() {
        return true;
    }
}
