/*
 * Builds the order-confirmation screen for a single mall item. initView reads the item, quantity
 * and pricing inputs from the launching Intent, shows the unit price and total in one of three
 * price modes chosen by type1, turns the selected attributes into the attr JSON string, and asks
 * the presenter for a default shipping address. The address is held in addressId, which is filled
 * either by onMallActualData or by the AddressListActivity result, and the buy button refuses to
 * submit while it is empty. Orders go through the presenter, whose callback passes the new order
 * id, price mode, deduction choice and displayed total on to the checkout screen; a 444 result
 * from that screen or a BusMallActual event closes this one.
 */
package com.talveza.artifact.mall.view;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.eventbus.BusMallActual;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.mall.impl.MallActualView;
import com.talveza.artifact.mall.model.GoodsSize;
import com.talveza.artifact.mall.model.MallOneAddress;
import com.talveza.artifact.mall.model.MallOrderModel;
import com.talveza.artifact.mall.presenter.MallActualPresenter;
import com.talveza.artifact.mine.view.AddressListActivity;
import com.talveza.artifact.widget.ClearEditText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MallActualActivity extends BasePresenterActivity<MallActualPresenter> implements MallActualView {

    @BindView(R.id.select_address_tv)
    TextView selectAddressTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.address_detail_tv)
    TextView addressDetailTv;
    @BindView(R.id.goods_img)
    ImageView goodsImg;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title1_tv)
    TextView title1Tv;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvZero)
    TextView tvZero;
    @BindView(R.id.buyNumTv)
    TextView buyNumTv;
    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;
    @BindView(R.id.remark_edt)
    ClearEditText remarkEdt;
    @BindView(R.id.kd_money_tv)
    TextView kdMoneyTv;
    @BindView(R.id.ivAddress)
    ImageView ivAddress;
    /**
     * Shows deAmout as whole yuan, separately from kdMoneyTv.
     */
    @BindView(R.id.kd_mongy_tv)
    TextView kdMoney;
    @BindView(R.id.img_jifen)
    ImageView imgjifen;
    private String id = "";//商品id
    private String img = "";//商品图片
    private String title = "";//商品标题
    private String title1 = "";//商品副标题
    private double prices;//商品价格
    private double money;
    private String category = "";//商品类型
    private String attr = "";//商品属性json
    private int payment = -1;//支付方式
    private int stock = 0;//库存
    private int num = 0;//数量
    private String addressId = "";//收货地址id
    private HashMap<String, GoodsSize.MallGoodsAttrValuesVoListBean> goodsSizes;//商品的属性
    /**
     * "0" means cash, "1" cash plus points, and anything else points only; initView and the buy
     * button call equals on it, so it must be non-null.
     */
    private String type1;//价格类型
    private String tvTotalPricesText;
    private String tvPrice1;//价格
    private double freight;
    private String dePoint;
    /**
     * Cash taken off the unit price in mode "1"; it defaults to 0.01 when the extra is absent.
     */
    private double deAmout;
    private String goodsPoint;
    /**
     * Unit price used by initView for modes "0" and "1"; prices is read only by setTotalPrice.
     */
    private double prices1;
    private double integral;//积分
    private int chentype = 1;//为1选择积分抵扣

    @Override
    public MallActualPresenter setPresenter() {
        return new MallActualPresenter(this);
    }

    @Override
    protected boolean enableEventBus() {
        return true;
    }

    /**
     * Closes this screen on the main thread whenever a BusMallActual event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(BusMallActual busMallActual) {
        finish();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mall_actual_one;
    }


    @Override
    protected void initView() {
        super.initView();
        // ADJUST_PAN pans the window instead of resizing it, so the remark field stays in view
        // when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        mPresenter.setMallActualView(this);
        titleManager.setTitleTxt("填写订单");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        payment = getIntent().getIntExtra("payment", -1);
        stock = getIntent().getIntExtra("stock", 0);
        // Quantity defaults to 1 and is written to buyNumTv, and every total below reads it back
        // from that text rather than from num.
        num = getIntent().getIntExtra("num", 1);
        prices = getIntent().getDoubleExtra("prices", 0);
        id = getIntent().getStringExtra("id");
        money = getIntent().getDoubleExtra("money", 0);
        freight = getIntent().getDoubleExtra("freight", 0);
        img = getIntent().getStringExtra("img");
        title = getIntent().getStringExtra("title");
        title1 = getIntent().getStringExtra("title1");
        category = getIntent().getStringExtra("category");
        integral = getIntent().getDoubleExtra("integral", 0);
        goodsSizes = (HashMap<String, GoodsSize.MallGoodsAttrValuesVoListBean>) getIntent().getSerializableExtra("size");
        buyNumTv.setText(String.valueOf(num));
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.no_square_banner);
        Glide.with(context).asDrawable().load(img).apply(options).into(goodsImg);
        titleTv.setText(title);
        title1Tv.setText(title1);
        type1 = getIntent().getStringExtra("type1");
        dePoint = getIntent().getStringExtra("dePoint1");
        deAmout = getIntent().getDoubleExtra("deAmout1", 0.01);
        goodsPoint = getIntent().getStringExtra("goodsPoint1");
        prices1 = getIntent().getDoubleExtra("prices1", 0);
        tvTotalPricesText = getIntent().getStringExtra("tvTotalPricesText1");
        tvPrice1 = getIntent().getStringExtra("tvPrice1");
        // The int cast drops the fraction, so deAmout 5.9 shows "5元" and the 0.01 default shows
        // "0元".
        kdMoney.setText((int) deAmout + "元");
        // Mode "0" example: prices1 12.5 rounds half-up to "12.50", split into "¥12" and ".50";
        // with quantity 3 the total is "37.50". new BigDecimal(double) keeps the exact binary
        // value, so the setScale(2) rounding is what yields two places.
        if (type1.equals("0")) {
            //如果是0显示正常价格
            String s1 = new BigDecimal(prices1).setScale(2, BigDecimal.ROUND_HALF_UP).
                    toPlainString();
            String[] strings = s1.split("\\.");
            tvPrice.setText("¥" + strings[0]);
            tvZero.setText("." + strings[1]);
            // The regex accepts only positive integers without leading zeros, so quantity "0" or
            // "01" leaves the total text unchanged.
            if (!StringUtils.isEmpty(buyNumTv.getText().toString()) && buyNumTv.getText().toString().matches("^[1-9]\\d*$")) {
                BigDecimal t_price = new BigDecimal(prices1);
                BigDecimal b = new BigDecimal(buyNumTv.getText().toString());
                String s = t_price.multiply(b).setScale(2, BigDecimal.ROUND_HALF_UP).
                        toPlainString();
                totalMoneyTv.setText(s);
            }
        } else if (type1.equals("1")) {
            // Mode "1" shows the whole-yuan part of the full price plus dePoint points, while the
            // total uses the reduced price s; e.g. prices1 20, deAmout 5 and quantity 2 give s
            // "15.00" and a total of "30.00". tvZero is not set here.
            BigDecimal deAmout1 = new BigDecimal(deAmout);
            BigDecimal prices11 = new BigDecimal(prices1);
            String s1 = prices11.setScale(2, BigDecimal.ROUND_HALF_UP).
                    toPlainString();
            String s = prices11.subtract(deAmout1).setScale(2, BigDecimal.ROUND_HALF_UP).
                    toPlainString();
            String[] strings = s1.split("\\.");
            tvPrice.setText("¥" + strings[0] + "+" + dePoint + "积分");
            if (!StringUtils.isEmpty(buyNumTv.getText().toString()) && buyNumTv.getText().toString().matches("^[1-9]\\d*$")) {
                BigDecimal t_price = new BigDecimal(s);
                BigDecimal b = new BigDecimal(buyNumTv.getText().toString());
                String s2 = t_price.multiply(b).setScale(2, BigDecimal.ROUND_HALF_UP).
                        toPlainString();
                totalMoneyTv.setText(s2);
            }
            // Each tap flips chentype: going from 1 to 0 shows the full price times quantity
            // (40.00 in the example), and going back to 1 restores the reduced total (30.00).
            // Since chentype starts at 1, the first tap removes the deduction; the listener exists
            // only in mode "1", so other modes submit chentype 1.
            imgjifen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chentype == 1) {
                        chentype = 0;
                        imgjifen.setBackgroundResource(R.mipmap.chenk_jifen_no);
                        BigDecimal t_price = new BigDecimal(prices1);
                        BigDecimal b = new BigDecimal(buyNumTv.getText().toString());
                        String s2 = t_price.multiply(b).setScale(2, BigDecimal.ROUND_HALF_UP).
                                toPlainString();
                        totalMoneyTv.setText(s2);
                    } else if (chentype == 0) {
                        chentype = 1;
                        imgjifen.setBackgroundResource(R.mipmap.chenk_jifen_yes);
                        BigDecimal t_price = new BigDecimal(s);
                        BigDecimal b = new BigDecimal(buyNumTv.getText().toString());
                        String s2 = t_price.multiply(b).setScale(2, BigDecimal.ROUND_HALF_UP).
                                toPlainString();
                        totalMoneyTv.setText(s2);
                    }
                }
            });
        } else {
            // Points-only mode: the price text is goodsPoint followed by 积分, and the cash total is
            // "0".
            tvPrice.setText(goodsPoint + "积分");
            totalMoneyTv.setText("0");
        }
        //规格组装
        try {
            // Each attribute whose name and value are both non-empty becomes one Attr with a
            // one-item list, giving e.g. [{"attrName":"Color","attrValue":["Red"]}], or "[]" when
            // goodsSizes is null or empty. Order follows HashMap iteration; if anything throws,
            // attr keeps its initial "".
            List<Attr> list = new ArrayList<>();
            if (goodsSizes != null) {
                for (GoodsSize.MallGoodsAttrValuesVoListBean value : goodsSizes.values()) {
                    if (value != null) {
                        if (!TextUtils.isEmpty(value.getAttrValue()) && !TextUtils.isEmpty(value.getAttrName())) {
                            List<String> strings = new ArrayList<>();
                            strings.add(value.getAttrValue());
                            list.add(new Attr(value.getAttrName(), strings));
                        }
                    }
                }
            }
            Gson gson = new Gson();
            attr = gson.toJson(list);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //默认获取一个收货地址
        mPresenter.getMallOneAddress(context);
    }

    @OnClick({R.id.address_ll, R.id.buy_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_ll: {
                // Flag 1 and the current addressId go to the list screen, and its reply comes back
                // in onActivityResult under request code 101.
                Intent intent = new Intent(context, AddressListActivity.class);
                intent.putExtra("flag", 1);
                intent.putExtra("addressId", addressId);
                startActivityForResult(intent, 101);
                break;
            }

            case R.id.buy_btn: {
                // addressId stays empty until a default address loads or one is picked, so this
                // blocks orders without a shipping address.
                if (StringUtils.isEmpty(addressId)) {
                    ToastManager.showToast(context, "请选择收货地址");
                    return;
                }
                // Modes "2" and "1" send identical arguments, with chentype passed as "1" or "0".
                if (type1.equals("2")) {
                    mPresenter.getMallOrder(context, id, buyNumTv.getText().toString(),
                            addressId, Objects.requireNonNull(remarkEdt.getText()).toString().trim(),
                            String.valueOf(payment), attr, String.valueOf(chentype)
                    );
                } else if (type1.equals("1")) {
                    Toast.makeText(MallActualActivity.this, "混合支付", Toast.LENGTH_SHORT).show();
                    mPresenter.getMallOrder(context, id, buyNumTv.getText().toString(),
                            addressId, Objects.requireNonNull(remarkEdt.getText()).toString().trim(),
                            String.valueOf(payment), attr, String.valueOf(chentype)
                    );
                    Log.e("myy112", String.valueOf(chentype));
                } else {
                    // Category "5" goes through getMallOilOrder, which receives no payment, attr
                    // or chentype.
                    if (!StringUtils.isEmpty(category) && category.equals("5")) {
                        mPresenter.getMallOilOrder(context, id, buyNumTv.getText().toString(), addressId,
                                Objects.requireNonNull(remarkEdt.getText()).toString().trim());

                    } else {
                        mPresenter.getMallOrder(context, id, buyNumTv.getText().toString(),
                                addressId, Objects.requireNonNull(remarkEdt.getText()).toString().trim(),
                                String.valueOf(payment), attr, String.valueOf(chentype)
                        );
                    }
                }

                break;
            }
        }
    }


    /**
     * 设置总金额
     */
    private void setTotalPrice() throws Exception {
        // Same positive-integer check as initView, but a bad quantity throws Exception("数量错误")
        // here, and the total uses prices rather than prices1; e.g. prices 9.99 and quantity 2
        // give "19.98".
        if (StringUtils.isEmpty(buyNumTv.getText().toString()) || !buyNumTv.getText().toString().matches("^[1-9]\\d*$")) {
            throw new Exception("数量错误");
        } else {
            BigDecimal t_price = new BigDecimal(prices);
            BigDecimal b = new BigDecimal(buyNumTv.getText().toString());
            String s2 = t_price.multiply(b).setScale(2, BigDecimal.ROUND_HALF_UP).
                    toPlainString();
            totalMoneyTv.setText(s2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 101 from the address list carries the chosen address fields; an empty addressId
        // reverts the card to the select prompt and leaves ordering blocked. requireNonNull throws
        // if the reply has no extras.
        if (requestCode == 101 && resultCode == 101 && data != null) {
            addressId = Objects.requireNonNull(data.getExtras()).getString("addressId");
            if (!StringUtils.isEmpty(addressId)) {
                selectAddressTv.setVisibility(View.GONE);
                nameTv.setVisibility(View.VISIBLE);
                phoneTv.setVisibility(View.VISIBLE);
                addressDetailTv.setVisibility(View.VISIBLE);
                ivAddress.setVisibility(View.VISIBLE);
                nameTv.setText(data.getExtras().getString("name"));
                phoneTv.setText(data.getExtras().getString("phone"));
                addressDetailTv.setText(data.getExtras().getString("address"));
            } else {
                selectAddressTv.setVisibility(View.VISIBLE);
                nameTv.setVisibility(View.GONE);
                phoneTv.setVisibility(View.GONE);
                addressDetailTv.setVisibility(View.GONE);
                ivAddress.setVisibility(View.GONE);
            }
        }else
        if (requestCode == 101 && resultCode == 102 && data != null) {
            if (data.getIntExtra("addressSize", 0) <= 1) {
                mPresenter.getMallOneAddress(context);
            }
        }else if (requestCode==888&& resultCode==444){
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onMallActualData(MallOneAddress mallOneAddress) {
        // An address counts as present only when getJysqAddress and its name are non-null;
        // otherwise addressId is cleared, which keeps the buy button blocked.
        if (mallOneAddress != null && mallOneAddress.getJysqAddress() != null && mallOneAddress.getJysqAddress().getName() != null) {
            selectAddressTv.setVisibility(View.GONE);
            nameTv.setVisibility(View.VISIBLE);
            phoneTv.setVisibility(View.VISIBLE);
            addressDetailTv.setVisibility(View.VISIBLE);
            ivAddress.setVisibility(View.VISIBLE);
            addressId = mallOneAddress.getJysqAddress().getId();
            nameTv.setText(mallOneAddress.getJysqAddress().getName());
            phoneTv.setText(mallOneAddress.getJysqAddress().getPhone());
            addressDetailTv.setText(mallOneAddress.getJysqAddress().getAddress());
        } else {
            addressId = "";
            selectAddressTv.setVisibility(View.VISIBLE);
            nameTv.setVisibility(View.GONE);
            phoneTv.setVisibility(View.GONE);
            addressDetailTv.setVisibility(View.GONE);
            ivAddress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMallOrderData(MallOrderModel mallOrderModel) {
        // A null order or nested order does nothing. The map carries the order id, an empty
        // mallGoodsId, the price mode, the deduction choice and the total as currently displayed,
        // so checkout gets whatever the toggle last set.
        if (mallOrderModel != null && mallOrderModel.getJysqMallOrder() != null) {
            ToastManager.showToast(context, "创建订单成功");
            Map<String, Object> map = new HashMap<>();
            map.put("id", mallOrderModel.getJysqMallOrder().getId());
            map.put("mallGoodsId", "");
            map.put("type1", type1);
            map.put("chentype", chentype);
            map.put("totalMoneyTv", totalMoneyTv.getText().toString());
            UIManager.switcher(context, map, MallActualCheckStandActivity.class, 888);
        }
    }

    /**
     * Gson uses the field names attrName and attrValue as JSON keys, so renaming them changes the
     * attr payload sent with the order.
     */
    class Attr {
        private String attrName;
        private List<String> attrValue;

        Attr(String attrName, List<String> attrValue) {
            this.attrName = attrName;
            this.attrValue = attrValue;
        }

        public String getAttrName() {
            return attrName;
        }

        public void setAttrName(String attrName) {
            this.attrName = attrName;
        }

        public List<String> getAttrValue() {
            return attrValue;
        }

        public void setAttrValue(List<String> attrValue) {
            this.attrValue = attrValue;
        }
    }
}
