/*
 * Drives the home screen: it asks HomePresenter for pop-up, banner, notice-loop and recharge data,
 * and draws each result when the presenter calls back into the HomeView methods below. initView
 * registers this fragment with the presenter, sends the first requests and builds the top menu.
 * Pull-to-refresh and the network-failure retry both re-request banner, loop and recharge data,
 * and both stop the vertical ticker first; onGetHomeLoopData starts it again with the new rows.
 * Menu and package taps open other screens by passing a map of extras to UIManager.switcher. The
 * Handler only delays the first notice request, and onDestroyView clears it.
 */
package com.talveza.artifact.home.view.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.talveza.artifact.GlideApp;
import com.talveza.artifact.R;
import com.talveza.artifact.common.ServiceConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BasePresenterFragment;
import com.talveza.artifact.common.manager.BannerGlideImageLoader;
import com.talveza.artifact.common.manager.DialogManager;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.net.NetService;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.common.utils.Utils;
import com.talveza.artifact.home.adapter.OilSetMealAdapter;
import com.talveza.artifact.home.adapter.PackageAdapter;
import com.talveza.artifact.home.adapter.VerticalBannerAdapter;
import com.talveza.artifact.home.impl.HomeView;
import com.talveza.artifact.home.model.HomeAppPop;
import com.talveza.artifact.home.model.HomeBannerModel;
import com.talveza.artifact.home.model.HomeLoopModel;
import com.talveza.artifact.home.model.HomeModel;
import com.talveza.artifact.home.model.HomeVerticalLoopModel;
import com.talveza.artifact.home.presenter.HomePresenter;
import com.talveza.artifact.home.view.HtmlWebActivity;
import com.talveza.artifact.home.view.RechargeActivity;
import com.talveza.artifact.home.view.RechargePackageActivity;
import com.talveza.artifact.login.view.MainActivity;
import com.talveza.artifact.login.view.RegisterOrLoginActivity;
import com.talveza.artifact.mall.view.OilCardForActivity;
import com.talveza.artifact.widget.VerticalBanner.VerticalBannerView;
import com.talveza.artifact.widget.layoutmanager.DividerGridItemDecoration;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HomeFragment extends BasePresenterFragment<HomePresenter> implements HomeView {


    /**
     * The fields of this type are filled by HomeFragment_ViewBinding from the ids in
     * fragment_new_home, and are set back to null when that binding is unbound.
     */
    @BindView(R.id.home_refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.vertical_banner)
    VerticalBannerView verticalBanner;

    @BindView(R.id.trTopMenu)
    LinearLayout trTopMenu;
    @BindView(R.id.sv)
    NestedScrollView sv;
    @BindView(R.id.rvOilSetMeal)
    RecyclerView rvOilSetMeal;
    @BindView(R.id.rvPackage)
    RecyclerView rvPackage;
    @BindView(R.id.banner_home_middle)
    ImageView bannerHomeMiddle;
    /**
     * Uses the looper of the thread that constructs the fragment. It only carries the one-second
     * delayed getHomeLoop call, and onDestroyView removes everything queued on it.
     */
    private Handler handler = new Handler();
    private OilSetMealAdapter oilSetMealAdapter;
    /**
     * Holds at most one pop-up. onGetHomeAppPop dismisses and drops the old one before it creates
     * a new one, so repeated responses do not stack dialogs.
     */
    private Dialog HomePopDialog;

    private VerticalBannerAdapter adapter;
    /**
     * Runs in parallel with the top_menu string array: entry i is the icon for label i and for
     * case i in onClickMenu. If the string array has more labels than this array has entries, the
     * loop in initView throws ArrayIndexOutOfBoundsException.
     */
    private int[] icons = new int[]{R.mipmap.oil_card_recharge, R.mipmap.get_oil_card, R.mipmap.action_center, R.mipmap.welfare_store, R.mipmap.yao_qing};
    private List<String> stringsTopMenu;
    public NetService getQing;

    @Override
    protected HomePresenter setPresenter() {
        // The view is attached later, in initView, through setHomeView.
        return new HomePresenter(context);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        // Drops the pending delayed notice request before the views are torn down, so the
        // presenter is not asked to fill a ticker that no longer exists.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    private MainActivity getHostActivity() {
        // The cast is unchecked: it throws ClassCastException under any other host activity, and
        // yields null once the fragment is detached.
        return ((MainActivity) getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("myy", "开始");

    }


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_new_home;
    }


    @Override
    protected boolean enableLoading() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        showBar();
        showMinddle();
        Log.e("myy112",BaseApplication.getInstance().getUserId_2());
        // Must run before any request, because every result comes back through the HomeView
        // callbacks of this fragment.
        mPresenter.setHomeView(this);

        refresh.setEnableLoadMore(false);
        // A refresh reloads three datasets but not the pop-up. The spinner closes after 2000 ms
        // whether or not the requests have finished.
        refresh.setOnRefreshListener(refreshlayout -> {
            // The ticker is stopped before reloading; onGetHomeLoopData sets a new adapter and
            // restarts it.
            if (verticalBanner != null) {
                verticalBanner.stop();
            }
            mPresenter.getHomeBanner(context);
            mPresenter.getHomeLoop(context);
            mPresenter.getHomeRecharge(context);
            refreshlayout.finishRefresh(2000);
        });
        mPresenter.initLoadingView();
        // Pop-up, banner and recharge requests go out at once; the notice loop follows 1000 ms
        // later through the handler.
        mPresenter.getHomeAppPopImg(context);
        mPresenter.getHomeBanner(context);
        mPresenter.getHomeRecharge(context);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.getHomeLoop(context);
            }
        }, 1000);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // Oil set meals scroll horizontally; their adapter is attached only when the first
        // recharge response arrives.
        rvOilSetMeal.setLayoutManager(linearLayoutManager);
        //顶部菜单---动态生成并设置点击事件
        stringsTopMenu = Arrays.asList(context.getResources().getStringArray(R.array.top_menu));
        // Builds one menu cell per label and adds it to trTopMenu in order. Each cell has weight
        // 1, so the cells share the row's spare space equally; five labels give five equal cells.
        for (int i = 0, len = stringsTopMenu.size(); i < len; i++) {
            // Copied into a final local so that each click lambda keeps its own index.
            final int finalI = i;
            // Inflated with no parent, so the layout params are set by hand on the next line.
            View view = LayoutInflater.from(context).inflate(R.layout.item_top_menu, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            ImageView imageView = view.findViewById(R.id.iv);
            TextView textView = view.findViewById(R.id.tv);
            textView.setText(stringsTopMenu.get(i));
            GlideApp.with(context).load(icons[i]).into(imageView);
            view.setOnClickListener(view12 -> {
                // Logs an analytics event named after the shown label, then routes by index.
                MobclickAgent.onEvent(context, textView.getText().toString(), "TopMenu");
                onClickMenu(finalI);
            });
            trTopMenu.addView(view);
        }

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
        linearLayoutManager2.setOrientation(RecyclerView.VERTICAL);
        // Packages scroll vertically; their adapter is rebuilt on every recharge response.
        rvPackage.setLayoutManager(linearLayoutManager2);

    }

    /**
     * 首页状态栏: 透明, 深色字体
     */
    private void showBar() {
        ImmersionBar.with(context).statusBarDarkFont(true, 0f).fitsSystemWindows(false).statusBarColor(R.color.transparent).init();
    }

    /**
     * Logged-in users get the middle banner hidden. Logged-out users see the animated image. In
     * both cases the click listener is set, and it opens the login screen.
     */
    public void showMinddle() {
        if (BaseApplication.getInstance().isLogin()) {
            bannerHomeMiddle.setVisibility(View.GONE);
        } else {
            Glide.with(this).load(R.drawable.gif).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model,
                        Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model,
                        Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Only a GIF result gets a loop count, and Integer.MAX_VALUE keeps it
                    // repeating. Both callbacks return false, so Glide still puts the result, or
                    // the error, into the target.
                    if (resource instanceof GifDrawable) {
                        ((GifDrawable) resource).setLoopCount(Integer.MAX_VALUE);
                    }
                    return false;
                }
            }).into(bannerHomeMiddle);
            bannerHomeMiddle.setVisibility(View.VISIBLE);
        }
        bannerHomeMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UIManager.switcher(context, RegisterOrLoginActivity.class);


            }
        });

    }

    @Override
    public void onGetDataLoading(boolean status) {
        // true means data arrived: the content is shown and the loading manager is told the
        // network succeeded. false hides the whole refresh container.
        if (status) {
            refresh.setVisibility(View.VISIBLE);
            loadingManager.networkSuccess();
        } else {
            refresh.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetHomeBannerData(HomeBannerModel model) {
        // A null or empty list changes nothing, so the banner already shown stays.
        if (model != null && model.getList() != null && model.getList().size() > 0) {
            List<String> bannerList = new ArrayList();
            bannerList.clear();
            // URLs are added in list order, so a banner position is also an index into
            // model.getList() in the click listener below.
            for (int i = 0; i < model.getList().size(); i++) {
                bannerList.add(model.getList().get(i).getBannerImg());
            }
            // Each slide is shown for 3000 ms.
            banner.setImages(bannerList).
                    setImageLoader(new BannerGlideImageLoader()).setDelayTime(3000).start();
            banner.setOnBannerListener(position -> {
                // title and htmlUrl are always sent; position picks the item from the list
                // captured with this response.
                Map<String, Object> map = new HashMap<>();
                map.put("title", model.getList().get(position).getTitle());
                map.put("htmlUrl", model.getList().get(position).getUrl());

                //分享数据
                if (!StringUtils.isEmpty(model.getList().get(position).getShareUrl())) {
                    map.put("shareTitle", model.getList().get(position).getShareTitle());
                    map.put("shareSonTitle", model.getList().get(position).getShareSonTitle());
                    map.put("shareUrl", model.getList().get(position).getShareUrl());
                    map.put("shareImg", model.getList().get(position).getShareImg());
                }
                UIManager.switcher(context, map, HtmlWebActivity.class);
            });
        }
    }

    @Override
    public void onGetHomeLoopData(HomeLoopModel model) {
        // Rows go in a fixed order: the single notice, then the notice list, then one type-1 row
        // per recharge record. For example, one notice, two listed notices and three records give
        // six rows typed 0,0,0,1,1,1.
        List<HomeVerticalLoopModel> data = new ArrayList<>();
        data.clear();

        // model itself is not null-checked here. The single notice is added only when both its id
        // and its title are present.
        if (model.getJysqNotice() != null && model.getJysqNotice().getId() != null && model.getJysqNotice().getTitle() != null) {
            data.add(new HomeVerticalLoopModel(0, model.getJysqNotice().getId(), model.getJysqNotice().getTitle()));
        }


        if (model.getJysqNoticeList() != null) {
            for (HomeLoopModel.NoticeListBean m : model.getJysqNoticeList()) {
                data.add(new HomeVerticalLoopModel(0, m.getId(), m.getTitle()));
            }

        }


        if (model.getList() != null && model.getList().size() > 0) {

            for (int i = 0; i < model.getList().size(); i++) {
                // Type-1 rows carry the id "0" and a sentence built from the record's phone and
                // goods id.
                data.add(new HomeVerticalLoopModel(1, "0", "用户" + model.getList().get(i).getUserPhone() + "充值了" +
                        model.getList().get(i).getGoodsId()));

            }
        }

        // A new adapter replaces the old one on each response, then the ticker starts over.
        adapter = new VerticalBannerAdapter(context, data);
        verticalBanner.setAdapter(adapter);
        verticalBanner.start();
    }

    @Override
    public void onGetHomeRechargeData(HomeModel model) {
        // Both lists are updated only when list2 is non-empty; otherwise the package list is left
        // as it was.
        if (model != null && model.getList2() != null && model.getList2().size() > 0) {
            // The first response creates the adapter, the item decoration and the click listener.
            // Later responses only swap data with setNewData, so the 10 dp decoration is added
            // once and the gaps do not grow.
            if (this.oilSetMealAdapter == null) {
                this.oilSetMealAdapter = new OilSetMealAdapter(model.getList2());
                rvOilSetMeal.setAdapter(this.oilSetMealAdapter);
                rvOilSetMeal.addItemDecoration(new DividerGridItemDecoration(this.context, Utils.dip2px(this.context, 10), R.color.transparent));
                oilSetMealAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Set-meal items open the package screen with isHandpick false.
                        onClickOilCard((HomeModel.HomeRecharge) adapter.getItem(position), false);
                    }
                });

            } else {
                this.oilSetMealAdapter.setNewData(model.getList2());
            }


            // Rebuilt from getRetrunremai on every response that gets past the check above.
            PackageAdapter packageAdapter = new PackageAdapter(model.getRetrunremai());
            rvPackage.setAdapter(packageAdapter);

            packageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Both child and row taps ask for a fresh recharge load, then open the tapped
                    // package with isHandpick true. The package comes from the list captured with
                    // this response.
                    mPresenter.getHomeRecharge(context);
                    onClickOilCard(model.getRetrunremai().get(position), true);
                }
            });

            packageAdapter.setOnItemClickListener((adapter, view, position) -> {
                mPresenter.getHomeRecharge(context);
                onClickOilCard(model.getRetrunremai().get(position), true);
            });
        }
    }

    @Override
    public void onGetHomeAppPop(HomeAppPop data) {
        // Shows a pop-up only when the ad and its image are present.
        if (data.getJysqAd() != null && data.getJysqAd().getAppImg() != null) {
            if (HomePopDialog != null) {
                HomePopDialog.dismiss();
                HomePopDialog = null;
            }
            HomePopDialog = DialogManager.getHomePopDialog(context, data.getJysqAd().getAppImg(), view -> {
                // Tapping the image navigates only when the ad has a URL; otherwise the tap does
                // nothing here.
                if (data.getJysqAd().getUrl() != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("title", data.getJysqAd().getTitle());
                    map.put("htmlUrl", data.getJysqAd().getUrl());
                    UIManager.switcher(context, map, HtmlWebActivity.class);
                }

            });
            HomePopDialog.show();
        }
    }

    @Override
    public void onNetLoadingFail() {
        // The retry asks for the network permission, stops the ticker, then reloads the same three
        // datasets as pull-to-refresh.
        loadingManager.networkFail(() -> {
            setNetRxPermissions();
            if (verticalBanner != null) {
                verticalBanner.stop();
            }
            mPresenter.getHomeBanner(context);
            mPresenter.getHomeLoop(context);
            mPresenter.getHomeRecharge(context);
        });
    }

    private void onClickMenu(int position) {
        // The position matches the label and icon order used in initView.
        switch (position) {
            case 0:
                //加油
                if (!BaseApplication.getInstance().isLogin()) {
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                    return;
                }
                UIManager.switcher(context, RechargeActivity.class);
                break;
            case 1:
                //抽油卡
                if (!BaseApplication.getInstance().isLogin()) {
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                    return;
                }
                UIManager.switcher(context, OilCardForActivity.class);

                break;
            case 2:
                //新手赚钱
                Map<String, Object> map = new HashMap<>();
                map.put("title", getString(R.string.app_name) + "新手专享");
                map.put("htmlUrl", "https://www.oilhub.example/hykweb/index/oliActivity2.html");
                UIManager.switcher(context, map, HtmlWebActivity.class);
                break;
            case 3:
                //福利商城
                MainActivity.startMainWithTab(context, 2);

                break;
            case 4:
                //邀请好友
                friend();
                if (!BaseApplication.getInstance().isLogin()) {
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                } else {
                    Map<String, Object> maps = new HashMap<>();
                    maps.put("title", "邀请好友");
                    maps.put("htmlUrl", ServiceConfig.getRootUrl() + "/hykweb/index/InviteActive.html");
                    maps.put("shareTitle", "帮助好友组队加油，注册有优惠哦，快快点击加入！");
                    maps.put("shareSonTitle", "车亨加油，注册送积分，强烈推荐哦！");
                    // The share link carries getUserId_2 as its token query parameter.
                    maps.put("shareUrl", ServiceConfig.getRootUrl() + "/hykweb/index/friendreg.html" + "?token=" + BaseApplication.getInstance().getUserId_2());
                    maps.put("shareImg", "http://www.oilhub.example/hykweb/index/img/look.png");
                    UIManager.switcher(context, maps, HtmlYaoWebActivity.class);
                }
                break;
        }
    }

    /**
     * Builds the extras for RechargePackageActivity and logs them. adviceMoney keeps adviceMoney1
     * only when it is above 100; otherwise it is 500. For example, 200 stays 200, while 100 or 0
     * become 500.
     */
    public void onClickOilCard(HomeModel.HomeRecharge model, boolean isHandpick) {
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", model.getId());
        if (model.getAdviceMoney1() > 100) {
            map.put("adviceMoney", model.getAdviceMoney1());
        } else {
            map.put("adviceMoney", 500);
        }
        map.put("isHandpick", isHandpick);
        if (isHandpick) {
            // The whole recharge object is passed only for handpicked packages.
            map.put("homeRecharge", model);
        }

        map.put("discount", model.getDiscount());
        // The analytics call takes String values, so each value is converted with toString (true
        // becomes "true"), and a null becomes a fixed marker string.
        Map<String, String> stringMap = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            stringMap.put(entry.getKey(), entry.getValue() != null ? entry.getValue().toString() : "stringObjectEntry:null");
        }
        MobclickAgent.onEvent(context, "voucher_center", stringMap);

        // The screen gets the original map with its typed values, not the String copy.
        UIManager.switcher(context, map, RechargePackageActivity.class);
    }

    @SuppressLint("CheckResult")
    private void setNetRxPermissions() {
        // Any exception while creating or subscribing is caught and printed, so the retry still
        // goes on to reload.
        try {
            RxPermissions rxPermissions = new RxPermissions(context);
            // requestEach emits one result per permission name; each of the three branches only
            // shows a toast.
            rxPermissions.requestEach(Manifest.permission.INTERNET).subscribe(permission -> {
                if (permission.granted) {
                    ToastManager.showToast(context, "用户同意网络权限");
                } else if (permission.shouldShowRequestPermissionRationale) {
                    ToastManager.showToast(context, "用户未同意网络权限");
                } else {
                    ToastManager.showToast(context, "用户未同意网络权限");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Builds a one-off Retrofit client at the root URL with Gson conversion and enqueues getyao
     * with the user id. A non-null body is turned into a String and passed to chend on the UI
     * thread. A null body or a failure is only logged.
     */
    public void friend() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ServiceConfig.getRootUrl())
                .addConverterFactory(GsonConverterFactory.create()).build();
        NetService repo = retrofit.create(NetService.class);
        retrofit2.Call<Object> friend = repo.getyao(BaseApplication.getInstance().getUserId_2());
        friend.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, final Response<Object> response) {
                Object body = response.body();
                if (body == null) {
                    Log.e("myy112", "失败");
                    return;
                }
                String s = body.toString();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        chend(s);
                    }
                });
                Log.e("myy112", s);

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

                Log.e("myy112", "失败");

            }
        });
    }

    private void chend(String s) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

}
