/*
 * Shows the mall's goods in a two-column staggered grid. initView asks the presenter for the goods
 * list on start and again on every pull-to-refresh. The presenter's onMallViewData callback then
 * flattens the grouped result into one list for a GoodsAdapter. Tapping an item opens
 * MallDetailsActivity with that item's id. The banner and category callbacks take no action here.
 */
package com.talveza.artifact.mall.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.mall.adapter.GoodsAdapter;
import com.talveza.artifact.mall.impl.MallView;
import com.talveza.artifact.mall.model.MallBannerModel;
import com.talveza.artifact.mall.model.MallModel;
import com.talveza.artifact.mall.model.MallTypeModel;
import com.talveza.artifact.mall.presenter.MallPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//商城主页
public class MallActivity extends BasePresenterActivity<MallPresenter> implements MallView {
    /**
     * Stays null until the first non-empty result arrives; after that the same adapter is reused
     * and only its data is replaced.
     */
    private GoodsAdapter goodsAdapter;
    MallTypeModel mallTypeModel;
    List<TextView> typeList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.mall_rv)
    RecyclerView mallRv;

    @Override
    public MallPresenter setPresenter() {
        return new MallPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mall_one;
    }


    @Override
    protected void initView() {
        super.initView();
        mPresenter.setMallView(this);
        titleManager.setTitleTxt("商城");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        // Only pull-down refresh is offered, and each refresh requests the whole list with no
        // paging.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getMallListData(context);
                // The refresh indicator closes after 2000 ms whether or not the data has come back
                // by then.
                refreshLayout.finishRefresh(2000);
            }
        });

        mallRv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        // Initial load; its result arrives through onMallViewData.
        mPresenter.getMallListData(context);
    }

    @Override
    public void onMallBannerData(MallBannerModel model) {
        //轮播图数据回调

    }

    @Override
    public void onMallTypeData(MallTypeModel model) {
        //分类数据回调
    }


    @Override
    public void onMallViewData(MallModel model) {
        // A null model or an empty group list changes nothing, so the grid keeps whatever it
        // already shows.
        if (model != null) {
            if (model.getList() != null && model.getList().size() > 0) {
                // Goods from all groups are joined in group order, and groups without a goods list
                // are skipped; groups with 3 and 2 items give one list of 5.
                List<MallModel.Mall.MallData> mallDataList = new ArrayList<>();
                for (MallModel.Mall mall : model.getList()) {
                    if (mall.getGoodsList() != null) {
                        mallDataList.addAll(mall.getGoodsList());
                    }
                }
                // The click listener reads from the adapter's current data, so it still finds the
                // right item after later setNewData calls replace the list.
                if (goodsAdapter == null) {
                    goodsAdapter = new GoodsAdapter(mallDataList);
                    goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Map<String, Object> params = new HashMap<>();
                            // The same item id is passed under both the jifen and id keys.
                            params.put("jifen",goodsAdapter.getData().get(position).getId());
                            params.put("id",goodsAdapter.getData().get(position).getId());
                            UIManager.switcher(context, params, MallDetailsActivity.class);
                        }
                    });
                    mallRv.setAdapter(goodsAdapter);
                } else
                    goodsAdapter.setNewData(mallDataList);
            }

        }

    }
}
