/*
 * Screen for claiming a free oil card. It shows a rule list and up to two oil goods with their
 * stock, lets the user pick one of two card types and a delivery address, and opens a checkout
 * screen when an order reply arrives. FreeReceiveOilPresenter reports back through the
 * FreeReceiveOilView callbacks. The default address is requested once in initView, and the goods
 * data is requested on every onResume. addressId is shared state: the default-address callback and
 * the address-picker result write it, and the claim button reads it. Request code 101 is used for
 * the address list and 888 for the checkout screen.
 */
package com.talveza.artifact.mall.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.mall.impl.FreeReceiveOilView;
import com.talveza.artifact.mall.model.FreeReceiveOilModel;
import com.talveza.artifact.mall.model.MallOneAddress;
import com.talveza.artifact.mall.model.MallOrderModel;
import com.talveza.artifact.mall.presenter.FreeReceiveOilPresenter;
import com.talveza.artifact.mine.view.AddressListActivity;
import com.talveza.artifact.widget.ListViewForScrollView;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class FreeReceiveOilActivity extends BasePresenterActivity<FreeReceiveOilPresenter> implements FreeReceiveOilView {

    @BindView(R.id.sh_rl)
    RelativeLayout shRl;
    @BindView(R.id.sy_rl)
    RelativeLayout syRl;
    @BindView(R.id.sh_check_img)
    ImageView shCheckImg;
    @BindView(R.id.sy_check_img)
    ImageView syCheckImg;
    @BindView(R.id.select_address_tv)
    TextView selectAddressTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.name_ll)
    LinearLayout nameLl;
    @BindView(R.id.address_detail_tv)
    TextView addressDetailTv;
    @BindView(R.id.lv)
    ListViewForScrollView lv;
    @BindView(R.id.oil_name_tv)
    TextView oilNameTv;
    @BindView(R.id.oil_inventory_tv)
    TextView oilInventoryTv;
    @BindView(R.id.oil_name1_tv)
    TextView oilName1Tv;
    @BindView(R.id.oil_inventory1_tv)
    TextView oilInventory1Tv;
    @BindView(R.id.oil_type_img)
    ImageView oilTypeImg;
    @BindView(R.id.oil_type_img1)
    ImageView oilTypeImg1;
    private ArrayAdapter<String> adapter;
    /**
     * An empty string means no address is chosen, and the claim button refuses to proceed in that
     * state.
     */
    private String addressId = "";//收货地址id
    /**
     * Kept only when a reply has at least one goods item, so an empty later reply leaves the
     * earlier data in place.
     */
    private FreeReceiveOilModel model;
    /**
     * Changed only by the two card rows in onViewClicked. It starts at 0, which matches the check
     * image set in initView.
     */
    private int oilType = 0;//0 石化  1 石油

    @Override
    public FreeReceiveOilPresenter setPresenter() {
        return new FreeReceiveOilPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_free_receive_oil;
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.setFreeReceiveOilView(this);
        titleManager.setTitleTxt("油卡领取");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        // Gives the initial visual state for oilType 0: the sh row shows the check image.
        shCheckImg.setBackgroundResource(R.mipmap.free_oil_check_img);
        // The default address is fetched once here. Later updates come from onActivityResult.
        mPresenter.getMallOneAddress(context);
        // Stops the rule list from taking focus.
        lv.setFocusable(false);
    }

    /**
     * Runs on every return to this screen, so stock and rules are read again after the address or
     * checkout screens close.
     */
    @Override
    public void onResume() {
        super.onResume();
        //获取领取油卡页面数据
        mPresenter.getFreeReceiveOil(context);
    }

    @OnClick({R.id.address_ll, R.id.sh_rl, R.id.sy_rl, R.id.buy_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_ll://选择收货地址
                // Opens the address list with flag 1 and the current addressId. The outcome comes
                // back to onActivityResult under request code 101.
                Intent intent = new Intent(context, AddressListActivity.class);
                intent.putExtra("flag", 1);
                intent.putExtra("addressId", addressId);
                startActivityForResult(intent, 101);
                break;
            case R.id.sh_rl:
                // Selecting the sh row sets oilType to 0 and swaps backgrounds and check images so
                // only this row looks selected. The sy case mirrors this with oilType 1.
                oilType = 0;
                shRl.setBackgroundResource(R.mipmap.free_oil_check_bg);
                syRl.setBackgroundResource(R.mipmap.free_oil_uncheck_bg);
                shCheckImg.setBackgroundResource(R.mipmap.free_oil_check_img);
                syCheckImg.setBackgroundResource(R.mipmap.trans_bg);
                break;
            case R.id.sy_rl:
                oilType = 1;
                shRl.setBackgroundResource(R.mipmap.free_oil_uncheck_bg);
                syRl.setBackgroundResource(R.mipmap.free_oil_check_bg);
                shCheckImg.setBackgroundResource(R.mipmap.trans_bg);
                syCheckImg.setBackgroundResource(R.mipmap.free_oil_check_img);
                break;
            case R.id.buy_btn://确认领取
                // An empty addressId blocks the claim with a toast.
                if (StringUtils.isEmpty(addressId)) {
                    ToastManager.showToast(context, "请选择收货地址");
                    break;
                }
                if (model != null && model.getData() != null && model.getData().size() > oilType) {
                    mPresenter.getMallOilOrder(context, model.getData().get(oilType).getId(), "1", addressId, "");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 101 returns a chosen address in the extras. Objects.requireNonNull throws
        // NullPointerException if the intent has no extras. An empty addressId puts the screen
        // back to the "select address" prompt.
        if (requestCode == 101 && resultCode == 101 && data != null) {
            addressId = Objects.requireNonNull(data.getExtras()).getString("addressId");
            if (!StringUtils.isEmpty(addressId)) {
                selectAddressTv.setVisibility(View.GONE);
                nameLl.setVisibility(View.VISIBLE);
                addressDetailTv.setVisibility(View.VISIBLE);
                nameTv.setText(data.getExtras().getString("name"));
                phoneTv.setText(data.getExtras().getString("phone"));
                addressDetailTv.setText(data.getExtras().getString("address"));
            } else {//清空选择的地址
                selectAddressTv.setVisibility(View.VISIBLE);
                nameLl.setVisibility(View.GONE);
                addressDetailTv.setVisibility(View.GONE);
            }
        } else if (requestCode == 101 && resultCode == 102 && data != null) {
            // Result code 102 carries an address count, which defaults to 0 when absent. For 0 or
            // 1 the default address is fetched again; for example, a count of 3 leaves the shown
            // address unchanged.
            int addressSize = data.getIntExtra("addressSize", 0);
            if (addressSize <= 1) {
                mPresenter.getMallOneAddress(context);
            }
        } else if (requestCode == 888 & resultCode == 444) {
            // The checkout screen opened with request code 888 returns 444, and this screen then
            // closes as well.
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onGetFreeReceiveOilData(FreeReceiveOilModel model) {
        // The rule adapter is replaced only for a non-empty rule list, so an empty list keeps the
        // rules already shown.
        if (model != null && model.getRule() != null && model.getRule().size() > 0) {
            adapter = new ArrayAdapter<>(this, R.layout.activity_free_oil_rule_item, R.id.rule_tv, model.getRule());
            lv.setAdapter(adapter);
        }
        if (model != null && model.getData() != null && model.getData().size() > 0) {
            this.model = model;
            // With one goods item only the first card is shown and the sy row is hidden. With two
            // or more items, the first two are shown and any others are ignored.
            if (model.getData().size() == 1) {
                oilNameTv.setText(model.getData().get(0).getGoodsName());
                oilInventoryTv.setText("剩余库存：" + model.getData().get(0).getStock());
                syRl.setVisibility(View.GONE);
                // The icon is chosen by whether the goods name contains "石油"; any other name gets
                // the sh icon.
                if (model.getData().get(0).getGoodsName().contains("石油")) {
                    oilTypeImg.setBackgroundResource(R.mipmap.free_oil_sy_icon);
                } else {
                    oilTypeImg.setBackgroundResource(R.mipmap.free_oil_sh_icon);
                }
            } else {
                syRl.setVisibility(View.VISIBLE);
                oilNameTv.setText(model.getData().get(0).getGoodsName());
                oilInventoryTv.setText("剩余库存：" + model.getData().get(0).getStock());
                oilName1Tv.setText(model.getData().get(1).getGoodsName());
                oilInventory1Tv.setText("剩余库存：" + model.getData().get(1).getStock());
                if (model.getData().get(0).getGoodsName().contains("石油")) {
                    oilTypeImg.setBackgroundResource(R.mipmap.free_oil_sy_icon);
                } else {
                    oilTypeImg.setBackgroundResource(R.mipmap.free_oil_sh_icon);
                }
                if (model.getData().get(1).getGoodsName().contains("石油")) {
                    oilTypeImg1.setBackgroundResource(R.mipmap.free_oil_sy_icon);
                } else {
                    oilTypeImg1.setBackgroundResource(R.mipmap.free_oil_sh_icon);
                }
            }
        }
    }

    @Override
    public void onMallActualData(MallOneAddress model) {
        // An address counts as present only when its name is non-null. Otherwise addressId is
        // reset to "" so the claim button is blocked.
        if (model != null && model.getJysqAddress() != null && model.getJysqAddress().getName() != null) {
            selectAddressTv.setVisibility(View.GONE);
            nameLl.setVisibility(View.VISIBLE);
            addressDetailTv.setVisibility(View.VISIBLE);
            addressId = model.getJysqAddress().getId();
            nameTv.setText(model.getJysqAddress().getName());
            phoneTv.setText(model.getJysqAddress().getPhone());
            addressDetailTv.setText(model.getJysqAddress().getAddress());
        } else {
            addressId = "";
            selectAddressTv.setVisibility(View.VISIBLE);
            nameLl.setVisibility(View.GONE);
            addressDetailTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMallOrderData(MallOrderModel model) {
        // On a reply that contains an order, this opens the checkout screen with the order id
        // under "id" and request code 888. That pairs with the finish branch in onActivityResult.
        if (model != null && model.getJysqMallOrder() != null) {
            ToastManager.showToast(context, "创建订单成功");
            Map<String, Object> map = new HashMap<>();
            map.put("id", model.getJysqMallOrder().getId());
            UIManager.switcher(context, map, MallActualCheckStandActivity.class, 888);
        }
    }
}
