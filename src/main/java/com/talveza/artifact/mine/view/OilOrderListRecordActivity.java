/*
 * Shows a paged list of order records for the oil card whose id comes from the "oilCardId" intent
 * extra. initView links the presenter back to this view, attaches an OrderListAdapter to the list
 * and asks for page 1. Pull-to-refresh goes back to page 1, and load-more asks for whatever page
 * is current. The presenter answers through onGetOrderListData, which replaces or appends rows and
 * moves the counter forward. currentPage is therefore state shared by both listeners and the
 * callback.
 */
package com.talveza.artifact.mine.view;

import android.content.Intent;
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
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.mine.adapter.OrderListAdapter;
import com.talveza.artifact.mine.impl.OrderListView;
import com.talveza.artifact.mine.model.OrderListModel;
import com.talveza.artifact.mine.presenter.OilOrderListRecordPresenter;

public class OilOrderListRecordActivity extends BasePresenterActivity<OilOrderListRecordPresenter> implements OrderListView {

    @BindView(R.id.lv)
    ListView lv;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.no_data_ll)
    LinearLayout noDataLl;

    private OrderListAdapter adapter;

    private String oilCardId = "";

    /**
     * The next page to request. It starts at 1, refresh sets it back to 1, and it only moves
     * forward after a page that returned rows.
     */
    private int currentPage = 1;

    @Override
    public OilOrderListRecordPresenter setPresenter() {
        return new OilOrderListRecordPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.setOrderListView(this);
        titleManager.setTitleTxt("订单记录");
        titleManager.setLeftLayout(0,R.mipmap.back_left_img);

        Intent intent =getIntent();
        if (intent != null){
            // getStringExtra returns null when the extra is absent, which replaces the
            // empty-string default.
            oilCardId = intent.getStringExtra("oilCardId");
        }

        adapter = new OrderListAdapter(context);
        lv.setAdapter(adapter);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                mPresenter.getOrderListData(context,oilCardId,currentPage);
                // The indicator closes after a fixed 2000 ms delay, whether or not the response
                // has arrived.
                refreshLayout.finishRefresh(2000);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // currentPage is not changed here; it relies on the callback having already
                // advanced it past the last page that was loaded.
                mPresenter.getOrderListData(context,oilCardId,currentPage);
                refreshLayout.finishLoadMore(2000);
            }
        });

        mPresenter.getOrderListData(context, oilCardId,currentPage);
    }

    @Override
    public void onGetOrderListData(OrderListModel mode) {
        // An empty first page shows the no-data layout in place of the list. An empty later page
        // (e.g. page 3) falls to the else branch instead: it appends nothing and leaves
        // currentPage at 3, so the next load-more asks for page 3 again.
        if (mode.getList().size() <= 0 && currentPage == 1){
            noDataLl.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        }else {
            noDataLl.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
            // Page 1 replaces the adapter rows, so a refresh does not duplicate them; later pages
            // are appended.
            if (1 == currentPage) {
                adapter.setDates(mode.getList());
            } else {
                adapter.addDatas(mode.getList());
            }
            if (mode.getList()!= null && mode.getList().size()>0) {
                currentPage++;
            }
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_oil_order_record;
    }
}
