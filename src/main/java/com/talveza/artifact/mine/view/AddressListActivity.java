/*
 * Shows the user's saved addresses. The list is fetched from the presenter on every onResume and
 * on pull-to-refresh. An intent flag of 1 turns on picking mode: tapping a row marks it, returns
 * result code 101 with that row's id, name, phone and address, and finishes. A tap on a row's
 * child view opens AddressAddActivity in edit mode, and the add button and title text open it in
 * add mode. Both the title back arrow and the hardware back key return result code 102, with
 * "addressSize" read from the last loaded model.
 */
package com.talveza.artifact.mine.view;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.mine.adapter.AddressAdapter;
import com.talveza.artifact.mine.impl.AddressListView;
import com.talveza.artifact.mine.model.AddressListModel;
import com.talveza.artifact.mine.presenter.AddressListPresenter;
import com.talveza.artifact.widget.layoutmanager.DividerGridItemDecoration;

import java.util.HashMap;
import java.util.Map;

public class AddressListActivity extends BasePresenterActivity<AddressListPresenter> implements AddressListView {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.no_data_ll)
    LinearLayout noDataLl;
    private AddressAdapter addressAdapter;
    /**
     * Defaults to 0 when the extra is missing; row taps do something only when it is 1.
     */
    private int flag;   //1 订单选择地址
    /**
     * Id of the address the caller has already chosen; it is read only in picking mode and
     * highlighted after each load.
     */
    private String addressId;
    /**
     * Last non-empty result, or null after an empty one. The back handlers read it to report how
     * many addresses exist.
     */
    private AddressListModel model;

    @Override
    public AddressListPresenter setPresenter() {
        return new AddressListPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.setAddressListView(this);

        // For example, three loaded addresses give an addressSize of 3, and a null or empty model
        // gives 0.
        titleManager.setLeftLayout(0, R.mipmap.back_left_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (null != model && null != model.getList() && model.getList().size() > 0) {
                    intent.putExtra("addressSize", model.getList().size());
                } else {
                    intent.putExtra("addressSize", 0);
                }
                setResult(102, intent);
                finish();
            }
        });
        titleManager.setTitleTxt("地址管理");
        titleManager.setRightTxt(R.string.add_address, 14, R.color._4e71ff, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                // "0" opens an empty form; AddressAddActivity prefills fields only for "1".
                map.put("isModify", "0");// 0=添加收货地址 1=编辑收货地址
                UIManager.switcher(context, map, AddressAddActivity.class);
            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            flag = intent.getIntExtra("flag", 0);
            if (flag == 1) {
                addressId = intent.getStringExtra("addressId");
            }
        }

        // Each request loads the whole list, so only pull-to-refresh is enabled.
        refresh.setEnableLoadMore(false);    //禁止上拉加载更多
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                mPresenter.getAddressListData(context);

                // Ends the refresh animation after a 2000 ms delay, without waiting for the
                // response.
                refreshLayout.finishRefresh(2000);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        rv.addItemDecoration(new DividerGridItemDecoration(context, 1, R.color.bg_eaeaea, 1));
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first load happens here rather than in initView. This also picks up any change made
        // in AddressAddActivity once that screen finishes.
        mPresenter.getAddressListData(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_address_list;
    }

    @Override
    public void onGetAddressData(AddressListModel model) {
        // A null model, null list or empty list shows the no-data layout instead. Each successful
        // load builds a new adapter and new listeners.
        if (null != model && null != model.getList() && model.getList().size() > 0) {
            this.model = model;
            noDataLl.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);

            // The adapter receives whether picking mode is on and which address is preselected.
            addressAdapter = new AddressAdapter(model.getList(), flag == 1, addressId);
            rv.setAdapter(addressAdapter);

            addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Outside picking mode a row tap does nothing. The row is read from model's
                    // list by position, and the adapter was built from that same list.
                    if (flag == 1 && null != model.getList() && model.getList().size() > 0) {

                        // Moves the highlight to the tapped row before returning it to the caller.
                        addressAdapter.setId(addressAdapter.getData().get(position).getId());
                        addressAdapter.notifyDataSetChanged();

                        Intent intent = new Intent();
                        intent.putExtra("addressId", model.getList().get(position).getId());
                        intent.putExtra("name", model.getList().get(position).getName());
                        intent.putExtra("phone", model.getList().get(position).getPhone());
                        intent.putExtra("address", model.getList().get(position).getAddress());

                        setResult(101, intent);
                        finish();
                    }
                }
            });

            //点击事件
            addressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Passes the row's fields under the same keys that AddressAddActivity reads,
                    // with "isModify" set to "1" so that screen opens in edit mode with a delete
                    // option.
                    Map<String, Object> map = new HashMap<>();
                    map.put("isModify", "1");
                    map.put("id", addressAdapter.getData().get(position).getId());
                    map.put("name", addressAdapter.getData().get(position).getName());
                    map.put("phone", addressAdapter.getData().get(position).getPhone());
                    map.put("address", addressAdapter.getData().get(position).getAddress());
                    map.put("isDefault", addressAdapter.getData().get(position).getIsDefault());
                    UIManager.switcher(context, map, AddressAddActivity.class);
                }
            });

            // After a reload, marks the caller's chosen address again so the highlight survives
            // returning from the edit screen.
            if (flag == 1 && !StringUtils.isEmpty(addressId)) {
                addressAdapter.setId(addressId);
                addressAdapter.notifyDataSetChanged();
            }
        } else {
            // Clearing model makes both back handlers report an addressSize of 0.
            this.model = null;
            noDataLl.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Does the same as the title back arrow, and returns true so the default back handling
        // does not finish the screen a second time.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            if (null != model && null != model.getList() && model.getList().size() > 0) {
                intent.putExtra("addressSize", model.getList().size());
            } else {
                intent.putExtra("addressSize", 0);
            }
            setResult(102, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.add_btn)
    public void onViewClicked() {
        Map<String, Object> map = new HashMap<>();
        map.put("isModify", "0");// 0=添加收货地址 1=编辑收货地址
        UIManager.switcher(context, map, AddressAddActivity.class);
    }


}
