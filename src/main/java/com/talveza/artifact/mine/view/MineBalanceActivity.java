/*
 * Shows the user's account balance and opens the card-exchange and exchange-record screens. The
 * balance is loaded through the presenter when the screen is set up. A BusBalanceExchange event
 * only sets a flag, and the next onResume uses it to refetch. Only onGetMineInfo does anything
 * with the presenter's callbacks.
 */
package com.talveza.artifact.mine.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.eventbus.BusBalanceExchange;
import com.talveza.artifact.common.manager.TitleManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.mine.impl.MineInfoView;
import com.talveza.artifact.mine.model.MineInfoModel;
import com.talveza.artifact.mine.model.MineIntegralModel;
import com.talveza.artifact.mine.presenter.MineInfoPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineBalanceActivity extends BasePresenterActivity<MineInfoPresenter> implements MineInfoView {

    @BindView(R.id.balance_tv)
    TextView balanceTv;
    @BindView(R.id.button)
    Button button;
    /**
     * Keeps the last model that had a user; no code on this screen reads it back.
     */
    private MineInfoModel model;

    @Override
    public MineInfoPresenter setPresenter() {
        return new MineInfoPresenter(this);
    }

    /**
     * Returning true opts this screen into the event bus, so getEventBus can receive
     * balance-exchange events.
     */
    @Override
    protected boolean enableEventBus() {
        return true;
    }

    /**
     * Runs on the main thread and only marks the balance as stale. Several events before the user
     * comes back still lead to one fetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(BusBalanceExchange busBalanceExchange) {
        isOnResumeUpdate = true;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset before the fetch, so a later resume with no new event does not request
        // again.
        if(isOnResumeUpdate) {
            isOnResumeUpdate = false;
            mPresenter.getMineInfo(context);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.setMineInfoView(this);
        titleManager.setTitleTxt("我的余额");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        // The right title action opens the exchange history.
        titleManager.setRightTxt(R.string.exchange_record);
        titleManager.setRightLayoutListener(new TitleManager.RightLayoutListener() {
            @Override
            public void rightOnListener() {
                UIManager.switcher(context, BalanceRecordActivity.class);
            }
        });
        // The first load happens here, so onResume needs no fetch unless an event has arrived.
        mPresenter.getMineInfo(context);
    }


    @OnClick(R.id.button)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button:
                UIManager.switcher(context, BalanceExchangeActivity.class);
                break;
        }
    }

    /**
     * The screen never requests a profile update, so this callback has nothing to do.
     */
    @Override
    public void onGetUpdateMineInfo(BaseModel model) {

    }

    @Override
    public void onGetMineInfo(MineInfoModel model) {
        // A response without a user leaves the button text and balance as they were.
        if(model.getJysqUser() != null) {
            this.model = model;
            button.setText("充值卡兑换");
            // The raw balance is passed through StringUtils.formatDouble before it is shown.
            balanceTv.setText(StringUtils.formatDouble(model.getJysqUser().getAccountBalance()));
        }
    }

    @Override
    public void onIntegral(MineIntegralModel model) {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mine_balance;
    }

}
