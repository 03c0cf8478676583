/*
 * Shows the user's point balance and a list of point usage records, with links to the points rule
 * page and the mall. initView registers this view on the presenter, builds an adapter over an
 * empty list and requests the usage data. The presenter's answer arrives in onIntegral, which sets
 * the balance text and replaces the adapter data. A BusBalanceExchange event only raises a flag,
 * so the follow-up request runs on the next onResume rather than while the screen is hidden.
 */
package com.talveza.artifact.mine.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talveza.artifact.R;
import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.eventbus.BusBalanceExchange;
import com.talveza.artifact.common.manager.TitleManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.login.view.MainActivity;
import com.talveza.artifact.mine.adapter.IntegralUsageRecordAdapter;
import com.talveza.artifact.mine.impl.MineInfoView;
import com.talveza.artifact.mine.model.MineInfoModel;
import com.talveza.artifact.mine.model.MineIntegralModel;
import com.talveza.artifact.mine.presenter.MineInfoPresenter;
import com.talveza.artifact.widget.layoutmanager.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineIntegralActivity extends BasePresenterActivity<MineInfoPresenter> implements MineInfoView {
    @BindView(R.id.tvIntegral)
    TextView tvIntegral;
    @BindView(R.id.rvIntegralUsageRecord)
    RecyclerView rvIntegralUsageRecord;
    private IntegralUsageRecordAdapter adapter;
    /**
     * The same list instance is given to the adapter, but records arrive through setNewData rather
     * than by filling this list.
     */
    private List<MineIntegralModel.ListBean> listBeans;

    @Override
    public MineInfoPresenter setPresenter() {
        return new MineInfoPresenter(this);
    }

    /**
     * Delivered on the main thread, and only because enableEventBus returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(BusBalanceExchange exchange) {
        isOnResumeUpdate = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the request, so further resumes make no new request until
        // another event arrives.
        if (isOnResumeUpdate) {
            isOnResumeUpdate = false;
            mPresenter.getIntegralUsage(context);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The view is registered on the presenter before any request is issued from this method.
        mPresenter.setMineInfoView(this);
        titleManager.setTitleTxt("我的积分");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        titleManager.setRightTxt(R.string.integration_rule);
        titleManager.setRightLayoutListener(new TitleManager.RightLayoutListener() {
            @Override
            public void rightOnListener() {
                // Opens WebActivity with the rule page address under the "url" key.
                Map<String, Object> map = new HashMap<>();
                map.put("url", UrlConfig.INTEGRAL_RULE);
                UIManager.switcher(MineIntegralActivity.this, map,WebActivity.class);
            }
        });

        listBeans = new ArrayList<>();
        adapter = new IntegralUsageRecordAdapter(listBeans);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvIntegralUsageRecord.setLayoutManager(manager);
        rvIntegralUsageRecord.addItemDecoration(new DividerGridItemDecoration(context, LinearLayoutManager.VERTICAL, R.color.line_dedede));
        rvIntegralUsageRecord.setAdapter(adapter);
        mPresenter.getIntegralUsage(context);
    }

    /**
     * Going to the mall also finishes this screen, so pressing Back in the mall does not return
     * here.
     */
    @OnClick({R.id.tvShopping})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvShopping:
                MainActivity.startMainWithTab(context, 2);
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mine_integral;
    }

    /**
     * 启用EventBus
     */
    @Override
    protected boolean enableEventBus() {
        return true;
    }

    @Override
    public void onIntegral(MineIntegralModel model) {
        // A null model leaves the previous balance and list on screen. The point value is shown as
        // its decimal text, so 120 displays as "120".
        if (model != null) {
            tvIntegral.setText(String.valueOf(model.getPoint()));
            adapter.setNewData(model.getList());
        }
    }

    /**
     * Left empty; this screen only needs onIntegral, and MineInfoView also requires these
     * callbacks.
     */
    @Override
    public void onGetMineInfo(MineInfoModel model) {

    }

    @Override
    public void onGetUpdateMineInfo(BaseModel model) {

    }

}
