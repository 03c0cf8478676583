/*
 * Shows the mall goods grid, asking the presenter for list data once at view setup and again on
 * each pull-down refresh. The presenter answers through the MallView callbacks, and only
 * onMallViewData acts on them. It merges the goods of every section into one list for a two-column
 * staggered grid. The first non-empty answer creates the adapter and its click handler, and later
 * answers only replace the adapter's data. Tapping an item opens the details screen with that
 * item's id, point type and price fields.
 */
package com.talveza.artifact.mall.view.fragment;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BasePresenterFragment;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.mall.adapter.GoodsAdapter;
import com.talveza.artifact.mall.impl.MallView;
import com.talveza.artifact.mall.model.MallBannerModel;
import com.talveza.artifact.mall.model.MallModel;
import com.talveza.artifact.mall.model.MallTypeModel;
import com.talveza.artifact.mall.presenter.MallPresenter;
import com.talveza.artifact.mall.view.MallDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallFragment extends BasePresenterFragment<MallPresenter> implements MallView {
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.mall_rv)
    RecyclerView mallRv;
    @BindView(R.id.title_txt)
    TextView titleTxt;

    /**
     * Stays null until the first non-empty list arrives; whether it is null decides between
     * creating the adapter and replacing its data.
     */
    private GoodsAdapter goodsAdapter;
    List<TextView> typeList;
    MallTypeModel mallTypeModel;


    @Override
    public MallPresenter setPresenter() {

        return new MallPresenter(context);
    }

    @Override
    protected boolean enableLoading() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_mall;
    }

    @Override
    protected void initView() {
        super.initView();
        // The view must be registered before the first request below, so that the presenter's
        // callbacks have a target.
        mPresenter.setMallView(this);
        titleTxt.setText(getString(R.string.main_tab_find));
        // Only pull-down refresh is offered, so each fetch returns the whole list and there is no
        // paging.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getMallListData(context);
                // Closes the refresh header 2000 ms after the pull, independent of when the
                // presenter's answer arrives.
                refreshLayout.finishRefresh(2000);
            }
        });
        // Two columns stacked vertically; items of different heights fill the columns unevenly.
        mallRv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mPresenter.getMallListData(context);
    }

    @Override
    public void onMallBannerData(MallBannerModel modle) {

    }

    @Override
    public void onMallTypeData(MallTypeModel modle) {

    }


    @Override
    public void onMallViewData(MallModel modle) {
        Log.e("modle", new Gson().toJson(modle));
        // A null model, a null section list or an empty one returns early, so goods already shown
        // stay on screen.
        if (null == modle || null == modle.getList() || modle.getList().size() <= 0) {
            return;
        }
        // Flattens the sections in order: sections holding 3 and 2 goods give a 5-item list, and a
        // section whose goods list is null adds nothing.
        List<MallModel.Mall.MallData> data = new ArrayList<>();
        for (MallModel.Mall list : modle.getList()) {
            if (null != list.getGoodsList())
                data.addAll(list.getGoodsList());
        }
        if (null == goodsAdapter) {
            goodsAdapter = new GoodsAdapter(data);
            goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Map<String, Object> map = new HashMap<>();
                    // Reads from the adapter's current data, not from the captured list, so after
                    // a later setNewData a tap at a position maps to the refreshed item.
                    map.put("id", goodsAdapter.getData().get(position).getId());
                    map.put("Type", goodsAdapter.getData().get(position).getPointType());
                    map.put("deAmout", goodsAdapter.getData().get(position).getDeAmout());
                    map.put("dePoint", goodsAdapter.getData().get(position).getDePoint());
                    map.put("goodsPoint", goodsAdapter.getData().get(position).getGoodsPoint());
                    map.put("prices", goodsAdapter.getData().get(position).getPrices());
                    UIManager.switcher(context, map, MallDetailsActivity.class);
                }
            });
            mallRv.setAdapter(goodsAdapter);
        } else {
            // Replaces the whole list with the merged goods of this answer rather than appending.
            goodsAdapter.setNewData(data);
        }
    }
}
