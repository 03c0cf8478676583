/*
 * Lists the user's fuel cards with pull-to-refresh, an add-card footer and deletion by position.
 * The list is requested in initView, on pull, after a successful delete and whenever a BusAddOil
 * event arrives. Every result flows into onGetOilData, which keeps the latest non-empty model and
 * passes the list to the adapter. deleteOilCard maps a row position to a card id through that
 * stored model, so positions must match the last non-empty list shown.
 */
package com.talveza.artifact.mine.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.eventbus.BusAddOil;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.login.view.RegisterOrLoginActivity;
import com.talveza.artifact.mine.adapter.OilManagerAdapter;
import com.talveza.artifact.mine.impl.OilManagerView;
import com.talveza.artifact.mine.model.MineModel;
import com.talveza.artifact.mine.presenter.OilManagerPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * - @Describe  油卡管理界面
 */

public class OilManagerActivity extends BasePresenterActivity<OilManagerPresenter> implements OilManagerView {

    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private OilManagerAdapter adapter;
    private View footerView;
    /**
     * Keeps the last result that contained cards; an empty result does not clear it.
     */
    private MineModel model;
    private int oilFlag = 0;

    @Override
    public OilManagerPresenter setPresenter() {
        return new OilManagerPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.setOilManagerView(this);
        titleManager.setTitleTxt("油卡管理");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);

        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getOilManagerListData(context);
                // finishRefresh(2000) closes the spinner after 2000 ms, however long the request
                // takes.
                refreshLayout.finishRefresh(2000);
            }
        });

        // Inflated with no parent and added as a ListView footer before setAdapter, so it sits
        // below the card rows and scrolls with them.
        footerView = LayoutInflater.from(context).inflate(R.layout.activity_oil_list_bottom, null);
        lv.addFooterView(footerView);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to the login screen and this screen finishes. A
                // logged-in user opens AddOilCardActivity while this screen stays open, and it
                // reloads when a BusAddOil event arrives.
                if (!BaseApplication.getInstance().isLogin()) {
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                    OilManagerActivity.this.finish();
                } else {
                    UIManager.switcher(context, AddOilCardActivity.class);

                }
            }
        });

        adapter = new OilManagerAdapter(context);
        lv.setAdapter(adapter);
        mPresenter.getOilManagerListData(context);
    }

    /**
     * Delivered on the main thread, because enableEventBus returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(BusAddOil oil) {
        mPresenter.getOilManagerListData(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_oil_list;
    }

    @Override
    public void onGetOilData(MineModel model) {
        if (model != null && model.getList() != null && model.getList().size() > 0) {
            oilFlag = 1;
            this.model = model;
        } else {
            oilFlag = 0;
        }
        if (model != null) {
            adapter.setDates(model.getList());
        }
    }

    @Override
    public void onDeleteOilCard() {
        ToastManager.showToast(context, "删除成功");
        // Reloading after a delete keeps the stored model, and with it the position-to-id mapping,
        // in step with the rows on screen.
        mPresenter.getOilManagerListData(context);
    }

    public void deleteOilCard(int position) {
        // For example, position 2 requests deletion of the card whose id belongs to the third
        // entry of the stored list.
        mPresenter.getDeleteOilCard(context, model.getList().get(position).getId());
    }

    @Override
    protected boolean enableEventBus() {
        return true;
    }

}
