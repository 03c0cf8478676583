/*
 * Drives the screen for buying a monthly fuel package: the user picks an oil card, a package
 * (month count and discount), a monthly amount and optionally a coupon, and the screen shows the
 * resulting price. The presenter loads data and answers through the RechargeView callbacks:
 * onGetOilListData fills the card gallery, and onGetRechargeList fills the package grid and
 * selects a package. getMoneyDetails recomputes every price label from the shared state (model,
 * rechargePos, the amount field, redId/redMoney). It runs whenever the amount, the package or the
 * coupon changes, and does nothing until the package list has arrived. Submitting either creates
 * an order and opens the checkout screen, or, when the "back" extra equals "back", hands the
 * selection back to the caller with result code 882.
 */
package com.talveza.artifact.home.view;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.eventbus.BusAddOil;
import com.talveza.artifact.common.eventbus.BusPaySuccess;
import com.talveza.artifact.common.eventbus.BusRechargeResults;
import com.talveza.artifact.common.manager.DialogManager;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.common.utils.TextStyleUtils;
import com.talveza.artifact.common.utils.Utils;
import com.talveza.artifact.home.adapter.DialogPlanListAdapter;
import com.talveza.artifact.home.adapter.MyOilPagerRechargeAdapter;
import com.talveza.artifact.home.adapter.SetMealAdapter;
import com.talveza.artifact.home.impl.RechargeView;
import com.talveza.artifact.home.model.DialogOilPlanTime;
import com.talveza.artifact.home.model.HomeModel;
import com.talveza.artifact.home.model.RechargeOrderModel;
import com.talveza.artifact.home.presenter.RechargePresenter;
import com.talveza.artifact.login.view.RegisterOrLoginActivity;
import com.talveza.artifact.mine.model.CouponsListModel;
import com.talveza.artifact.mine.model.MineModel;
import com.talveza.artifact.mine.view.AddOilCardActivity;
import com.talveza.artifact.mine.view.CouponsSelectListActivity;
import com.talveza.artifact.widget.layoutmanager.GalleryLayoutManager;
import com.talveza.artifact.widget.layoutmanager.ScaleTransformer;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 购买加油套餐界面
 *
 */
