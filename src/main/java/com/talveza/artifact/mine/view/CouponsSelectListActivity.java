/*
 * Lets the user pick a red-packet coupon and returns the choice to the caller with result code
 * 101. Filter values come from the starting intent and are reused for both the first load and
 * pull-to-refresh. onGetCouponsData merges usable and unusable coupons into one list and marks
 * each with a noUse flag. Only items flagged true can be tapped to return their id and money. The
 * no-select row returns an empty id with zero money.
 */
package com.talveza.artifact.mine.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.mine.adapter.CouponsSelectListAdapter;
import com.talveza.artifact.mine.impl.CouponsSelectView;
import com.talveza.artifact.mine.model.CouponsListModel;
import com.talveza.artifact.mine.presenter.CouponsSelectPresenter;

import java.util.ArrayList;
import java.util.List;

public class CouponsSelectListActivity extends BasePresenterActivity<CouponsSelectPresenter> implements CouponsSelectView {

    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.no_data_ll)
    LinearLayout noDataLl;
    @BindView(R.id.no_select_ll)
    LinearLayout noSelectLl;

    private CouponsSelectListAdapter adapter;
    private CouponsListModel model;
    /**
     * Stays -1 only if there is no intent; with an intent, a missing extra gives 0.
     */
    private double inputMoney = -1;
    private String limitPacketName = null;
    private String goodsId = "";
    private String months = "";
    private String id = "";

    @Override
    public CouponsSelectPresenter setPresenter() {
        return new CouponsSelectPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_select_coupons_list;
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.setCouponsSelectView(this);

        titleManager.setTitleTxt("选择红包");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);

        noSelectLl.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        if (intent != null) {
            inputMoney = intent.getDoubleExtra("inputMoney", 0);
            limitPacketName = intent.getStringExtra("limitPacketName");
            goodsId = intent.getStringExtra("goodsId");
            id = intent.getStringExtra("id");
            months = intent.getStringExtra("months");
        }

        // Only pull-to-refresh is enabled; the whole list comes in one request with page 0.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getCouponsListData(context, 0, goodsId, inputMoney, months);
                // The refresh animation ends after 2000 ms whether or not the request has
                // finished.
                refreshLayout.finishRefresh(2000);
            }
        });
        // The adapter gets the intent values once, when it is built.
        adapter = new CouponsSelectListAdapter(context, inputMoney, limitPacketName, months);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against taps while the list is null or empty.
                if (adapter.getDates() != null && adapter.getDates().size() > 0) {
                    // True marks coupons that came from getCouponsListData. Taps on items from
                    // getListNot are ignored.
                    if (adapter.getDates().get(position).getNoUse()) {
                        // Updates the adapter's selection state before the screen closes.
                        transfer(position);
                        Intent intent = new Intent();
                        intent.putExtra("redId", adapter.getDates().get(position).getId());
                        intent.putExtra("redMoney", adapter.getDates().get(position).getMoney());
                        // The caller reads redId and redMoney under result code 101.
                        setResult(101, intent);
                        finish();
                    }
                }
            }
        });

        mPresenter.getCouponsListData(context, 0, goodsId, inputMoney, months);
    }


    private void transfer(int position) {
        adapter.clearStates(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetCouponsData(CouponsListModel data) {
        if (data != null && data.getCouponsListData() != null) {
            noDataLl.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);

            this.model = data;

            // A new list is built so that appending listNot leaves the model's own list unchanged.
            // The elements are shared, so setNoUse also changes them inside the model.
            List<CouponsListModel.CouponsListData> dates = new ArrayList<>(data.getCouponsListData());
            for (CouponsListModel.CouponsListData s : dates) {
                s.setNoUse(true);
            }

            // For example, 2 usable and 1 unusable coupon give a list of 3 in which only the first
            // two respond to taps.
            if (data.getListNot() != null) {
                for (CouponsListModel.CouponsListData s : data.getListNot()) {
                    s.setNoUse(false);
                }
                dates.addAll(data.getListNot());
            }
            adapter.setDates(dates);
        } else {
            // Reached only when data or its usable list is null; an empty but non-null list takes
            // the first branch and shows an empty list.
            noDataLl.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.no_select_ll)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.putExtra("redId", "");
        // The choice is cleared using the same keys and result code as a picked coupon, so the
        // caller can handle both the same way.
        intent.putExtra("redMoney", 0);
        setResult(101, intent);
        finish();
    }
}
