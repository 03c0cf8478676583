/*
 * Hosts the main screen: the bottom FragmentIndicator calls onIndicate, which shows one of the
 * home, mall or mine fragments in a single container and hides the rest. Tab 1 is different: it
 * opens RechargePackageActivity instead of a fragment. Mall and mine are created the first time
 * they are chosen and kept in mFragments, which hideOthersFragment walks on every switch. During
 * initView the presenter is asked for the app version, and onGetAppVersion compares it with the
 * built-in version to decide whether an update dialog appears. On each onStart, a second user id
 * longer than 50 characters triggers a popup request.
 */
package com.talveza.artifact.login.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.talveza.artifact.R;
import com.talveza.artifact.common.ServiceConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BasePresenterFragActivity;
import com.talveza.artifact.common.base.Dialogbean;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.net.NetService;
import com.talveza.artifact.common.utils.CustomPopup;
import com.talveza.artifact.home.view.HtmlWebActivity;
import com.talveza.artifact.home.view.RechargePackageActivity;
import com.talveza.artifact.home.view.fragment.HomeFragment;
import com.talveza.artifact.mall.view.fragment.MallFragment;
import com.talveza.artifact.mine.impl.AppSettingView;
import com.talveza.artifact.mine.model.AppSettingModel;
import com.talveza.artifact.mine.presenter.AppSettingPresenter;
import com.talveza.artifact.mine.view.MineFragment;
import com.talveza.artifact.mine.view.fragment.OilManagerFragment;
import com.talveza.artifact.update.UpdateAppManager;
import com.talveza.artifact.update.model.UpdateAppBean;
import com.talveza.artifact.widget.FragmentIndicator;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainActivity extends BasePresenterFragActivity<AppSettingPresenter>
        implements FragmentIndicator.FragmentIndicatorInterface, FragmentIndicator.OnIndicateListener, AppSettingView {

    /**
     * Every fragment added to container R.id.fragment1, in creation order; a fragment must be in
     * this list before hideOthersFragment is asked to show it, or it stays hidden.
     */
    private List<Fragment> mFragments;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private MineFragment mineFragment;
    private OilManagerFragment oilManagerFragment;
    private HomeFragment homeFragment;
    private MallFragment mallFragment;
    @BindView(R.id.indicator)
    FragmentIndicator indicator;

    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
     * the first press always show the toast.
     */
    private long exitTime = 0;
    /**
     * Last tab shown in the container; choosing tab 1 does not change it, so onResume can return
     * to the tab that was showing before the recharge screen opened.
     */
    private int tabIndex = 0;
    /**
     * Set only when tab 1 is chosen; the next onResume clicks tabIndex again and clears the flag.
     */
    private boolean ischooseTwo = false;
    private Dialogbean logbean;


    @Override
    public AppSettingPresenter setPresenter() {
        return new AppSettingPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();

        friend();

        mPresenter.setAppSettingView(this);
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        mFragments = new ArrayList<>();
        homeFragment = new HomeFragment();
        mFragments.add(homeFragment);
        // Home is the first fragment, so it is added to the container (true) and shown.
        hideOthersFragment(homeFragment, true);
        indicator.setFragmentIndicatorInterface(this);
        indicator.setOnIndicateListener(this);
        // Highlights the first tab to match the home fragment shown above.
        indicator.setIndicator(0);
        setTransactionToolbar(true);
        setRxPermissions();
        // Both objects must exist before getAppVersion is called, because onGetAppVersion fills
        // and shows them.
        updateAppManager = new UpdateAppManager();
        updateAppBean = new UpdateAppBean();
        mPresenter.getAppVersion();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the recharge screen opened by tab 1 re-selects the tab that was shown
        // before it.
        if (ischooseTwo) {
            indicator.clickBottomLy(tabIndex);
            ischooseTwo = false;
        }
        homeFragment.showMinddle();
        if (mineFragment != null) {
            mineFragment.updateView();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    public boolean hasLogin() {
        return true;
    }

    @Override
    public void onIndicate(View v, int which) {
        // Cleared on every choice, so only tab 1 leaves it set.
        ischooseTwo = false;
        switch (which) {
            case 0:
                tabIndex = 0;
                setTransactionToolbar(true);
                hideOthersFragment(homeFragment, false);
                homeFragment.showMinddle();
                break;
            case 1:
                // Tab 1 opens RechargePackageActivity with adviceMoney 500 and isHandpick false;
                // tabIndex is left at the previous tab.
                ischooseTwo = true;
                setTransactionToolbar(false);

                Map<String, Object> map = new HashMap<>();
                map.put("adviceMoney", 500);
                map.put("isHandpick", false);

                Map<String, String> stringMap = new HashMap<>();
                for (Map.Entry<String, Object> stringObjectEntry : map.entrySet()) {
                    stringMap.put(stringObjectEntry.getKey(), stringObjectEntry.getValue() != null ? stringObjectEntry.getValue().toString() : "stringObjectEntry:null");
                }

                UIManager.switcher(context, map, RechargePackageActivity.class);
                break;
            case 2:
                tabIndex = 2;
                setTransactionToolbar(false);
                // Created lazily: the first choice adds it to the list and to the container, and
                // later choices only show it.
                if (mallFragment == null) {
                    mallFragment = new MallFragment();
                    mFragments.add(mallFragment);
                    hideOthersFragment(mallFragment, true);
                } else {
                    hideOthersFragment(mallFragment, false);
                }
                break;
            case 3:
                tabIndex = 3;
                setTransactionToolbar(true);
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    mFragments.add(mineFragment);
                    hideOthersFragment(mineFragment, true);
                } else {
                    hideOthersFragment(mineFragment, false);
                }
                break;
        }
    }

    @Override
    public void goLogin() {
        UIManager.switcher(context, LoginPwdActivity.class);
    }

    /**
     * Sends an analytics event named after the fragment's simple class name. It then starts a
     * fresh transaction, adds which to R.id.fragment1 if add is true, shows it and hides every
     * other fragment in mFragments. Example: with home and mall listed and which = mall, home is
     * hidden and mall is shown.
     */
    private void hideOthersFragment(Fragment which, boolean add) {
        MobclickAgent.onEvent(this, which.getClass().getSimpleName(), "menu");
        fragmentTransaction = fragmentManager.beginTransaction();
        if (add) {
            fragmentTransaction.add(R.id.fragment1, which);
        }
        for (Fragment fm : mFragments) {
            if (which.equals(fm)) {
                fragmentTransaction.show(fm);
            } else {
                fragmentTransaction.hide(fm);
            }
        }
        fragmentTransaction.commit();
    }

    /**
     * Opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP and the index of the tab to select as the
     * extra "targetTab".
     */
    public static void startMainWithTab(Context context, int targetTab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("targetTab", targetTab);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the extra is absent, targetTab falls back to 0, the home tab.
        if (intent != null) {
            int targetTab = intent.getIntExtra("targetTab", 0);
            indicator.clickBottomLy(targetTab);
        }
    }

    /**
     * 退出进程
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press more than 2000 ms after the last toast shows the toast again; a press
        // within that window exits the app. Example: with exitTime 10000, a press at 11500 differs
        // by 1500 and exits, while a press at 12500 only shows the toast.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastManager.showToast(context, "再按一次退出应用");
                exitTime = System.currentTimeMillis();
            } else {
                BaseApplication.getInstance().exitApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置消息栏
     */
    private void setTransactionToolbar(boolean isTransaction) {
        // True gives a transparent status bar and lets content draw under it (tabs 0 and 3). False
        // gives a white bar and makes the layout fit below it (tabs 1 and 2).
        if (isTransaction) {//透明
            mImmersionBar.statusBarDarkFont(true, 0f).fitsSystemWindows(false).statusBarColor(R.color.transparent).supportActionBar(false).init();
        } else {
            mImmersionBar.statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).statusBarColor(R.color.white).supportActionBar(false).init();
        }
    }

    /**
     * Asks for external storage read and write and phone-state permissions, delivering one result
     * per permission to the consumer.
     */
    @SuppressLint("CheckResult")
    private void setRxPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (!permission.granted) {
                            boolean shouldShowRequestPermissionRationale = permission.shouldShowRequestPermissionRationale;
                        }
                    }
                });
    }


    private UpdateAppManager updateAppManager;

    /**
     * Versions are compared as integers after removing the dots. Example: latest "3.1.0" gives
     * 310, minimum "3.0.0" gives 300, and the built-in "3.0.2" gives 302. Since 302 is not below
     * 300 but is below 310, updateSign decides the dialog.
     */
    @Override
    public void onGetAppVersion(AppSettingModel model) {
        if (model != null && model.getApp() != null) {
            try {
                //获取最新版本
                int version = Integer.parseInt(model.getApp().getVersion().replace(".", ""));
                //获取最小版本
                int minversion = Integer.parseInt(model.getApp().getMinVersion().replace(".", ""));
                //获取现在版本
                int nowversion = Integer.parseInt("3.0.2".replace(".", ""));
                // Below the minimum version, the update is forced whatever updateSign says.
                if (nowversion < minversion) {
                    //必须更新
                    setUpdateBean(model, true);
                } else if (nowversion < version) {
                    // An updateSign of "0" gives the non-forced dialog and "1" the forced one; any
                    // other value shows nothing.
                    if (model.getApp().getUpdateSign().equals("0")) {
                        setUpdateBean(model, false);
                    } else if (model.getApp().getUpdateSign().equals("1")) {
                        setUpdateBean(model, true);
                    }
                }
            } catch (Exception e) {
                // A null version or text that is not numeric after the dots are removed lands
                // here, and no dialog is shown.
                e.printStackTrace();
            }
        }
    }

    private UpdateAppBean updateAppBean;

    /**
     * Copies the url, version and message into the shared updateAppBean and passes isShowDialog to
     * both setHideDialog and setConstraint before showing the update dialog fragment.
     */
    private void setUpdateBean(AppSettingModel model, boolean isShowDialog) {
        updateAppBean.setNewApkUrl(model.getApp().getUrl());
        updateAppBean.setNewVersion(model.getApp().getVersion());
        updateAppBean.setNewContent(model.getApp().getMsg());
        updateAppBean.setHideDialog(isShowDialog);
        updateAppBean.setConstraint(isShowDialog);
        updateAppManager.showDialogFragment(context, updateAppBean);
    }


    @Override
    protected void onStart() {
        // Runs on every start, so the popup request is sent again each time the activity becomes
        // visible.
        super.onStart();
        String userId2 = BaseApplication.getInstance().getUserId_2();
        if (userId2 != null && userId2.length() > 50) {
            //弹窗
            post1();
        }
    }

    /**
     * Builds a Retrofit client on the root URL with Gson, then asks getMessage with "1", the
     * second user id and "0". The response callback may show an XPopup.
     */
    private void post1() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServiceConfig.getRootUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        NetService netService = retrofit.create(NetService.class);
        Call<Dialogbean> message = netService.getMessage("1", BaseApplication.getInstance().getUserId_2(), "0");
        message.enqueue(new Callback<Dialogbean>() {
            @Override
            public void onResponse(Call<Dialogbean> call, Response<Dialogbean> response) {
                Dialogbean dialogbean = response.body();
                if (dialogbean != null) {
                    Log.e("TAG_myy", "!null");
                    // The popup is considered only when the body's string form contains "open";
                    // otherwise the body is only logged.
                    if (dialogbean.toString().indexOf("open") == -1) {
                        Log.e("TAG_myy", dialogbean.toString());
                    } else {
                        Log.e("TAG_myy", dialogbean.toString());
                        // Only an open value of 0 shows the popup, whose image comes from the
                        // popup's htmlAddress.
                        if (dialogbean.getOpen() == 0) {
                            new XPopup.Builder(MainActivity.this)
                                    .asCustom(new CustomPopup(MainActivity.this, new CustomPopup.ICallBackImageSet() {
                                        @Override
                                        public void loadImage(ImageView v) {
                                            Glide.with(MainActivity.this).load(dialogbean.getJysqPopup().getHtmlAddress()).into(v);
                                        }

                                        @Override
                                        public void btnClick() {
                                            // The button opens HtmlWebActivity with the popup's
                                            // title and jump address, then reports the click
                                            // through http1.
                                            Map<String, Object> map = new HashMap<>();
                                            map.put("title", dialogbean.getJysqPopup().getTitle());
                                            map.put("htmlUrl", dialogbean.getJysqPopup().getJumpAddress());
                                            UIManager.switcher(context, map, HtmlWebActivity.class);
                                            http1();
                                        }
                                    }))
                                    .show();
                        }
                    }
                } else {
                    Log.e("TAG_myy", "null");
                }
            }

            @Override
            public void onFailure(Call<Dialogbean> call, Throwable t) {

            }
        });
    }

    /**
     * Sends the same getMessage request as post1 but with "1" as the last argument, and only logs
     * the body and HTTP code.
     */
    private void http1() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServiceConfig.getRootUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        NetService netService = retrofit.create(NetService.class);
        Call<Dialogbean> message = netService.getMessage("1", BaseApplication.getInstance().getUserId_2(), "1");
        message.enqueue(new Callback<Dialogbean>() {
            @Override
            public void onResponse(Call<Dialogbean> call, Response<Dialogbean> response) {
                Log.e("Mayy", "tostring=" + String.valueOf(response.body()) + response.code());
            }

            @Override
            public void onFailure(Call<Dialogbean> call, Throwable t) {

            }
        });
    }

    /**
     * Builds a Retrofit client on the root URL and a getyao call for the second user id.
     */
    public void friend() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServiceConfig.getRootUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        NetService netService = retrofit.create(NetService.class);
        Call<Object> qianMd5 = netService.getyao(BaseApplication.getInstance().getUserId_2());
        qianMd5.equals(new Callback<Object>() {

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Log.e("myy112", response.body().toString());
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Log.e("myy112", "失败");
            }
        });
    }
}
