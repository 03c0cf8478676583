/*
 * Shows a sheet where the buyer picks a quantity for one goods item and confirms the purchase.
 * initView reads the goods object and several pass-through values from the launching intent,
 * parses the goods' attribute JSON into a SizeAdapter list and sets the count to 1. The add and
 * subtract handlers keep the count a positive integer no larger than the stock, and the confirm
 * button reads it. Goods of type "1" move on to MallActualActivity with a parameter map; other
 * goods get a purchase dialog whose confirm calls the presenter's getMallOrder.
 */
package com.talveza.artifact.mall.view;

import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.manager.DialogManager;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.mall.adapter.SizeAdapter;
import com.talveza.artifact.mall.impl.MallDetailsView;
import com.talveza.artifact.mall.model.GoodsSize;
import com.talveza.artifact.mall.model.MallDetailsModel;
import com.talveza.artifact.mall.model.MallOrderModel;
import com.talveza.artifact.mall.presenter.MallDetailsPresenter;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//商品规格选择页
public class GoodsSizeActivity extends BasePresenterActivity<MallDetailsPresenter> implements MallDetailsView {

    @BindView(R.id.buyNumTv)
    TextView buyNumTv;
    @BindView(R.id.sv)
    ScrollView sv;

    /**
     * Created in initView only after the goods object was found, so it stays null when the
     * activity opened without one; onResume and the confirm branch check for that.
     */
    private SizeAdapter sizeAdapter;
    private MallDetailsModel.MallDetails goodsInfo;
    /**
     * These values come from intent extras in initView and are only forwarded unchanged into the
     * parameter map sent to MallActualActivity.
     */
    private String type1;
    private String dePoint;
    private String goodsPoint;
    private String tvPrice;
    private String tvTotalPricesText;

