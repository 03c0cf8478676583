/*
 * Shows the recharge result screen, whose title bar has a back icon and a close action that ends
 * the activity. Its two buttons each post a BusRechargeResults event on the default EventBus, open
 * another screen and then finish. The "continue recharging" path uses the "type" intent extra read
 * in initView to pick its event values and its destination.
 */
package com.talveza.artifact.home.view;

import android.view.View;

import butterknife.OnClick;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseActivity;
import com.talveza.artifact.common.eventbus.BusRechargeResults;
import com.talveza.artifact.common.manager.TitleManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.mine.view.OilOrderListActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * describe: 充值结果页面
 */
public class RechargeResultsActivity extends BaseActivity {
    /**
     * Intent extra "type", read in initView; onViewClicked compares it with "0" to choose the
     * screen and event for continuing to recharge.
     */
    private String type = null;
    @Override
    protected void initView() {
        super.initView();
        titleManager.setTitleTxt("收银台");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        titleManager.setRightLayout(R.string.close, 0, new TitleManager.RightLayoutListener() {
            @Override
            public void rightOnListener() {
                RechargeResultsActivity.this.finish();
            }
        });
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_recharge_results;
    }

    @OnClick({R.id.recharge_btn, R.id.look_order_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.look_order_tv://查看订单
                // Posts the event with no arguments before switching to the order list and closing
                // this screen.
                EventBus.getDefault().post(new BusRechargeResults());
                UIManager.switcher(this.context, OilOrderListActivity.class);
                finish();
                break;
            case R.id.recharge_btn://继续充值
                // With type "0" this posts BusRechargeResults(1, 0) and opens
                // RechargePackageActivity. Any other value posts (1, 1) and opens
                // RechargeActivity.
                EventBus.getDefault().post(new BusRechargeResults(1,type.equals("0")?0:1));
                UIManager.switcher(this.context, type.equals("0")?RechargePackageActivity.class:RechargeActivity.class);
                finish();
                break;
        }
    }
}
