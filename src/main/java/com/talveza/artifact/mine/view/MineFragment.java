/*
 * Shows the account page: a masked phone number or a login prompt, a card pager, a row of shortcut
 * menu items and an unread-message dot. Content is refreshed on every onResume and on each
 * pull-to-refresh through updateView. updateView asks MinePresenter for data, and the presenter
 * answers through the MineView callbacks onGetDataLoading, onGetMineData, onGetNewMessage,
 * onNetLoadingFail and onGetMineInfo. Most navigation first checks BaseApplication's login state
 * and sends users who are not logged in to RegisterOrLoginActivity. The view fields are filled and
 * cleared by MineFragment_ViewBinding.
 */
package com.talveza.artifact.mine.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.talveza.artifact.GlideApp;
import com.talveza.artifact.R;
import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BasePresenterFragment;
import com.talveza.artifact.common.manager.AppLoadingManager;
import com.talveza.artifact.common.manager.DialogManager;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.common.utils.Utils;
import com.talveza.artifact.home.view.HtmlWebActivity;
import com.talveza.artifact.login.view.RegisterOrLoginActivity;
import com.talveza.artifact.mine.adapter.MyOilPagerMineAdapter;
import com.talveza.artifact.mine.impl.MineView;
import com.talveza.artifact.mine.model.MessageNewModel;
import com.talveza.artifact.mine.model.MineInfoModel;
import com.talveza.artifact.mine.model.MineModel;
import com.talveza.artifact.mine.presenter.MinePresenter;
import com.talveza.artifact.mine.view.fragment.MallJiFenActivity;
import com.talveza.artifact.widget.layoutmanager.GalleryLayoutManager;
import com.talveza.artifact.widget.layoutmanager.ScaleTransformer;

import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的   主页
 */
public class MineFragment extends BasePresenterFragment<MinePresenter> implements MineView {

    /**
     * Pull-to-refresh container; only refreshing is used, because loading more is switched off in
     * initView.
     */
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh; // 刷新

    @BindView(R.id.tvMobilePhone)
    TextView tvMobilePhone; // 手机号
    @BindView(R.id.no_login_ll)
    LinearLayout noLoginLl;
    @BindView(R.id.llTopMenu)
    LinearLayout llTopMenu;
    @BindView(R.id.llCoupon)
    LinearLayout llCoupon;
    @BindView(R.id.llSetting)
    LinearLayout llSetting;
    @BindView(R.id.llAboutUs)
    LinearLayout llAboutUs;
    @BindView(R.id.llHelp)
    LinearLayout llHelp;
    @BindView(R.id.add_oil_card_ll)
    LinearLayout addOilCardLl;
    @BindView(R.id.oil_page_rv)
    RecyclerView oilPageRv;// 油卡列表
    @BindView(R.id.red_point)
    ImageView mineMsgRedImg; // 有没有新消息 图标

    @BindView(R.id.no_login_iv)
    ImageView noLoginIv; // 头像 -- 未登陆状态下

    /**
     * Created once in initView; onGetMineData replaces its list whenever a non-empty card list
     * arrives.
     */
    private MyOilPagerMineAdapter oilAdapter;

