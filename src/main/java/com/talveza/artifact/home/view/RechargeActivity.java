/*
 * Runs the oil-card recharge screen, which has three parts: a swipeable carousel of the user's oil
 * cards (or an add-card entry when there are none), a grid of recharge packages, and a list of
 * multi-month plans. initView wires the views and asks the presenter for data. The presenter
 * answers through the RechargeView callbacks, which store the returned models and fill the
 * adapters. Two indexes are kept across callbacks: viewPagerPos from the carousel and rechargePos
 * from the grid. The confirm button uses them to pick which card and package go into the
 * presenter's order call. EventBus messages either close the screen or reload the card list.
 */
package com.talveza.artifact.home.view;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.eventbus.BusAddOil;
import com.talveza.artifact.common.eventbus.BusRechargeResults;
import com.talveza.artifact.common.manager.AppLoadingManager;
import com.talveza.artifact.common.manager.DialogManager;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.utils.Utils;
import com.talveza.artifact.home.adapter.MyOilPagerRechargeAdapter;
import com.talveza.artifact.home.adapter.RechargeAdapter;
import com.talveza.artifact.home.impl.RechargeView;
import com.talveza.artifact.home.model.DialogOilPlanTime;
import com.talveza.artifact.home.model.HomeModel;
import com.talveza.artifact.home.model.RechargeOrderModel;
import com.talveza.artifact.home.presenter.RechargePresenter;
import com.talveza.artifact.login.view.RegisterOrLoginActivity;
import com.talveza.artifact.mine.model.CouponsListModel;
import com.talveza.artifact.mine.model.MineModel;
import com.talveza.artifact.mine.view.AddOilCardActivity;
import com.talveza.artifact.widget.GardViewForScrollView;
import com.talveza.artifact.widget.layoutmanager.GalleryLayoutManager;
import com.talveza.artifact.widget.layoutmanager.ScaleTransformer;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值页面
 */
