/*
 * Shows today's fuel prices for one province and lets the user pick another. initView loads the
 * province names, registers the activity with the presenter and requests the first province. The
 * presenter returns results through onGetOilPriceData, which copies each value into its TextView.
 * Choosing a province from the dialog repeats the same request for that province.
 */
package com.talveza.artifact.find.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.find.impl.ToDayOilPriceView;
import com.talveza.artifact.find.model.OilPriceModel;
import com.talveza.artifact.find.presenter.ToDayOilPricePresenter;

/**
 * 今日油价
 */
public class ToDayOilPriceActivity extends BasePresenterActivity<ToDayOilPricePresenter> implements ToDayOilPriceView {

/****    属性    ****/

    @BindView(R.id.price_98_tv)
    TextView price98Tv;
    @BindView(R.id.price_95_tv)
    TextView price95Tv;
    @BindView(R.id.price_92_tv)
    TextView price92Tv;
    @BindView(R.id.price_0_tv)
    TextView price0Tv;
    @BindView(R.id.provinces_tv)
    TextView provincesTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    /**
     * Province names from the resources, loaded once in initView and read by both the first
     * request and the picker dialog.
     */
    private String[] provinces;

    @Override
    public ToDayOilPricePresenter setPresenter() {
        return new ToDayOilPricePresenter(this);
    }

/******************************   方法区   ******************************/

    /**
     * 初始化界面
     */
    @Override
    protected void initView() {
        super.initView();
        titleManager.setTitleTxt("今日油价");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);

        provinces = getResources().getStringArray(R.array.provinces);
        //设置view 并且获取第一个省份的油价
        mPresenter.setToDayOilPriceView(this);
        mPresenter.getOilPrice(context, provinces[0]);
    }

    @Override
    public void onGetOilPriceData(OilPriceModel model) {
        // Prices are shown as the strings received, with no formatting or unit.
        provincesTv.setText(model.getProv());
        price98Tv.setText(model.getPrice98());
        price95Tv.setText(model.getPrice95());
        price92Tv.setText(model.getPrice92());
        price0Tv.setText(model.getPrice0());
        timeTv.setText(model.getTime());
    }

    /**
     * 选择省份, 选中后重新获取油价
     */
    @OnClick(R.id.select_provinces_ll)
    public void onViewClicked() {
        new AlertDialog.Builder(context).setItems(provinces, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index of the tapped row in the same provinces array the dialog was
                // built from, so the two stay aligned.
                mPresenter.getOilPrice(context, provinces[which]);
            }
        }).show();
    }

    /**
     * 布局文件
     *
     * @return
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_today_oil_price;
    }

}
