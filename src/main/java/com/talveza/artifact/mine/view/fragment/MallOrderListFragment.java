/*
 * Shows a paged list of mall orders filtered by the status passed in as "flag". Pages are fetched
 * through MallOrderListPresenter and return in onGetMallOrderData. currentPage is reset to 1 on
 * refresh, reused on load-more and advanced only after a non-empty page, so page 1 replaces the
 * adapter rows and later pages append. The fragment also subscribes to BusMallOrder events and
 * closes its screen when one is posted.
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
import com.talveza.artifact.common.eventbus.BusMallOrder;
import com.talveza.artifact.mine.adapter.MallOrderListAdapter;
import com.talveza.artifact.mine.impl.MallOrderView;
import com.talveza.artifact.mine.model.MallOrderListModel;
import com.talveza.artifact.mine.presenter.MallOrderListPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MallOrderListFragment extends BasePresenterFragment<MallOrderListPresenter> implements MallOrderView {

    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.no_data_ll)
    LinearLayout noDataLl;

    private MallOrderListAdapter adapter;
    private int currentPage = 1;

    /**
     * -1 matches the default used when the argument is read, so an unset flag and the initial
     * field agree.
     */
    private int oilStatus = -1;

    public static MallOrderListFragment newInstance(int flag) {

        MallOrderListFragment fragment = new MallOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected MallOrderListPresenter setPresenter() {
        return new MallOrderListPresenter(context);
    }

    /**
     * Runs on the main thread and calls finish on context, so the screen holding this list closes
     * whenever a BusMallOrder event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(BusMallOrder event) {
        context.finish();
    }

    @Override
    protected void initView() {
        super.initView();

        // Registers this view before the first request so results have somewhere to go.
        mPresenter.setMallOrderView(this);

        // Reads the status that newInstance stored, falling back to -1 if the key is absent.
        oilStatus = getArguments().getInt("flag", -1);

        adapter = new MallOrderListAdapter(context);
        lv.setAdapter(adapter);


        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                mPresenter.getMallAllOrder(context, currentPage, oilStatus);

                // The spinner closes after 2000 ms whether or not the page has arrived.
                refreshLayout.finishRefresh(2000);
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // currentPage already holds the next page, because onGetMallOrderData advanced it.
                mPresenter.getMallAllOrder(context, currentPage, oilStatus);

                refreshLayout.finishLoadMore(2000);
            }
        });


        // The first load asks for page 1 explicitly, matching currentPage's starting value.
        mPresenter.getMallAllOrder(context, 1, oilStatus);
    }

    @Override
    public void onGetMallOrderData(MallOrderListModel model) {

        // The no-data layout is shown only for an empty first page; an empty later page keeps the
        // existing rows.
        if (model.getList().size() <= 0 && currentPage == 1) {
            noDataLl.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        } else {
            noDataLl.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
            if (1 == currentPage) {
                adapter.setDates(model.getList());
            } else {
                adapter.addDatas(model.getList());
            }
            // A first page of 10 orders moves currentPage to 2. An empty page 2 leaves it at 2, so
            // the next load-more asks for page 2 again.
            if (model.getList() != null && model.getList().size() > 0) {

                currentPage++;
            }
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_order_list;
    }

    /**
     * Overrides the base default with true; getEventBus is the subscriber that relies on it.
     */
    @Override
    protected boolean enableEventBus() {
        return true;
    }
}
