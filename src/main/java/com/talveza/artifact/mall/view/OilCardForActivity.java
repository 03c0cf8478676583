/*
 * Oil card claim screen: the presenter supplies the user's default address and the card offers,
 * and the user picks a card type, a package from RechargePackageActivity and optionally another
 * address. Package and address choices come back through onActivityResult, which stores them in
 * the string fields and recomputes the shown total as price plus freight minus the red-packet
 * amount. Submitting checks those fields and the activated state of ivSh and ivSy, then asks the
 * presenter to create an order. A successful order opens MallActualCheckStandActivity with the
 * order id.
 */
package com.talveza.artifact.mall.view;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talveza.artifact.R;
import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.home.view.RechargePackageActivity;
import com.talveza.artifact.mall.impl.FreeReceiveOilView;
import com.talveza.artifact.mall.model.FreeReceiveOilModel;
import com.talveza.artifact.mall.model.MallOneAddress;
import com.talveza.artifact.mall.model.MallOrderModel;
import com.talveza.artifact.mall.presenter.FreeReceiveOilPresenter;
import com.talveza.artifact.mine.view.AddressListActivity;
import com.talveza.artifact.mine.view.WebActivity;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * @Title: OilCardForActivity
 * @Description: 加油卡
 */
public class OilCardForActivity extends BasePresenterActivity<FreeReceiveOilPresenter> implements FreeReceiveOilView {
    /**
     * Request code for AddressListActivity; onActivityResult also expects this same value back as
     * the result code for a confirmed address.
     */
    private final static int ADDRESS_REQUEST_AND_OK = 101;
    /**
     * Result code for leaving the address list without confirming; then the display is reset only
     * if the returned id is empty.
     */
    private final static int ADDRESS_REQUEST_AND_OK_NO = 102;