    /**
     * Menu labels from R.array.top_menu_mine; the position of each label also selects its icon and
     * its click branch.
     */
    private List<String> stringsTopMenu;
    /**
     * Matched to stringsTopMenu by index, so the string array may hold at most five entries or
     * icons[i] throws in initView.
     */
    private int[] icons = new int[]{R.mipmap.recharge_order, R.mipmap.shopping_order, R.mipmap.oil_plan, R.mipmap.oil_card_info, R.mipmap.jfs};
    /**
     * Holds the last model that had a non-empty list; an empty or null reply leaves it unchanged.
     */
    private MineModel MineModel;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_new_mine_one;
    }

    @Override
    protected boolean enableLoading() {
        return true;
    }

    @Override
    protected MinePresenter setPresenter() {
        // Built before initView runs, because initView calls mPresenter immediately.
        return new MinePresenter(context);
    }

    /**
     * Left empty because loading is started from onResume and from pull-to-refresh instead.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so login or logout in another screen shows up
        // without a manual refresh.
        updateView();
    }

    @Override
    protected void initView() {
        super.initView();
        // Registers this fragment as the receiver of presenter callbacks; it must precede any
        // getMineData or getNewMessage call.
        mPresenter.setMineView(this);

        // 按屏幕宽度比例设置未登录头像高度
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) noLoginIv.getLayoutParams();
        int[] screenPro = Utils.getAndroidScreenProperty(getActivity());
        // Integer math in the 175:375 ratio; for example, a value of 1080 gives 1080 * 175 / 375 =
        // 504 pixels.
        lp.height = screenPro[0] * 175 / 375;
        noLoginIv.setLayoutParams(lp);

        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                updateView();
                // Starts the data requests right away, then closes the refresh animation after a
                // 2000 ms delay that does not wait for the requests to finish.
                refreshLayout.finishRefresh(2000);
            }
        });

        // Lays the card list out as a gallery whose items are scaled by ScaleTransformer.
        GalleryLayoutManager layoutManager = new GalleryLayoutManager(0);
        layoutManager.attach(oilPageRv, 0);
        layoutManager.setItemTransformer(new ScaleTransformer());

        oilAdapter = new MyOilPagerMineAdapter(context);
        oilPageRv.setAdapter(oilAdapter);
        mPresenter.initLoadingView();

        stringsTopMenu = Arrays.asList(context.getResources().getStringArray(R.array.top_menu_mine));
        for (int i = 0, len = stringsTopMenu.size(); i < len; i++) {
            // Inflating with a null parent drops the XML layout params, so params are set on the
            // next line; weight 1 splits llTopMenu equally among the items.
            View view = LayoutInflater.from(context).inflate(R.layout.item_top_menu, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            ImageView iv = (ImageView) view.findViewById(R.id.iv);
            TextView tv = (TextView) view.findViewById(R.id.tv);
            tv.setText(stringsTopMenu.get(i));
            GlideApp.with(context).load(icons[i]).into(iv);
            // Copies i into a variable that never changes, so the lambda can capture the item's
            // position.
            int index = i;
            view.setOnClickListener(v -> {
                // 友盟统计
                MobclickAgent.onEvent(context, tv.getText().toString(), "TopMenu");
                if (BaseApplication.getInstance().isLogin()) {
                    // Each position maps to one screen: 0 and 1 open order lists, 2 opens the plan
                    // web page, 3 opens OilManagerActivity and 4 opens MallJiFenActivity; other
                    // positions do nothing.
                    switch (index) {
                        case 0:
                        	UIManager.switcher(context, OilOrderListActivity.class);
                            break;
                        case 1:
                            UIManager.switcher(context, MallOrderListActivity.class);
                            break;
                        case 2:
                            // HtmlWebActivity reads its page title and address from this map under
                            // the keys title and htmlUrl, the same keys used by the help entry
                            // below.
                            Map h5Map = new HashMap();
                            h5Map.put("title", "加油计划");
                            h5Map.put("htmlUrl", UrlConfig.ADD_OIL_PLAN);
                            UIManager.switcher(context, h5Map, HtmlWebActivity.class);
                            break;
                        case 3:
                        	UIManager.switcher(context, OilManagerActivity.class);
                            break;
                        case 4:
                            UIManager.switcher(context, MallJiFenActivity.class);
                            break;
                        default:
                            break;
                    }
                } else {
                	// Every menu item requires login; users who are not logged in go to the login
                	// screen whatever the index.
                	UIManager.switcher(context, RegisterOrLoginActivity.class);
                }
            });
            llTopMenu.addView(view);
        }
    }

    /**
     * Called from onResume and pull-to-refresh; when logged in it starts two presenter requests
     * whose results come back through onGetMineData and onGetNewMessage.
     */
    public void updateView() {
        if (BaseApplication.getInstance().isLogin()) {
            String mobile = BaseApplication.getInstance().getAccount();
            if (!StringUtils.isEmpty(mobile)) {
                // An empty stored account shows a blank field, not the login prompt, because the
                // user still counts as logged in.
                tvMobilePhone.setText(StringUtils.hideUserPhone(mobile));
            } else {
                tvMobilePhone.setText("");
            }
            mPresenter.getMineData(context);
            mPresenter.getNewMessage(context);
            noLoginLl.setVisibility(View.GONE);
        } else {
            tvMobilePhone.setText("登录/注册");
            noLoginLl.setVisibility(View.VISIBLE);
            // Only the logged-out branch calls this; no data is requested here, so the card area
            // keeps whatever it last showed.
            mPresenter.setLoadingView();
        }
    }

    @Override
    public void onGetDataLoading(boolean isSuccess) {
        if (isSuccess) {
            refresh.setVisibility(View.VISIBLE);
            loadingManager.networkSuccess();
        } else {
            refresh.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetMineData(MineModel MineModel) {
        // A null reply is ignored, so the screen keeps showing its previous state.
        if (MineModel != null) {
            if (MineModel != null && MineModel.getList() != null && MineModel.getList().size() > 0) {
                this.MineModel = MineModel;
                oilPageRv.setVisibility(View.VISIBLE);
                addOilCardLl.setVisibility(View.GONE);
                oilAdapter.setDataList(MineModel.getList());
            } else {
                oilPageRv.setVisibility(View.GONE);
                addOilCardLl.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onGetNewMessage(MessageNewModel messageNew) {
        // A null message or a count of zero or less hides the dot; only a positive count shows it.
        if (messageNew != null && messageNew.getCount() > 0) {
            mineMsgRedImg.setVisibility(View.VISIBLE);
        } else {
            mineMsgRedImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetLoadingFail() {
        // The retry action requests permission and then repeats the same two requests as
        // updateView, but only when logged in; otherwise nothing is reloaded.
        loadingManager.networkFail(new AppLoadingManager.I0nClickListener() {
            @Override
            public void onConfirm() {
                setNetRxPermissions();
                if (BaseApplication.getInstance().isLogin()) {
                    mPresenter.getMineData(context);
                    mPresenter.getNewMessage(context);
                }
            }
        });
    }

    @Override
    public void onGetMineInfo(MineInfoModel minInfo) {
        // Opens the code screen only when the user object and a non-empty qrcode are present; the
        // share link is passed as given, even if it is null.
        if (minInfo != null && minInfo.getJysqUser() != null && !StringUtils.isEmpty(minInfo.getJysqUser().getQrcode())) {
            Map map = new HashMap();
            map.put("qrcode", minInfo.getJysqUser().getQrcode());
            map.put("shareUrl", minInfo.getShareReg());
            UIManager.switcher(context, map, MineImgCodeActivity.class);
        }
    }

    /**
     * Clicks arrive through MineFragment_ViewBinding's debouncing listeners, and isFastClick below
     * adds a second guard against rapid repeats.
     */
    @OnClick({R.id.no_login_iv, R.id.llHelp, R.id.llCoupon, R.id.llSetting, R.id.llAboutUs, R.id.login_btn, R.id.add_oil_card_ll, R.id.rl_notice, R.id.no_login_ll})
    public void onViewClicked(View view) {
        if (Utils.isFastClick()) return;
        switch (view.getId()) {
            // Both ids share this branch; when the user is already logged in the click does
            // nothing.
            case R.id.login_btn:
            case R.id.no_login_iv:
                if (!BaseApplication.getInstance().isLogin()) {
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                }
                break;
            case R.id.add_oil_card_ll:
                if (!BaseApplication.getInstance().isLogin()) {
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                } else {
                    UIManager.switcher(context, AddOilCardActivity.class);
                }
                break;
            case R.id.rl_notice:
                if (!BaseApplication.getInstance().isLogin()) {
                	UIManager.switcher(context, RegisterOrLoginActivity.class);
                } else {
                    UIManager.switcher(context, MessageCenterActivity.class);
                }
                break;
            case R.id.llCoupon:
                if (!BaseApplication.getInstance().isLogin()) {
                	UIManager.switcher(context, RegisterOrLoginActivity.class);
                } else {
                    UIManager.switcher(context, CouponsListActivity.class);
                }
                break;
            case R.id.llSetting:
                if (!BaseApplication.getInstance().isLogin()) {
                	UIManager.switcher(context, RegisterOrLoginActivity.class);
                } else {
                	UIManager.switcher(context, MineCenterActivity.class);
                }
                break;
            case R.id.llAboutUs:
                if (!BaseApplication.getInstance().isLogin()) {
                	UIManager.switcher(context, RegisterOrLoginActivity.class);
                } else {
                	UIManager.switcher(context, AboutUsActivity.class);
                }
                break;
            // The help page is the only entry here that opens without a login check.
            case R.id.llHelp:
                Map map = new HashMap();
                map.put("title", "帮助中心");
                map.put("htmlUrl", UrlConfig.INDEX_HELP);
                UIManager.switcher(context, map, HtmlWebActivity.class);
                break;
            // no_login_ll clicks reach this branch.
            default:
                break;
        }
    }

    /**
     * 拨打电话权限
     */
    @SuppressLint("CheckResult")
    private void callPhone() {
        // requestEach emits one Permission result for each requested permission, here only
        // CALL_PHONE.
        RxPermissions rxPermissions = new RxPermissions(context);
        rxPermissions.requestEach(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // The dial action uses ACTION_CALL, which places the call directly and so
                        // needs CALL_PHONE granted, unlike ACTION_DIAL.
                        if (permission.granted) {
                            // 用户已经同意该权限
                            DialogManager.getServiceCallDialog(context, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    //Intent.ACTION_CALL命令
                                    intent.setAction("android.intent.action.CALL");
                                    // The number comes from the call_number string resource.
                                    String number = rs.getString(R.string.call_number);
                                    number = number.replace("-", "");
                                    // 客服电话号码去掉"-"后拨打
                                    intent.setData(Uri.parse("tel:" + number));
                                    startActivity(intent);
                                }
                            }).show();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                            ToastManager.showToast(context, "您拒接访问电话权限，同意后方可联系客服");
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            ToastManager.showToast(context, "您拒接访问电话权限，请在设置-应用-" + rs.getString(R.string.app_name) + "-权限中打开电话权限");
                        }
                    }
                });
    }

    /**
     * 请求网络权限
     */
    @SuppressLint("CheckResult")
    private void setNetRxPermissions() {
        // Any exception thrown while creating RxPermissions or subscribing is printed, so the
        // retry path in onNetLoadingFail continues to its data requests.
        try {
            RxPermissions rxPermissions = new RxPermissions(context);
            rxPermissions.requestEach(Manifest.permission.INTERNET)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            // None of the three outcomes takes an action; only the request itself
                            // is made.
                            if (permission.granted) {
                                // 用户已经同意该权限

                            } else if (permission.shouldShowRequestPermissionRationale) {
                                // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框

                            } else {
                                // 用户拒绝了该权限，并且选中『不再询问』

                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
