/*
 * Shows the screen reached after a mall purchase, with a close action in the title bar and two
 * ways onward: open the mall order list, or return to the main screen to keep shopping. The views
 * are filled by the binding class through the annotated fields. initView then sets the title and
 * texts on the inherited titleManager, and one click handler picks the route by view id.
 */
package com.talveza.artifact.mall.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseActivity;
import com.talveza.artifact.common.eventbus.BusMallOrder;
import com.talveza.artifact.common.manager.TitleManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.login.view.MainActivity;
import com.talveza.artifact.mine.view.MallOrderListActivity;

import org.greenrobot.eventbus.EventBus;

public class RechargeMallResultsActivity extends BaseActivity {

    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.recharge_btn)
    Button rechargeBtn;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_recharge_results;
    }

    @Override
    protected void initView() {
        super.initView();
        titleManager.setTitleTxt("收银台");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        // The close action only finishes this screen; it posts no event and opens nothing else.
        titleManager.setRightLayout(R.string.close, 0, new TitleManager.RightLayoutListener() {
            @Override
            public void rightOnListener() {
                finish();
            }
        });
        rechargeBtn.setText("继续购买");
        statusTv.setText("平台将安排发货，请注意接收相关信息");
    }

    @OnClick({R.id.look_order_tv, R.id.recharge_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.look_order_tv:
                // Posted before the order list opens, so subscribers registered at this moment
                // receive it; finish afterwards drops this result screen so Back does not return
                // to it.
                EventBus.getDefault().post(new BusMallOrder());
                UIManager.switcher(context, MallOrderListActivity.class);
                finish();

                break;
            case R.id.recharge_btn:
                // Passes tab index 1 to MainActivity, then finishes so this screen is not left
                // behind it.
                MainActivity.startMainWithTab(context, 1);
                finish();

                break;
        }
    }
}
