/*
 * Receives WeChat payment results and sends the user to the matching result screen. Both onCreate
 * and onNewIntent pass the current intent to the WeChat API, which calls back onResp on this
 * activity. A successful pay response posts BusWXPay, then branches on static flags in UrlConfig
 * to pick the mall or the recharge result screen. Any other pay error code shows a toast, and each
 * pay response ends with finish().
 */
package com.talveza.artifact.wxapi;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talveza.artifact.R;
import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseActivity;
import com.talveza.artifact.common.eventbus.BusMallActual;
import com.talveza.artifact.common.eventbus.BusWXPay;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.home.view.RechargeResultsActivity;
import com.talveza.artifact.mall.view.RechargeMallResultsActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler{
	
	private IWXAPI api;
	@Override
	protected int getLayoutRes() {
		return 0 ;
	}
	@Override
	protected void initView() {

	}
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        ButterKnife.bind(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // Must follow createWXAPI; the API parses the intent and calls onReq or onResp on this
        // handler.
        api.handleIntent(getIntent(), this);
        titleManager.setTitleTxt("收银台");
        titleManager.setLeftLayout(0,R.mipmap.back_left_img);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes getIntent() return the new one, so the fresh result is
		// handled instead of the launch intent.
		setIntent(intent);
        api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// 5: WeChat pay response
		if (resp.getType() == 5) {
			if (resp.errCode == 0) {
                EventBus.getDefault().post(new BusWXPay());
			    if(UrlConfig.isMallWxPay){
                    // Cleared before posting, so a later payment takes the recharge branch unless
                    // the flag is set again.
                    UrlConfig.isMallWxPay=false;
                    EventBus.getDefault().post(new BusMallActual());
                    UIManager.switcher(context,RechargeMallResultsActivity.class);
                }else{
                    Map<String,Object> map = new HashMap<>();
                    // Example: isRechargePacket true sends type "0", and false sends "1".
                    map.put("type", UrlConfig.isRechargePacket?"0":"1");
                    UIManager.switcher(context,map,RechargeResultsActivity.class);
                }
				finish();
			}else if(resp.errCode == -2){
                ToastManager.showToast(context,"用户取消操作");
				finish();
            }else if(resp.errCode == -3){
                ToastManager.showToast(context,"发送请求失败");
                finish();
            }else{
                ToastManager.showToast(context,"支付失败");
                finish();
            }
        }
	}
}
