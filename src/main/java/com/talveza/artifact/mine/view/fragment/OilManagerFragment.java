/*
 * Lists the user's oil cards through OilManagerPresenter in a single unpaged ListView, with a
 * footer for getting or adding a card. Reloads happen on pull-to-refresh, on a BusAddOil event and
 * after a successful delete. Each calls getOilManagerListData, and the result lands in
 * onGetOilData. That method keeps the latest non-empty MineModel in model, and deleteOilCard looks
 * up the card id in that stored list by row position.
 */
package com.talveza.artifact.mine.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BasePresenterFragment;
import com.talveza.artifact.common.eventbus.BusAddOil;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.login.view.RegisterOrLoginActivity;
import com.talveza.artifact.mall.view.OilCardForActivity;
import com.talveza.artifact.mine.adapter.OilManagerAdapter;
import com.talveza.artifact.mine.impl.OilManagerView;
import com.talveza.artifact.mine.model.MineModel;
import com.talveza.artifact.mine.presenter.OilManagerPresenter;
import com.talveza.artifact.mine.view.AddOilCardActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OilManagerFragment extends BasePresenterFragment<OilManagerPresenter> implements OilManagerView {

    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private OilManagerAdapter adapter;
    private View footerView;
    private MineModel model;
    @BindView(R.id.title_txt)
    TextView titleTxt;

    /**
     * Set to 1 when the last load returned cards and to 0 otherwise.
     */
    private int oilFlag = 0;


    @Override
    public OilManagerPresenter setPresenter() {
        return new OilManagerPresenter(context);
    }

    /**
     * Runs on the main thread and reloads the whole card list when a BusAddOil event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(BusAddOil event) {
        mPresenter.getOilManagerListData(context);
    }

    @Override
    protected void initView() {

        super.initView();

        mPresenter.setOilManagerView(this);
        titleTxt.setText("油卡管理");

        // Load-more is turned off because the list call takes no page number, so every load
        // fetches the full list.
        refresh.setEnableLoadMore(false);

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {


                mPresenter.getOilManagerListData(context);

                refreshLayout.finishRefresh(2000);
            }
        });


        // The footer is inflated with a null parent and added before setAdapter, an order that
        // older Android versions require for footers.
        footerView = LayoutInflater.from(context).inflate(R.layout.activity_oil_list_bottom, null);
        lv.addFooterView(footerView);


        // The get_card button opens OilCardForActivity, while a tap elsewhere on the footer opens
        // AddOilCardActivity; logged-out users are sent to RegisterOrLoginActivity instead.
        footerView.findViewById(R.id.get_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!BaseApplication.getInstance().isLogin()) {
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                } else {
                    UIManager.switcher(context, OilCardForActivity.class);
                }
            }
        });

        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!BaseApplication.getInstance().isLogin()) {
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                } else {
                    UIManager.switcher(context, AddOilCardActivity.class);
                }
            }
        });

        adapter = new OilManagerAdapter(context);
        lv.setAdapter(adapter);


        mPresenter.getOilManagerListData(context);

    }

    @Override
    public void onGetOilData(MineModel model) {
        if (model == null || model.getList() == null || model.getList().size() <= 0) {
            oilFlag = 0;
        } else {
            oilFlag = 1;
            // model is replaced only by a non-empty result, so after an empty reload it still
            // holds the previous list.
            this.model = model;
        }
        // The adapter always receives the newly loaded list, so an empty reload clears the rows.
        adapter.setDates(model == null ? null : model.getList());
    }

    @Override
    public void onDeleteOilCard() {
        ToastManager.showToast(context, "删除成功");
        // Reloads after a delete so the removed card disappears from the list.
        mPresenter.getOilManagerListData(context);
    }

    /**
     * position indexes model's stored list, so it has to be a row from the list last saved there;
     * the result comes back in onDeleteOilCard.
     */
    public void deleteOilCard(int position) {
        mPresenter.getDeleteOilCard(context, model.getList().get(position).getId());
    }

    @Override
    protected boolean enableLoading() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_oil_manager;
    }

}