    private double prices;
    private double deAmout;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_goods_size_one;
    }

    @Override
    protected void initView() {
        super.initView();
        initImmersionBar(true);
        mPresenter.setMallDetailsView(this);
        // Without the goods object the method stops here, before the count and the adapter are set
        // up.
        goodsInfo = getIntent().getParcelableExtra("HykMallGoods");
        if (goodsInfo == null) {
            ToastManager.showToast(this, "未获取到商品信息");
            return;
        }
        type1 = getIntent().getStringExtra("Type");
        dePoint = getIntent().getStringExtra("dePoint");
        // Falls back to 1*0.01, that is 0.01, when the extra is absent; prices falls back to 0.
        deAmout = getIntent().getDoubleExtra("deAmout", 1*0.01);
        goodsPoint = getIntent().getStringExtra("goodsPoint");
        prices = getIntent().getDoubleExtra("prices", 0);
        tvTotalPricesText = getIntent().getStringExtra("tvTotalPricesText");
        tvPrice = getIntent().getStringExtra("tvPrice");
        Log.e("myy112","Type="+type1+"dePoint="+dePoint+"deAmout="+deAmout+"goodsPoint="+goodsPoint+"prices="+prices+"tvPrice="+tvPrice+"tvTotalPricesText="+tvTotalPricesText);

        // Starting at "1" matters because onTouch, totalMoney and the confirm path all read the
        // count from this text.
        buyNumTv.setText("1");



        List<GoodsSize> mTag = new ArrayList<>();
        sizeAdapter = new SizeAdapter(mTag);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(sizeAdapter);


        if (!TextUtils.isEmpty(goodsInfo.getAttr())) {
            Type listType = new TypeToken<List<GoodsSize>>() {
            }.getType();
            // The attribute string is a JSON array that Gson parses into GoodsSize items through
            // the TypeToken type; when it is empty or null the adapter keeps an empty list.
            mTag.addAll(new Gson().fromJson(goodsInfo.getAttr(), listType));
            sizeAdapter.setNewData(mTag);
            sizeAdapter.setTextAdapters();
            sizeAdapter.notifyDataSetChanged();
        }
        // Returns the scroll view to the top once the content is filled.
        sv.smoothScrollTo(0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the size items when the screen comes back; the null check covers the early
        // return in initView.
        if (sizeAdapter != null) {
            sizeAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.ivCancel, R.id.activity_goods_size, R.id.sure_btn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivCancel:
            case R.id.activity_goods_size:
                //检测是否点击了父布局
                finish();
                break;
            case R.id.sure_btn:
                if (goodsInfo == null) {
                    break;
                }
                // Only a goods type of exactly "1" takes this route; a null or any other type
                // shows the purchase dialog with the name, count, formatted unit price and
                // totalMoney, and its confirm sends the goods id and count text to getMallOrder.
                if(goodsInfo.getGoodsType()!=null&&goodsInfo.getGoodsType().equals("1")){
                    Map<String, Object> params = new HashMap<>();
                    params.put("id", goodsInfo.getId());
                    // initView sets the text to 1 and onTouch only writes positive integers into
                    // it, so the parse gets a number such as 3.
                    params.put("num", Integer.parseInt(buyNumTv.getText().toString()));
                    params.put("money", goodsInfo.getMoney());
                    params.put("prices1", prices);
                    params.put("dePoint1", dePoint);
                    params.put("goodsPoint1", goodsPoint);
                    params.put("deAmout1", deAmout);
                    params.put("tvTotalPricesText1", tvTotalPricesText);
                    params.put("tvPrice1", tvPrice);
                    // Keys ending in 1 carry the intent values unchanged; the rest come from
                    // goodsInfo, with payment fixed at 0 and size added only when the adapter
                    // exists.
                    params.put("type1", type1);

                    try {
                        params.put("prices", goodsInfo.getPrices());
                        params.put("payment", 0);
                        params.put("img", goodsInfo.getImg());
                        params.put("title", goodsInfo.getGoodsName());
                        params.put("title1", goodsInfo.getGoodsTitle());
                        params.put("category",goodsInfo.getCategory());
                        params.put("freight", goodsInfo.getFreight());
                        params.put("stock", goodsInfo.getStock());
                        if (sizeAdapter != null) {
                            params.put("size", sizeAdapter.getGoodsSize());
                        }
                        // Opens MallActualActivity with the map; an exception thrown while
                        // building the map or switching is printed and the sheet stays open.
                        UIManager.switcher(context, params, MallActualActivity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    //购买 弹框
                    DialogManager.getBuyMallDialog(context, goodsInfo.getGoodsName(), buyNumTv.getText().toString(), StringUtils.formatDouble(goodsInfo.getPrices()), totalMoney(), view1 -> mPresenter.getMallOrder(context, goodsInfo.getId(),buyNumTv.getText().toString())).show();
                }
                break;
        }
    }

    @OnTouch({R.id.tvAdd, R.id.tvSubtraction})
    public synchronized boolean onTouch(View v, MotionEvent event) {
        // Acts only on the initial press, so one tap changes the count by exactly one rather than
        // once per move or release event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            try {
                // The pattern accepts positive integers without a leading zero; anything else,
                // such as "0" or an empty text, resets the count to 1.
                if (buyNumTv.getText().toString().matches("^[1-9]\\d*$")) {
                    BigDecimal calc = new BigDecimal(buyNumTv.getText().toString());
                    BigDecimal decimal = new BigDecimal(1);
                    switch (v.getId()) {
                        //加
                        case R.id.tvAdd:
                            // Adding stops at the stock: with stock 5 and count 5, 5+1 = 6 exceeds
                            // it and the count stays 5.
                            if (calc.add(decimal).intValue() > goodsInfo.getStock())
                                return false;
                            buyNumTv.setText(calc.add(decimal).toPlainString());
                            break;
                        //减
                        case R.id.tvSubtraction:
                            // Subtracting never goes below 1: "4" becomes "3", while "1" is
                            // written back as "1".
                            if (!buyNumTv.getText().toString().equals("1"))
                                buyNumTv.setText(calc.subtract(decimal).toPlainString());
                            else
                                buyNumTv.setText("1");
                            break;
                    }
                } else {
                    buyNumTv.setText("1");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returning false leaves the event unconsumed, so the views' normal touch handling still
        // runs.
        return false;
    }


    /**
     * 总价格
     *
     * @return 总价格
     */
    private String totalMoney() {
        // Multiplies the unit price by the count text, using 1 when that text is empty or not a
        // positive integer; a price of 12.5 and count "3" give "37.5", and because trailing zeros
        // are stripped, 10.0 times 2 shows as "20". Without goods it returns an empty string.
        if (goodsInfo != null) {
            return BigDecimal.valueOf(goodsInfo.getPrices())
                    .multiply(
                            (StringUtils.isEmpty(buyNumTv.getText().toString()) || !buyNumTv.getText().toString().matches("^[1-9]\\d*$")) ? new BigDecimal(1) : new BigDecimal(buyNumTv.getText().toString())
                    )
                    .stripTrailingZeros()
                    .toPlainString();
        } else
            return "";
    }


    @Override
    public void onMallDetailsData(MallDetailsModel model) {

    }

    @Override
    public void onMallOrderData(MallOrderModel model) {
        //订单创建后去收银台
        if (model != null && model.getJysqMallOrder() != null) {
            ToastManager.showToast(context, "创建订单成功");
            Map<String, Object> map = new HashMap<>();
            map.put("id", model.getJysqMallOrder().getId());
            UIManager.switcher(context, map, MallCheckStandActivity.class);
            finish();
        }
    }

    @Override
    public void finish() {
        // Every close path, including the cancel and background clicks, slides the sheet out with
        // out_bottom while the activity underneath uses silent.
        super.finish();
        overridePendingTransition(R.anim.silent, R.anim.out_bottom);
    }

    @Override
    public MallDetailsPresenter setPresenter() {
        // Creates the MallDetailsPresenter bound to this view.
        return new MallDetailsPresenter(this);
    }
}