public class RechargePackageActivity extends BasePresenterActivity<RechargePresenter> implements RechargeView {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.add_oil_card_ll)
    LinearLayout addOilCardLl;
    @BindView(R.id.oil_page_rv)
    RecyclerView oilPageRv;
    @BindView(R.id.tvFormula)
    TextView tvFormula;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvTotalPriceDetail)
    TextView tvTotalPriceDetail;
    @BindView(R.id.tvIntroduce)
    TextView tvIntroduce;
    @BindView(R.id.tvTotalPriceSure)
    TextView tvTotalPriceSure;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.tvMonthPackage)
    TextView tvMonthPackage;
    @BindView(R.id.tvLineThree)
    TextView tvLineThree;
    @BindView(R.id.llSettled)
    LinearLayout llSettled;
    @BindView(R.id.clMonthlyAmount)
    ConstraintLayout clMonthlyAmount;
    @BindView(R.id.llNum)
    LinearLayout llNum;
    @BindView(R.id.tvPlanAllMonth)
    TextView tvPlanAllMonth;
    @BindView(R.id.tvSubtraction)
    TextView tvSubtraction;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.etHundred)
    EditText etHundred;
    @BindView(R.id.tvChoosePlan)
    TextView tvChoosePlan;
    @BindView(R.id.tvCoupons)
    TextView tvCoupons;
    @BindView(R.id.tvHundred)
    TextView tvHundred;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.textView4hint)
    TextView tv4hint;
    @BindView(R.id.tvProvince)
    TextView tvProvince;
    @BindView(R.id.tvOilHint)
    TextView tvOilHint;
    /**
     * Discounted price before any coupon is taken off. It stays null until getMoneyDetails first
     * gets past the price calculation, and the coupon button refuses to open while it is null.
     */
    private BigDecimal payTotalMoney;
    private Dialog dialog;
    private DialogPlanListAdapter dialogPlanListAdapter;
    /**
     * Index of the oil card centred in the gallery, kept current by the selection listener;
     * submission reads the card at this index from mineModel.
     */
    private int viewPagerPos = 0;
    private SetMealAdapter adapter;
    private MyOilPagerRechargeAdapter oilAdapter;

    /**
     * Package passed in by the caller; in handpick mode it replaces the whole package list.
     */
    private HomeModel.HomeRecharge homeRechargeOne;
    private MineModel mineModel;
    private HomeModel model;
    /**
     * When true, the amount is fixed to adviceMoney, the package grid and plan controls are
     * hidden, and the discount and month labels are shown instead.
     */
    private boolean isHandpick = false;
    /**
     * Id of the package to preselect once the list arrives; when null or empty the first item is
     * selected.
     */
    private String itemId = null;
    /**
     * When equal to "back", submission returns the selection through setResult instead of creating
     * an order, and the card gallery is replaced by llBack.
     */
    private String back = "";
    /**
     * Monthly amount first placed in the input box; 500 when the intent lacks the extra.
     */
    private int adviceMoney = 0;
    private int itemPos = 0;
    /**
     * Index into model.getList1() of the selected package; every price calculation, the coupon
     * picker and the submission read it, so it must be set before setSelectItem runs.
     */
    private int rechargePos = 0;
    /**
     * Id of the coupon chosen in the picker, or empty when none; together with redMoney it is
     * cleared whenever the amount or package changes, because the deduction was chosen for the old
     * price.
     */
    private String redId = "";
    private double redMoney = 0;
    /**
     * Amount actually due, as a plain string: the discounted price minus redMoney.
     */
    private String totalMoney;
    private CouponsListModel couponsListModel;
    /**
     * Span builder used for the "selected coupon" label; created at the end of initView, before
     * any picker result can come back.
     */
    private TextStyleUtils.TextStyle ts = null;


    @Override
    public RechargePresenter setPresenter() {
        return new RechargePresenter(this);
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_package_recharge;
    }

    @Override
    protected boolean enableLoading() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set by the BusPaySuccess handler; the coupon is dropped and prices are redone once, then
        // the flag is cleared so later resumes skip this.
        if (isOnResumeUpdate) {
            redId = "";
            redMoney = 0;
            getMoneyDetails(rechargePos);
            isOnResumeUpdate = false;
        }

        // The card list is reloaded on every resume, so a card added on another screen shows up on
        // return.
        mPresenter.getOilListData(context);

    }

    @Override
    protected boolean enableEventBus() {
        return true;
    }

    /**
     * eventBus通知更新界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(BusRechargeResults results) {
        // Closes the screen only for status 1 with recharge type 0; other results are ignored.
        if (results.getStatus() == 1) {
            if (results.getRechargeType() == 0) {
                if (context != null) {
                    finish();
                }
            }
        }
    }

    /***
     * 如果用户添加油卡成功后更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(BusAddOil busAddOil) {
        mPresenter.getOilListData(context);
    }

    /**
     * 支付成功之后的通知，在onResume时更新界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(BusPaySuccess busPaySuccess) {
        isOnResumeUpdate = true;
    }


    /**
     * Reads the intent extras, applies handpick mode, and sets up the refresh, the card gallery,
     * the three-column package grid and the amount watcher. It then starts loading both lists.
     */
    @Override
    protected void initView() {
        super.initView();
        mPresenter.setRechargeView(this);
        titleManager.setTitleTxt("加油套餐");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        Intent intent = getIntent();
        if (intent != null) {
            itemId = intent.getStringExtra("itemId");
            adviceMoney = intent.getIntExtra("adviceMoney", 500);
            back = intent.getStringExtra("back");
            isHandpick = intent.getBooleanExtra("isHandpick", false);
            homeRechargeOne = intent.getParcelableExtra("homeRecharge");

        }

        // Both fields are filled before the TextWatcher is attached below, so this first setText
        // does not trigger a price recalculation.
        etHundred.setText(adviceMoney + "");
        tvHundred.setText(adviceMoney + "");

        if (isHandpick) {
            etHundred.setEnabled(false);
            tvDiscount.setVisibility(View.VISIBLE);
            tvMonthPackage.setVisibility(View.VISIBLE);
            tvLineThree.setVisibility(View.VISIBLE);
            llSettled.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
            tvChoosePlan.setVisibility(View.GONE);
            llNum.setVisibility(View.GONE);
            tvHundred.setVisibility(View.VISIBLE);
        }

        //下拉刷新
        refresh.setEnableLoadMore(false);
        // A pull to refresh drops the coupon and reloads both lists; the indicator is closed after
        // 2000 ms whatever the requests return.
        refresh.setOnRefreshListener(refreshLayout -> {
            redId = "";
            redMoney = 0;
            //加载数据
            mPresenter.getOilListData(context);
            mPresenter.getRechargeListData(context, "0");
            refreshLayout.finishRefresh(2000);
        });

        //加油卡，水平排列
        GalleryLayoutManager layoutManager = new GalleryLayoutManager(0);
        layoutManager.attach(oilPageRv, 0);
        layoutManager.setItemTransformer(new ScaleTransformer());
        oilAdapter = new MyOilPagerRechargeAdapter(context);
        oilPageRv.setAdapter(oilAdapter);

        //套餐列表
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);

        rv.setLayoutManager(gridLayoutManager);
        // The package list is requested with "0", the same argument the refresh and retry paths
        // use.
        mPresenter.initLoadingView();
        mPresenter.getOilListData(context);
        mPresenter.getRechargeListData(context, "0");

        // The gallery reports the centred card position here, which later picks the card for the
        // order.
        layoutManager.setOnItemSelectedListener((recyclerView, item, position) -> viewPagerPos = position);

        etHundred.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Caps typed amounts at 10000; the setText re-enters this method once, then
                    // the value no longer exceeds the cap. An empty box reads as 100 through
                    // getInputEdtMoney, so it never triggers the cap.
                    if (getInputEdtMoney() > 10000) {
                        etHundred.setText("10000");
                        etHundred.setSelection(etHundred.getText().length());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    /***
                     * 更新支付金额
                     */
                    redId = "";
                    redMoney = 0;
                    getMoneyDetails(rechargePos);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Puts the cursor after the initial amount so typing appends to it.
        etHundred.setSelection(etHundred.getText().length());
        ts = new TextStyleUtils.TextStyle(ContextCompat.getColor(context, R.color.home_check));
    }

    @Override
    public void onGetDataLoading(boolean isSuccess) {
        // On success the refreshable content is shown and the loading overlay is finished;
        // otherwise the content is hidden behind the loading view.
        if (isSuccess) {
            refresh.setVisibility(View.VISIBLE);
            appLoadingManager.networkSuccess();
        } else {
            refresh.setVisibility(View.GONE);
            appLoadingManager.initLoadingView();
        }
    }

    @Override
    public void onNetLoadingFail() {
        // The retry action clears the coupon and reloads both the card list and the package list.
        appLoadingManager.networkFail(() -> {
            redId = "";
            redMoney = 0;
            mPresenter.getOilListData(context);
            mPresenter.getRechargeListData(context, "0");
        });
    }

    @Override
    public void onGetOilListData(MineModel mineModel) {
        try {
            // The latest card list is always stored; only a non-empty one is shown, and an empty or
            // null list shows the add-card row instead.
            if (mineModel != null && mineModel.getList() != null && mineModel.getList().size() > 0) {
                this.mineModel = mineModel;
                oilPageRv.setVisibility(View.VISIBLE);
                addOilCardLl.setVisibility(View.GONE);
                oilAdapter.setDataList(mineModel.getList());
            } else {
                this.mineModel = mineModel;
                oilPageRv.setVisibility(View.GONE);
                addOilCardLl.setVisibility(View.VISIBLE);
            }
            // In "back" mode neither the gallery nor the add-card row is shown, whatever the card
            // list holds.
            if (!TextUtils.isEmpty(back) && back.equals("back")) {
                oilPageRv.setVisibility(View.GONE);
                addOilCardLl.setVisibility(View.GONE);
                llBack.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs the package grid and decides the initial selection. A null or empty response leaves
     * the screen unchanged.
     */
    @Override
    public void onGetRechargeList(HomeModel model) {
        if (model != null && model.getList1() != null && model.getList1().size() > 0) {
            this.model = model;
            if (isHandpick) {
                // In handpick mode the server list is emptied and only the intent package remains,
                // so index 0 is the only valid position.
                model.getList1().clear();
                model.getList1().add(homeRechargeOne);
            }

            adapter = new SetMealAdapter(model.getList1());
            // rechargePos is set before setSelectItem because setSelectItem prices the package at
            // rechargePos, not at its own argument.
            adapter.setOnItemClickListener((adapter, view, i1) -> {
                rechargePos = i1;
                setSelectItem(i1);
            });
            rv.setAdapter(adapter);
            // Searches for the package whose id equals itemId; without itemId, or when none
            // matches, the first item is selected.
            boolean found = false;
            if (!StringUtils.isEmpty(itemId)) {
                for (int i = 0; i < model.getList1().size(); i++) {
                    if (itemId.equals(model.getList1().get(i).getId())) {
                        found = true;
                        itemPos = i;
                        rechargePos = itemPos;
                        setSelectItem(rechargePos);
                        /***
                         * 更新支付金额
                         */
                        redId = "";
                        redMoney = 0;
                        // setSelectItem has already redone the totals; this repeats the reset and
                        // the calculation for the same position.
                        getMoneyDetails(rechargePos);
                        break;
                    }
                }
            }
            if (!found) {
                rechargePos = 0;
                setSelectItem(0);
            }
        }
    }

    @Override
    public void onGetRechargeListNews(HomeModel model) {

    }

    @Override
    public void onGetCouponsListData(CouponsListModel couponsListModel) {
        // The count label is only replaced while no coupon is chosen, so a "selected" label set by
        // onActivityResult survives later count updates.
        if (couponsListModel != null && couponsListModel.getSize() >= 0) {
            this.couponsListModel = couponsListModel;
            if (TextUtils.isEmpty(redId)) {
                tvCoupons.setText("有" + couponsListModel.getSize() + "张可用优惠券");
            }
        } else {
            tvCoupons.setText("有0张可用优惠券");
        }
    }

    @Override
    public void onOilPlanTime(DialogOilPlanTime model) {
        showPlanDialog(model);
    }

    @Override
    public void onGetRecharge(RechargeOrderModel model) {
        // With an order number, a toast is shown and the checkout screen is opened with that
        // number; a null model or number does nothing.
        if (model != null && model.getOrderNo() != null) {
            ToastManager.showToast(context, "创建订单成功");

            Map<String, Object> params = new HashMap<>();
            params.put("orderNo", model.getOrderNo());
            /**
             * 跳转收银台支付订单
             *
             * */
            UIManager.switcher(context, params, RechargeCheckStandActivity.class);
        }
    }


    /**
     * 更新界面
     */
    private void getMoneyDetails(int pos) {
        // Recomputes all price labels for package pos and asks the presenter for the coupon count
        // at the new price. Example: amount 500, cycle "3", discount "9", no coupon gives original
        // 1500, discounted 1350, saving 150, total 1350. Any exception is printed and leaves the
        // labels as they were.
        if (model != null && model.getList1() != null && model.getList1().size() > 0) {
            try {
                BigDecimal inputMoney1;
                if (!StringUtils.isEmpty(etHundred.getText().toString().trim()) && etHundred.getText().toString().trim().length() > 0) {
                    inputMoney1 = new BigDecimal(etHundred.getText().toString().trim());
                } else {
                    inputMoney1 = new BigDecimal(0);
                }

                // cycle is the package's number of months; the monthly amount times this gives the
                // undiscounted total.
                BigDecimal monthNum = new BigDecimal(model.getList1().get(pos).getCycle());

                //原价总金额
                BigDecimal inputMoney = inputMoney1.multiply(monthNum);

                //红包抵扣多少
                BigDecimal idMoney = new BigDecimal(redMoney);

                // The package's discount counts in tenths, so it is divided by 10 below;
                // activityDiscount wins when present and above zero, otherwise the regular
                // discount is used.
                BigDecimal discountMoney;
                // 1   90=100*1*0.9
                if (model.getList1().get(pos).getActivityDiscount() == null || Double.parseDouble(model.getList1().get(pos).getActivityDiscount()) <= 0) {
                    discountMoney = new BigDecimal(model.getList1().get(pos).getDiscount());
                } else {
                    discountMoney = new BigDecimal(model.getList1().get(pos).getActivityDiscount());
                }

                // The int argument of divide is a rounding mode, not a scale: the result keeps the
                // product's scale and rounds up. So 105*1*9 = 945 gives 95 rather than 94.5.
                BigDecimal vouchers_money = inputMoney.multiply(discountMoney).divide(new BigDecimal(10), 2);
                /***
                 * 合计，减去红包抵扣的金额
                 */
                totalMoney = vouchers_money.subtract(idMoney).stripTrailingZeros().toPlainString();

                // Shows the sum as text, e.g. "500*3*0.9=1350", adding "-redMoney" before the
                // equals sign only when a coupon is applied.
                tvFormula.setText(StringUtils.formatDouble(StringUtils.formatDouble(inputMoney1.doubleValue())) + "*" + Integer.parseInt(model.getList1().get(pos).getCycle()) + "*"
                        + ((model.getList1().get(pos).getActivityDiscount() == null || Double.parseDouble(model.getList1().get(pos).getActivityDiscount()) <= 0) ?
                        StringUtils.formatDouble(StringUtils.formatDouble(Double.valueOf(model.getList1().get(pos).getDiscount()) / 10.00)) :
                        StringUtils.formatDouble(StringUtils.formatDouble(Double.valueOf(model.getList1().get(pos).getActivityDiscount()) / 10.00))) +
                        (redMoney == 0 ? "" : "-" + redMoney) + "=" + StringUtils.formatDouble(totalMoney));

                String yuan = getString(R.string.yuan);
                /**
                 * 支付的金额
                 */
                payTotalMoney = vouchers_money;
                //原价
                String nowMoney = inputMoney1.multiply(monthNum).toPlainString();
                tvTotalPrice.setText(StringUtils.formatDouble(nowMoney) + yuan);  //原价
                // Saving from the discount alone; tvProvince below adds the coupon amount to give
                // the full saving.
                BigDecimal jianMoney = inputMoney1.multiply(monthNum).subtract(vouchers_money);
                tvTotalPriceDetail.setText(Html.fromHtml("(折后价" + "<font color='#FF826F'>" + StringUtils.formatDouble(vouchers_money.stripTrailingZeros().toPlainString()) + "</font>" + yuan + ",省" + "<font color='#FF826F'>" + StringUtils.formatDouble(jianMoney.stripTrailingZeros().toPlainString()) + "</font>" + yuan + ")"));


                // The coupon count is fetched for the package at rechargePos, which is the same
                // index every caller passes as pos.
                mPresenter.getCouponsListData(context, 0, vouchers_money.toString(), model.getList1().get(rechargePos).getId(), model.getList1().get(rechargePos).getCycle());  //获取最新的一次优惠券数量

                String fuwuHtml = "充值<font color='#FF826F'>" + model.getList1().get(pos).getCycle() + "</font>个月 " + "原价" + "<font color='#FF826F'>" + StringUtils.formatDouble(nowMoney) + "</font>"
                        + "元 " + "折扣价" + "<font color='#FF826F'>"
                        + StringUtils.formatDouble(vouchers_money.stripTrailingZeros().toPlainString())
                        + "</font>" + "元";
                String hbHtml = redMoney == 0 ? "" : " 红包抵扣<font color='#FF826F'>" + StringUtils.formatDouble(idMoney.stripTrailingZeros().toPlainString()) + "</font>元";

                tvIntroduce.setText(Html.fromHtml(fuwuHtml + hbHtml));
                tvTotalPriceSure.setText(Html.fromHtml("<font color='#2e2e2e'>合计:</font><font color='#000000'>" + getString(R.string.unit_money) + StringUtils.formatDouble(totalMoney) + "</font>"));
                tvProvince.setText("(省" + StringUtils.formatDouble(idMoney.add(jianMoney).stripTrailingZeros().toPlainString()) + getString(R.string.yuan) + ")");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置被选中的套餐
     */
    private void setSelectItem(int pos) {
        // Highlights package pos, clears any coupon, and updates the month hint and discount label
        // before redoing the totals. adapter must already be set by onGetRechargeList.
        adapter.setIndex(pos);
        adapter.notifyDataSetChanged();

        redId = "";
        redMoney = 0;

        // The extra hint row is visible only for the one-month package.
        if (adapter.getData().get(pos).getCycle().equals("1")) {
            tv4hint.setVisibility(View.VISIBLE);
        } else {
            tv4hint.setVisibility(View.GONE);
        }

        tvMonthPackage.setText("(" + adapter.getData().get(pos).getCycle() + "月套餐" + ")");


        BigDecimal discountMoney;
        if (adapter.getData().get(pos).getActivityDiscount() == null || Double.parseDouble(adapter.getData().get(pos).getActivityDiscount()) <= 0) {
            discountMoney = TextUtils.isEmpty(adapter.getData().get(pos).getDiscount()) ? null : new BigDecimal(adapter.getData().get(pos).getDiscount());
        } else {
            discountMoney = new BigDecimal(adapter.getData().get(pos).getActivityDiscount());
        }
        tvDiscount.setText(discountMoney == null ? "" : discountMoney.stripTrailingZeros().toPlainString() + getString(R.string.discount));


        // Prices rechargePos rather than pos, so callers set rechargePos first.
        getMoneyDetails(rechargePos);
    }

    /**
     * 显示充油时长与金额的弹窗
     */
    private void showPlanDialog(DialogOilPlanTime mDialogOilPlanTime) {
        // Shows the plan list for the current amount and month count. The dialog is built once and
        // reused; the close listener is set again on each call.
        if (dialog == null) { //dialog初始化
            dialog = DialogManager.getAddOilPlanDialog(this);
        }
        ListView listView = dialog.findViewById(R.id.listView);
        LinearLayout closeLl = dialog.findViewById(R.id.close_ll);

        closeLl.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });

        // The list adapter is created and attached only once; later calls swap in the new plan
        // rows.
        if (dialogPlanListAdapter == null) {
            dialogPlanListAdapter = new DialogPlanListAdapter(this);
            listView.setAdapter(dialogPlanListAdapter);
            dialogPlanListAdapter.setDates(mDialogOilPlanTime.getJysqOrder());
        } else {
            dialogPlanListAdapter.setDates(mDialogOilPlanTime.getJysqOrder());
        }

        dialogPlanListAdapter.notifyDataSetChanged();
        dialog.show();
    }


    /**
     * 增加或者减少充值金额
     *
     * @param flag true , 加  false , 减
     */
    private void reduceOrAddMoney(boolean flag) {

        // Steps the amount by 100 and keeps it within 100..10000. For example 9950 + 100 becomes
        // 10000 and 150 - 100 becomes 100. The new text fires the TextWatcher, which clears the
        // coupon and reprices.
        double money = getInputEdtMoney();
        if (flag) {
            money = money + 100;
            if (money > 10000) {
                money = 10000;
            }
        } else {
            money = money - 100;
            if (money < 100) {
                money = 100;
            }
        }
        etHundred.setText(StringUtils.formatDoubleNo(money));

        etHundred.setSelection(etHundred.getText().length());
    }


    /**
     * 获取输入框内的金额，为空时默认100
     */
    private double getInputEdtMoney() {
        // 100 is returned for an empty box and also for text that fails to parse, because the
        // exception leaves the default in place.
        double money = 100;
        try {
            if (!StringUtils.isEmpty(etHundred.getText().toString().trim())) {
                money = Double.parseDouble(etHundred.getText().toString().trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return money;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only request 101 with result 101, which is the coupon picker opened from
        // tvCoupons. It stores the chosen coupon, labels it and reprices with the deduction.
        if (requestCode == 101 && 101 == resultCode) {
            if (data != null) {
                redId = data.getStringExtra("redId");
                redMoney = data.getDoubleExtra("redMoney", 0);
                tvCoupons.setText(ts.clear().span("已选择").spanColor(StringUtils.formatDouble(redMoney)).span("元优惠券").getText());
                getMoneyDetails(rechargePos);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * One handler for the add-card row, submit, the amount buttons, the coupon picker and the plan
     * dialog.
     */
    @OnClick({R.id.sure_btn, R.id.tvSubtraction, R.id.add_oil_card_ll, R.id.tvPlanAllMonth, R.id.tvAdd, R.id.tvCoupons})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_oil_card_ll:  //添加油卡
                // A logged-out user is sent to login and this screen is closed.
                if (!BaseApplication.getInstance().isLogin()) {
                    /**
                     * 去登录或者注册
                     */
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                    finish();
                    return;
                }

                UIManager.switcher(context, AddOilCardActivity.class);
                break;

            case R.id.sure_btn: {   //提交订单
                // Repeated taps within the fast-click window are dropped before any validation.
                if (Utils.isFastClick()) {
                    return;
                }
                if (!BaseApplication.getInstance().isLogin()) {
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                    return;
                }
                // Checks run in this order: zero, below 100, not a multiple of 100. An empty box
                // reads as 100 and passes all three.
                if (getInputEdtMoney() == 0) {
                    ToastManager.showToast(context, "请输入充值金额");
                    return;
                }
                if (getInputEdtMoney() < 100) {
                    ToastManager.showToast(context, "套餐充值最低100元");
                    return;
                }
                if (getInputEdtMoney() % 100 != 0) {
                    ToastManager.showToast(context, "充值金额只能为100的倍数");
                    return;
                }

                if (model == null || model.getList1() == null || model.getList1().size() <= 0) {
                    ToastManager.showToast(context, "当前无充值套餐");
                    return;
                }


                // With at least one card the request is built from the centred card; without cards
                // only "back" mode can continue, and otherwise the user is offered to add a card.
                if (mineModel != null && mineModel.getList() != null && mineModel.getList().size() > 0) {
                    if (!TextUtils.isEmpty(back) && back.equals("back")) {
                        Intent intent = new Intent();
                        // 将选中的模型传回
                        intent.putExtra("goodsId", model.getList1().get(rechargePos).getId());
                        intent.putExtra("stagesAmt", etHundred.getText().toString().trim());
                        intent.putExtra("redPackageId", redId);
                        intent.putExtra("redPackageName", redMoney == 0 ? "" : String.valueOf(redMoney));
                        intent.putExtra("discount", model.getList1().get(rechargePos).getDiscount());
                        intent.putExtra("money", payTotalMoney.toString());
                        intent.putExtra("totalMoney", totalMoney);
                        intent.putExtra("postage", model.getList1().get(rechargePos).getPostage());
                        intent.putExtra("isFree", model.getList1().get(rechargePos).getIsFree());
                        // Code 882 carries the package id, amount, coupon, discount, both prices,
                        // postage and isFree back to the calling screen.
                        setResult(882, intent);
                        finish();
                        return;
                    } else {
                        // Sends card id, card number, package id, monthly amount and coupon id;
                        // the response comes back in onGetRecharge.
                        mPresenter.getRechargePackage(context, mineModel.getList().get(viewPagerPos).getId(),
                                mineModel.getList().get(viewPagerPos).getOliCardNo(), model.getList1().get(rechargePos).getId(), etHundred.getText().toString().trim(), redId);
                    }
                } else {
                    if (!TextUtils.isEmpty(back) && back.equals("back")) {
                        Intent intent = new Intent();
                        // 将选中的模型传回
                        intent.putExtra("goodsId", model.getList1().get(rechargePos).getId());
                        intent.putExtra("stagesAmt", etHundred.getText().toString().trim());
                        intent.putExtra("redPackageId", redId);
                        intent.putExtra("redPackageName", redMoney == 0 ? "" : String.valueOf(redMoney));
                        intent.putExtra("discount", model.getList1().get(rechargePos).getDiscount());
                        intent.putExtra("money", payTotalMoney.toString());
                        intent.putExtra("totalMoney", totalMoney);
                        intent.putExtra("postage", model.getList1().get(rechargePos).getPostage());
                        intent.putExtra("isFree", model.getList1().get(rechargePos).getIsFree());
                        setResult(882, intent);
                        finish();
                        return;
                    }

                    DialogManager.showHintDialog(context, "当前账户暂未添加油卡，是否添加油卡?", new DialogManager.IOnClickListener() {
                        @Override
                        public void onConfirm() {
                            if (!BaseApplication.getInstance().isLogin()) {
                                UIManager.switcher(context, RegisterOrLoginActivity.class);
                                finish();
                                return;
                            }
                            UIManager.switcher(context, AddOilCardActivity.class);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }

            }
            break;
            case R.id.tvAdd: {   //加
                reduceOrAddMoney(true);
                break;
            }
            case R.id.tvCoupons:    //红包
                /**
                 * 有没有红包，先判断没有红包时如何显示
                 *
                 * */
                if (!BaseApplication.getInstance().isLogin()) {
                    /**
                     * 去登录或者注册
                     */
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                    finish();
                    return;
                }

                // The picker needs a computed price, so it is refused until getMoneyDetails has
                // set payTotalMoney.
                if (model == null || model.getList1() == null || payTotalMoney == null) {
                    ToastManager.showToast(context, "未获取到红包信息");
                    return;
                }

                Map<String, Object> params = new HashMap<>();
                // The pre-coupon discounted price, package name, id, month count and current
                // coupon id go to the picker. Its result returns through onActivityResult with
                // request code 101.
                params.put("inputMoney", payTotalMoney.doubleValue());
                params.put("limitPacketName", model.getList1().get(rechargePos).getGoodsName());
                params.put("goodsId", model.getList1().get(rechargePos).getId());
                params.put("months", model.getList1().get(rechargePos).getCycle());
                params.put("id", redId);
                UIManager.switcher(context, params, CouponsSelectListActivity.class, 101);
                break;
            case R.id.tvPlanAllMonth:   //选择方案
                double inputMoney = getInputEdtMoney();
                if (inputMoney <= 0) {
                    ToastManager.showToast(context, "请输入金额");
                    return;
                }
                if (model == null || model.getList1() == null || model.getList1().size() <= 0) {
                    ToastManager.showToast(context, "当前无充值套餐");
                    return;
                }

                // The amount is cast to int, dropping any fraction (150.7 becomes 150); the plan
                // rows arrive in onOilPlanTime.
                mPresenter.getOilPlanTime(context, model.getList1().get(rechargePos).getCycle(), (int) inputMoney);

                break;
            case R.id.tvSubtraction:    //减
                reduceOrAddMoney(false);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the reference to the reused plan dialog when the screen is destroyed.
        dialog = null;
    }
}
