/*
 * Lists the goods of one mall category in a two-column grid. initView reads the category id and
 * title from the intent, sets up pull-to-refresh and the adapter, then asks MallTypeListPresenter
 * for data. The presenter answers through onMallTypeData, which either fills the adapter or shows
 * the empty state. Each pull repeats the same request.
 */
package com.talveza.artifact.mall.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.home.model.HomeMallModel;
import com.talveza.artifact.mall.adapter.MallTypeAdapter;
import com.talveza.artifact.mall.impl.MallTypeListView;
import com.talveza.artifact.mall.presenter.MallTypeListPresenter;

/**
 * 商城分类列表
 */
public class MallTypeListActivity extends BasePresenterActivity<MallTypeListPresenter> implements MallTypeListView {
    @BindView(R.id.mall_rv)
    RecyclerView mallRv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.no_data_ll)
    LinearLayout noDataLl;
    private MallTypeAdapter adapter;
    /**
     * These defaults hold only when getIntent returns null; otherwise a missing extra replaces
     * them with null.
     */
    private String id="";//列表id
    private String name="商城";

    @Override
    public MallTypeListPresenter setPresenter() {
        return new MallTypeListPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mall_type_list;
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.setMallTypeListView(this);
        Intent intent = getIntent();
        if (intent!=null) {
            id = intent.getStringExtra("id");
            name = intent.getStringExtra("name");
        }
        titleManager.setTitleTxt(name);
        titleManager.setLeftLayout(0,R.mipmap.back_left_img);

        // Only pull-down refresh is enabled; each request loads the whole category at once.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getMallTypeData(context, id);
                // The spinner closes after 2000 ms, whether or not the data has arrived.
                refreshLayout.finishRefresh(2000);
            }
        });

        //商城列表
        adapter = new MallTypeAdapter(context);
        // Two columns, scrolling vertically.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        manager.setOrientation(RecyclerView.VERTICAL);
        mallRv.setLayoutManager(manager);
        mallRv.setAdapter(adapter);

        mPresenter.getMallTypeData(context, id);
    }

    //商品列表
    @Override
    public void onMallTypeData(HomeMallModel model) {
        // A null model, a null list and an empty list all count as no data: the empty view is
        // shown and the refresh layout hidden. Otherwise the adapter receives the list.
        if (model != null && model.getList() != null && model.getList().size() > 0) {
            noDataLl.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
            adapter.setDataList(model.getList());
        }else{
            noDataLl.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        }
    }
}