public class RechargeActivity extends BasePresenterActivity<RechargePresenter> implements RechargeView, AdapterView.OnItemClickListener {
    /**
     * Pull-to-refresh container around the content; onGetDataLoading hides it when loading fails.
     */
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Card carousel; onGetOilListData shows it only when the card list is non-empty.
     */
    @BindView(R.id.oil_page_rv)
    RecyclerView oilPageRv;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_recharge;
    }

    @BindView(R.id.add_oil_card_ll)
    LinearLayout addOilCardLl;
    @BindView(R.id.gv)
    GardViewForScrollView gv;

    @BindView(R.id.list_view)
    ListView listView;

    private MyOilPagerRechargeAdapter oilAdapter;
    private RechargeAdapter adapter;

    @Override
    public RechargePresenter setPresenter() {
        return new RechargePresenter(this);
    }

    /**
     * Latest card-list reply, stored even when it is null or empty so the confirm button can tell
     * there are no cards; in expressions this name resolves to the field, not the type.
     */
    private MineModel MineModel;//bean集合
    /**
     * Latest package reply; only replaced when its list1 is non-empty, so an empty reply keeps the
     * previous packages.
     */
    private HomeModel model;

    @Override
    protected boolean enableEventBus() {
        return true;
    }

    /**
     * Closes the screen only when both status and recharge type equal 1; any other combination is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(BusRechargeResults results) {
        if (results.getStatus() == 1) {
            if (results.getRechargeType() == 1) {
                if (context != null) {
                    finish();
                }
            }
        }
    }

    /**
     * Posted when a card is added elsewhere, so the carousel reloads without a manual refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(BusAddOil oil) {
        // 刷新油卡列表数据
        mPresenter.getOilListData(context);
    }

    @Override
    protected boolean enableLoading() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        Log.e("MaYY", "initView");
        mPresenter.setRechargeView(this);
        mPresenter.getHomeRecharge(context);
        listadd();

        titleManager.setTitleTxt("油卡充值");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);

        // 关闭加载更多
        refresh.setEnableLoadMore(false);
        // 刷新事件
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 获取油卡数据
                mPresenter.getOilListData(context);
                // 获取套餐列表数据
                mPresenter.getRechargeListData(context, "1");

                // Ends the refresh animation after a fixed 2000 ms delay, whether or not the two
                // requests have answered yet.
                refreshLayout.finishRefresh(2000);
            }
        });

        // Attaches the gallery layout manager to the carousel; the ScaleTransformer scales cards
        // as they slide past the center.
        GalleryLayoutManager manager = new GalleryLayoutManager(0);
        manager.attach(oilPageRv, 0);
        // 设置滑动缩放
        manager.setItemTransformer(new ScaleTransformer());
        // 初始化adapter
        oilAdapter = new MyOilPagerRechargeAdapter(context);
        // 设置adapter
        oilPageRv.setAdapter(oilAdapter);

        // 下方gridview
        adapter = new RechargeAdapter(this);
        gv.setAdapter(adapter);

        // Set up the loading page before the first requests so their result callbacks have
        // something to show or hide.
        mPresenter.initLoadingView();   // 初始化加载页面

        // 获取油卡数据
        mPresenter.getOilListData(context);

        // 获取套餐列表数据
        mPresenter.getRechargeListData(context, "1");

        gv.setOnItemClickListener(this);

        // Keeps viewPagerPos equal to the centered card; the confirm button uses it as an index
        // into the stored card list.
        manager.setOnItemSelectedListener(new GalleryLayoutManager.OnItemSelectedListener() {
            @Override
            public void onItemSelected(RecyclerView recyclerView, View item, int position) {
                viewPagerPos = position;
            }
        });


    }

    private void listadd() {
    }



    @Override
    public void onOilPlanTime(DialogOilPlanTime dialogOilPlanTime) {

    }

    /**
     * 油卡列表
     */
    @Override
    public void onGetOilListData(MineModel mineModel) {
        // An empty or null reply swaps the carousel for the add-card entry; the model is still
        // stored so the confirm button sees that there are no cards.
        if (mineModel == null || mineModel.getList() == null || mineModel.getList().size() <= 0) {
            this.MineModel = mineModel;
            oilPageRv.setVisibility(View.GONE);
            addOilCardLl.setVisibility(View.VISIBLE);
        } else {
            this.MineModel = mineModel;
            oilPageRv.setVisibility(View.VISIBLE);
            addOilCardLl.setVisibility(View.GONE);
            oilAdapter.setDataList(mineModel.getList());
        }
    }


    /**
     * 充值套餐列表
     */
    @Override
    public void onGetRechargeList(HomeModel mineModel) {
        // An empty reply leaves the grid and the stored model unchanged, but the selection below
        // is still reset.
        if (mineModel == null || mineModel.getList1() == null || mineModel.getList1().size() <= 0) {
        } else {
            this.model = mineModel;
            adapter.setDates(mineModel.getList1());
        }
        // Any new package reply selects the first grid item again, so rechargePos never points
        // past a shorter new list.
        rechargePos = 0;
        setSelectItem(0);
    }


    /**
     * 充值(下单)
     */
    @Override
    public void onGetRecharge(RechargeOrderModel model) {
        // A null reply or one without an order number does nothing; otherwise the order number is
        // passed under "orderNo" to the checkout screen.
        if (model == null || model.getOrderNo() == null) {
        } else {
            ToastManager.showToast(context, "创建订单成功");
            // 订单号
            Map<String, Object> map = new HashMap<>();
            map.put("orderNo", model.getOrderNo());
            // 跳到收银台
            UIManager.switcher(context, map, RechargeCheckStandActivity.class);
        }
    }

    @Override
    public void onGetCouponsListData(CouponsListModel couponsListModel) {

    }

    /**
     * 设置刷新样式和空白页
     *
     * @param isSuccess true-则刷新,否则就是空白页面,刷新告知失败
     */
    @Override
    public void onGetDataLoading(boolean isSuccess) {
        // Success shows the content and removes the loading page; failure hides the content and
        // shows the loading page again.
        if (isSuccess) {
            refresh.setVisibility(View.VISIBLE);
            appLoadingManager.networkSuccess();     // 隐藏loadingView
        } else {
            refresh.setVisibility(View.GONE);
            appLoadingManager.initLoadingView();    // 初始化加载页面
        }
    }

    /**
     * loadingView 刷新按钮，点击后重新获取数据
     */
    @Override
    public void onNetLoadingFail() {
        // The retry callback repeats both list requests; any exception while setting up the
        // failure view is only printed.
        try {
            appLoadingManager.networkFail(new AppLoadingManager.I0nClickListener() {
                @Override
                public void onConfirm() {
                    mPresenter.getOilListData(context);
                    mPresenter.getRechargeListData(context, "1");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onGetRechargeListNews(HomeModel model) {
        Log.e("MaYY", (model != null ? model.getList2() : null) + "");
        if (model == null || model.getList2() == null || model.getList2().size() <= 0) {

        } else {
            System.out.println("1");

            // A new anonymous adapter is built on each reply and reads the model passed to this
            // call.
            listView.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return model.getList2().size();
                }

                @Override
                public Object getItem(int position) {
                    return model.getList2().get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {

                    // Worked example: adviceMoney1 500, cycle "6", discount "9.5" gives discount2
                    // 95, zhe_hou 3000 and you_hui 95*3000/100 = 2850; the division is integer
                    // division, so any remainder is dropped. A non-numeric cycle or discount
                    // string throws NumberFormatException.
                    int AdviceMoney = model.getList2().get(position).getAdviceMoney1();
                    //获取月份
                    int Cycle = Integer.parseInt(model.getList2().get(position).getCycle());
                    //获取折扣
                    double car = Double.parseDouble(model.getList2().get(position).getDiscount());
                    // Casting truncates, so a discount of "8.75" becomes 87, not 88.
                    int discount2 = (int)(car * 10);
                    //计算折后
                    int zhe_hou = AdviceMoney * Cycle;
                    //计算优惠
                    int you_hui = discount2 * zhe_hou / 100;

                    // Each call inflates a fresh row from zc_listview.
                    View view = View.inflate(RechargeActivity.this, R.layout.zc_listview, null);
                    //月份
                    TextView yue = view.findViewById(R.id.yue_fen);
                    //折扣
                    TextView zhe_kou = view.findViewById(R.id.zhe_kou);
                    //月份的充值金额
                    TextView shi_ji_jine = view.findViewById(R.id.shi_ji);
                    //优惠
                    TextView you_hui_jine = view.findViewById(R.id.you_hui);

                    yue.setText(model.getList2().get(position).getCycle() + "个月");
                    zhe_kou.setText(model.getList2().get(position).getDiscount() + "折");
                    // The row shows zhe_hou, which is monthly money times cycle, with no discount
                    // applied.
                    shi_ji_jine.setText("¥" + zhe_hou +"元");
                    you_hui_jine.setText(you_hui + "");

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 点击跳转充值套餐页
                            HomeModel.HomeRecharge bean = model.getList2().get(position);
                            // Passes hand as false, so the bean itself is never added to the map
                            // from this list.
                            onClickOilCard(bean, false);
                        }

                        // Builds the extras for the package screen. A recommended amount of 100 or
                        // less is replaced with 500: for example, 80 sends 500 and 200 sends 200.
                        // The same map is then sent to analytics.
                        private void onClickOilCard(HomeModel.HomeRecharge bean, boolean hand) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("itemId", bean.getId());    //id
                            if (bean.getAdviceMoney1() > 100) {
                                map.put("adviceMoney", bean.getAdviceMoney1());
                            } else {
                                map.put("adviceMoney", 500);    // 推荐金额
                            }
                            map.put("isHandpick", hand);    // 是否精选数据
                            if (hand) {
                                map.put("homeRecharge", bean);
                            }
                            map.put("discount", bean.getDiscount());    // 折扣
                            // 埋点
                            Map<String, String> queryMap = new HashMap<>();
                            // Analytics takes only string values, so each value is converted with
                            // toString, and a null value becomes the literal text
                            // "stringObjectEntry:null".
                            Set<Map.Entry<String, Object>> entrySet = map.entrySet();
                            for (Map.Entry<String, Object> stringObjectEntry : entrySet) {
                                queryMap.put(stringObjectEntry.getKey(),
                                        stringObjectEntry.getValue() != null ? stringObjectEntry.getValue().toString() : "stringObjectEntry:null");
                            }
                            MobclickAgent.onEvent(context, "voucher_center", queryMap);

                            UIManager.switcher(context, map, RechargePackageActivity.class);
                        }


                    });
                    return view;
                }
            });

        }

    }

    /**
     * Index of the centered carousel card; only the gallery's selection listener changes it.
     */
    private int viewPagerPos = 0;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        rechargePos = position;
        setSelectItem(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the Umeng share SDK so it receives results from screens it
        // started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Index into model's list1 for the package to order; it is set by grid taps and reset to 0
     * whenever packages arrive.
     */
    private int rechargePos = 0;

    /**
     * Passes the chosen index to the adapter's clearStates and then redraws the whole grid.
     */
    private void setSelectItem(int selectItem) {
        adapter.clearStates(selectItem);
        adapter.notifyDataSetChanged();
    }


    /**
     * Click handlers bound to the add-card entry and the confirm button; the binding already
     * debounces both of them.
     */
    @OnClick({R.id.add_oil_card_ll, R.id.sure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure_btn:
                // An extra guard for the confirm button: if the click is too soon after the
                // previous one, it is ignored.
                if (Utils.isFastClick()) {
                    return;
                }
                // 判断是否登陆
                if (BaseApplication.getInstance().isLogin()) {
                    // Without a package list, the user only gets a toast and no order is placed.
                    if (model == null || model.getList1() == null || model.getList1().size() <= 0) {
                        ToastManager.showToast(context, "当前无充值套餐");
                    } else {
                        // With no cards, the user must confirm in a dialog; the order is then sent
                        // with empty card id and card number.
                        if (MineModel == null || MineModel.getList() == null || MineModel.getList().size() <= 0) {
                            DialogManager.showHintDialog(context, "当前账户暂未添加油卡，是否继续下单?", new DialogManager.IOnClickListener() {
                                @Override
                                public void onConfirm() {
                                    // 下单(无油卡没有 油卡id以及油卡号)
                                    mPresenter.getRecharge(context, "", "",
                                            "", model.getList1().get(rechargePos).getId());
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                        } else {
                            // 下单
                            mPresenter.getRecharge(context,
                                    MineModel.getList().get(viewPagerPos).getId(),
                                    MineModel.getList().get(viewPagerPos).getOliCardNo(),
                                    "",
                                    model.getList1().get(rechargePos).getId());
                        }
                    }
                } else {
                    // A logged-out user is asked first; confirming opens login and closes this
                    // screen, while cancelling does nothing.
                    DialogManager.showHintDialog(context, "请先登录", new DialogManager.IOnClickListener() {
                        @Override
                        public void onConfirm() {
                            // 进入登录注册页
                            UIManager.switcher(context, RegisterOrLoginActivity.class);
                            finish();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
                break;
            case R.id.add_oil_card_ll:
                // Unlike the confirm button, a logged-out tap here goes straight to login with no
                // dialog and closes this screen.
                if (BaseApplication.getInstance().isLogin()) {
                    UIManager.switcher(context, AddOilCardActivity.class);
                } else {
                    // 进入登录注册页
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                    finish();
                }
                break;
        }
    }

}