    /**
     * Result code the package screen must return for onActivityResult to read the package extras.
     */
    public final static int FOR_OIL_CARD_OK = 882;
    private final static int FOR_OIL_CARD_REQUEST = 881;
    @BindView(R.id.ivSh)
    ImageView ivSh;
    @BindView(R.id.ivSy)
    ImageView ivSy;
    @BindView(R.id.llSy)
    LinearLayout llSy;
    @BindView(R.id.llSh)
    LinearLayout llSh;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.llPaymentScheme)
    LinearLayout llPaymentScheme;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvFreight)
    TextView tvFreight;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvDecimals)
    TextView tvDecimals;
    @BindView(R.id.cbRule)
    CheckBox cbRule;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.tvCarriageText)
    TextView tvCarriageText;
    @BindView(R.id.butCommit)
    Button butCommit;
    @BindView(R.id.llCommit)
    LinearLayout llCommit;
    @BindView(R.id.address_ll)
    ConstraintLayout address_ll;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.phone_tv)
    TextView phone_tv;
    @BindView(R.id.address_detail_tv)
    TextView address_detail_tv;
    @BindView(R.id.tvAddAddress)
    TextView tvAddAddress;
    @BindView(R.id.llCombo)
    LinearLayout llCombo;


    /**
     * Empty until an address arrives from onMallActualData or the address list; commit stops while
     * it is empty.
     */
    private String addressId = "";
    /**
     * Package price from the package result; it is passed to commit and is the base of the shown
     * total.
     */
    private String money= "";
    /**
     * sy and sh hold the latest card offers: sh the last one whose goods name contains "石化", sy
     * the last other one; null means no such offer and hides that row.
     */
    private FreeReceiveOilModel.FreeReceiveOil sy;
    private FreeReceiveOilModel.FreeReceiveOil sh;
    /**
     * Set only from a package result; stagesAmt and redPackageId arrive with it, and all three go
     * to commit.
     */
    private String goodsId = "";
    private String stagesAmt = "";
    private String redPackageId = "";
    /**
     * Also used as the deduction amount in the total; a non-numeric value is replaced by "0"
     * there.
     */
    private String redPackageName = "";
    private String discount = "";
    private String postage = "";
    /**
     * Taken from the package result; isFree "0" means shipping is free, so freight is not added to
     * the total.
     */
    private String isFree = "";


    @Override
    public FreeReceiveOilPresenter setPresenter() {
        return new FreeReceiveOilPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Registers this view and requests the default address, whose reply arrives in
        // onMallActualData.
        mPresenter.setFreeReceiveOilView(this);
        mPresenter.getMallOneAddress(context);
        titleManager.setTitleTxt(R.string.oil_card_for);
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        llCommit.setEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Card offers are fetched again on every resume, so onGetFreeReceiveOilData runs each time
        // the screen returns to the front.
        mPresenter.getFreeReceiveOil(context);

        // Without an address only the add-address prompt shows; a known address keeps its current
        // display.
        if (TextUtils.isEmpty(addressId)) {
            name_tv.setVisibility(View.GONE);
            phone_tv.setVisibility(View.GONE);
            address_detail_tv.setVisibility(View.GONE);
            tvAddAddress.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 添加地址
     */
    private void addAddress() {
        // Passes flag 1 and the current addressId to the address list, which is opened for a
        // result with ADDRESS_REQUEST_AND_OK.
        Map<String, Object> map = new HashMap<>();
        map.put("flag", 1);
        map.put("addressId", addressId);
        UIManager.switcher(context, map, AddressListActivity.class, ADDRESS_REQUEST_AND_OK);
    }

    @Override
    public void onGetFreeReceiveOilData(final FreeReceiveOilModel data) {
        // A null list leaves sy, sh and both rows as they were.
        if (data.getData() != null) {
            for (FreeReceiveOilModel.FreeReceiveOil oil : data.getData()) {
                // Each offer is sorted by goods name, and a later offer of the same kind replaces
                // an earlier one.
                if (oil.getGoodsName().contains("石化")) {
                    sh = oil;
                } else {
                    sy = oil;
                }
            }


            // When both kinds exist the sh block runs second, so the 石化 card ends up selected;
            // when only one exists it is selected and the other row is hidden.
            if (sy == null) {
                llSy.setVisibility(View.GONE);
            } else {
                ivSy.setActivated(true);
                ivSh.setActivated(false);
            }
            if (sh == null) {
                llSh.setVisibility(View.GONE);
            } else {
                ivSy.setActivated(false);
                ivSh.setActivated(true);
            }
        }
    }

    @Override
    public void onMallActualData(MallOneAddress data) {
        // An address counts only when it has a name; otherwise the id is cleared and only the add
        // prompt is shown.
        if (data != null && data.getJysqAddress() != null && data.getJysqAddress().getName() != null) {
            addressId = data.getJysqAddress().getId();
            name_tv.setText(data.getJysqAddress().getName());
            phone_tv.setText(data.getJysqAddress().getPhone());
            address_detail_tv.setText(data.getJysqAddress().getAddress());
            name_tv.setVisibility(View.VISIBLE);
            phone_tv.setVisibility(View.VISIBLE);
            address_detail_tv.setVisibility(View.VISIBLE);
            tvAddAddress.setVisibility(View.GONE);
        } else {
            addressId = "";
            name_tv.setVisibility(View.GONE);
            phone_tv.setVisibility(View.GONE);
            address_detail_tv.setVisibility(View.GONE);
            tvAddAddress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMallOrderData(MallOrderModel data) {
        // A reply without an order shows nothing; with one, its id is passed to the checkout
        // screen.
        if (data != null && data.getJysqMallOrder() != null) {
            ToastManager.showToast(context, "创建订单成功");
            Map<String, Object> map = new HashMap<>();
            map.put("id", data.getJysqMallOrder().getId());
            UIManager.switcher(context, map, MallActualCheckStandActivity.class);
        }

    }


    @OnClick({R.id.address_ll, R.id.butCommit, R.id.llCommit, R.id.llSy, R.id.llSh, R.id.llPaymentScheme, R.id.tvRule})
    public void onViewClicked(View view) {
        HashMap<String, Object> map = new HashMap<>();
        switch (view.getId()) {
            // Choosing a card row only flips which icon is activated; commit reads that state to
            // pick the card id.
            case R.id.llSy:
                ivSy.setActivated(true);
                ivSh.setActivated(false);
                break;
            case R.id.llSh:
                ivSy.setActivated(false);
                ivSh.setActivated(true);
                break;
            case R.id.llPaymentScheme:
                map = new HashMap<>();
                map.put("back", "back");
                // Opens the package screen with FOR_OIL_CARD_REQUEST so that its choice returns in
                // onActivityResult.
                UIManager.switcher(this, map, RechargePackageActivity.class, FOR_OIL_CARD_REQUEST);
                break;
            case R.id.butCommit:
            case R.id.llCommit:
                // Checks run in order: rules agreed, address chosen, package chosen, then a card;
                // the first failure shows a toast and stops.
                if (cbRule.isChecked()) {
                    if (TextUtils.isEmpty(addressId)) {
                        ToastManager.showToast(OilCardForActivity.this, "请选择收货地址");
                        return;
                    }
                    if (TextUtils.isEmpty(goodsId)) {
                        ToastManager.showToast(OilCardForActivity.this, "请选择加油套餐");
                        return;
                    }
                    String oilCardId;
                    // sh is used when its icon is active and the offer exists; otherwise the sy
                    // icon must be active and sy present, so both icons inactive gives the no-card
                    // toast.
                    if (ivSh.isActivated() && sh != null) {
                        oilCardId = sh.getId();
                    } else {
                        if (!ivSy.isActivated()) {
                            ToastManager.showToast(OilCardForActivity.this, "未获取到可领的油卡");
                            return;
                        }
                        if (sy == null) {
                            ToastManager.showToast(OilCardForActivity.this, "未获取到可领的油卡");
                            return;
                        }
                        oilCardId = sy.getId();
                    }
                    if (TextUtils.isEmpty(oilCardId)) {
                        ToastManager.showToast(OilCardForActivity.this, "请选择油卡类型");
                        return;
                    }
                    // The created order comes back through onMallOrderData.
                    mPresenter.commit(this, oilCardId, goodsId, addressId,money, stagesAmt, redPackageId);
                } else {
                    ToastManager.showToast(context, "请同意领取规则");
                }
                break;
            case R.id.tvRule:
                // Opens the rules page URL in WebActivity.
                map.put("url", UrlConfig.GET_THE_RULES);
                UIManager.switcher(this, map, WebActivity.class);
                break;
            case R.id.address_ll:
                addAddress();
                break;
            default:
                break;
        }

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_oil_card_for;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            switch (requestCode) {
                case FOR_OIL_CARD_REQUEST:
                    // Extras are read only for FOR_OIL_CARD_OK with data; any other result leaves
                    // earlier package fields unchanged.
                    if (resultCode == FOR_OIL_CARD_OK && data != null) {
                        goodsId = data.getStringExtra("goodsId");
                        stagesAmt = data.getStringExtra("stagesAmt");
                        redPackageId = data.getStringExtra("redPackageId");
                        redPackageName = data.getStringExtra("redPackageName");
                        discount = data.getStringExtra("discount");
                        // Example: discount "9.5" and redPackageName "5" show "9.5折套餐-5优惠"; an
                        // empty discount clears the text even with a red packet.
                        String red = TextUtils.isEmpty(redPackageName) ? "" : "-" + redPackageName + "优惠";
                        tvDiscount.setText(TextUtils.isEmpty(discount) ? "" : discount + "折套餐" + red);
                        // The double is turned into text, so a missing extra becomes "-1.0" and a
                        // value of 10 becomes "10.0".
                        postage = String.valueOf(data.getDoubleExtra("postage", -1));
                        isFree = data.getStringExtra("isFree");
                        money = data.getStringExtra("money");
                        if (TextUtils.isEmpty(postage)) {
                            ToastManager.showToast(context,"未获取到运费信息");
                        } else {
                            tvFreight.setText("¥" + postage);
                        }
                        if (!TextUtils.isEmpty(money)) {
                            // The pattern accepts unsigned decimals with a nonzero digit, such as
                            // "100" or "10.00", and rejects "0", "0.00", "-5" and text; on
                            // rejection price and total stay as they were.
                            if (money.matches("^(([0-9]+\\.[0-9]*[1-9][0-9]*)|([0-9]*[1-9][0-9]*\\.[0-9]+)|([0-9]*[1-9][0-9]*))$")) {
                            BigDecimal sum1 = new BigDecimal(money);
                            tvPrice.setText("¥" + money);
                            BigDecimal sum2;
                            // isFree "0" strikes through the freight and adds 0; any other value
                            // clears the strike-through and adds postage.
                            if (!TextUtils.isEmpty(isFree) && isFree.equals("0")) {
                                tvCarriageText.setText("免运费");
                                tvFreight.getPaint().setFlags(tvFreight.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                sum2 = new BigDecimal(0);
                            } else {
                                tvCarriageText.setText("运费");
                                tvFreight.getPaint().setFlags(tvFreight.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                                sum2 = new BigDecimal(postage);
                            }
                            try {
                                // A null redPackageName throws here and falls through to the catch
                                // below.
                                if (!redPackageName.matches("^(([0-9]+\\.[0-9]*[1-9][0-9]*)|([0-9]*[1-9][0-9]*\\.[0-9]+)|([0-9]*[1-9][0-9]*))$")) {
                                    redPackageName ="0";
                                }
                                BigDecimal sum3 = new BigDecimal(redPackageName);
                                // Example: money "100", postage "10.0" and red packet "5" give
                                // 105.00, split into "105" and "00"; setScale(2) makes sure there
                                // is a decimal point, so str[1] exists.
                                String[] str = sum1.add(sum2).subtract(sum3).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString().split("\\.");
                                tvTotalPrice.setText(str[0]);
                                tvDecimals.setText("." + str[1]);
                                tvDecimals.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                // The fallback shows price plus freight without the red packet and
                                // hides the decimals, so 100 plus 10.0 shows "110".
                                tvTotalPrice.setText(sum1.add(sum2).stripTrailingZeros().toPlainString());
                                tvDecimals.setVisibility(View.GONE);
                                e.printStackTrace();
                            }
                            }
                        }

                        // The package row appears after any accepted package result, even when
                        // money was rejected above.
                        llCombo.setVisibility(View.VISIBLE);
                    }

                    break;
                case ADDRESS_REQUEST_AND_OK:
                    // The request code is used again as the expected result code for a confirmed
                    // address.
                    if (resultCode == ADDRESS_REQUEST_AND_OK && data != null) {
                        addressId = data.getStringExtra("addressId");
                        if (TextUtils.isEmpty(addressId)) {
                            name_tv.setVisibility(View.GONE);
                            phone_tv.setVisibility(View.GONE);
                            address_detail_tv.setVisibility(View.GONE);
                            tvAddAddress.setVisibility(View.VISIBLE);
                        } else {
                            name_tv.setVisibility(View.VISIBLE);
                            phone_tv.setVisibility(View.VISIBLE);
                            address_detail_tv.setVisibility(View.VISIBLE);
                            tvAddAddress.setVisibility(View.GONE);
                            // The shown text comes from the name, phone and address extras, not
                            // from a new request.
                            name_tv.setText(data.getStringExtra("name"));
                            phone_tv.setText(data.getStringExtra("phone"));
                            address_detail_tv.setText(data.getStringExtra("address"));
                        }
                    } else if (resultCode == ADDRESS_REQUEST_AND_OK_NO
                            && data != null) {

                        // On a non-confirming return only an empty id resets the display; a
                        // non-empty id replaces addressId but the shown text stays.
                        addressId = data.getStringExtra("addressId");
                        if (TextUtils.isEmpty(addressId)) {
                            tvAddAddress.setVisibility(View.VISIBLE);
                            name_tv.setVisibility(View.GONE);
                            phone_tv.setVisibility(View.GONE);
                            address_detail_tv.setVisibility(View.GONE);
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // An exception in either branch is only logged; fields set before it keep their new
            // values.
            e.printStackTrace();
        }
    }
}
