/*
 * Shows the balance total, a count and the list of top-up records. initView attaches the list
 * adapter and asks the presenter for the data. onBalanceRecordData fills the header and shows
 * either the list or an empty placeholder. setMoney splits the formatted total so its whole part
 * and its decimals go to two separate text views.
 */
package com.talveza.artifact.mine.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.mine.adapter.BalanceRecordAdapter;
import com.talveza.artifact.mine.impl.BalanceRecordView;
import com.talveza.artifact.mine.model.BalanceRecordModel;
import com.talveza.artifact.mine.presenter.BalanceRecordPresenter;

/**
 * 余额充值记录
 */
public class BalanceRecordActivity extends BasePresenterActivity<BalanceRecordPresenter> implements BalanceRecordView {

    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.money1_tv)
    TextView money1Tv;
    @BindView(R.id.num_tv)
    TextView numTv;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.no_data_ll)
    LinearLayout noDataLl;

    private BalanceRecordAdapter adapter;

    @Override
    public BalanceRecordPresenter setPresenter() {
        return new BalanceRecordPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_excharge_record_list;
    }

    @Override
    protected void initView() {
        super.initView();

        // Hands this activity to the presenter as its BalanceRecordView, even though the method
        // carries the exchange name.
        mPresenter.setBalanceExchangeView(this);

        titleManager.setTitleTxt("我的余额");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);

        adapter = new BalanceRecordAdapter(context);
        lv.setAdapter(adapter);

        // The request is made after the adapter is attached, so the result has a list to fill.
        mPresenter.getBalanceRecordListData(context);
    }

    @Override
    public void onBalanceRecordData(BalanceRecordModel model) {

        // The header is updated only when the summary map exists; otherwise the layout's default
        // text stays.
        if (model != null && model.getMap() != null) {
            setMoney(StringUtils.formatDouble(model.getMap().getCountMoney()), moneyTv, money1Tv);
            numTv.setText(model.getMap().getCount());
        }

        // A null model, a null list or an empty list all show the no-data placeholder instead of
        // the list.
        if (model != null && model.getList() != null && model.getList().size() > 0) {
            adapter.setDates(model.getList());
            noDataLl.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
        } else {
            noDataLl.setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
        }
    }

    /**
     * str[0] is shown as the whole part and str[1] as the decimals. For example, a fraction of "0"
     * or "00" hides the decimal view, "5" and "25" show ".5" and ".25", and "50" drops its last
     * zero to show ".5".
     */
    private void setMoney(String involved, TextView moneyTv, TextView money1Tv) {
        try {
            String[] str = StringUtils.splitString(involved);
            moneyTv.setText(str[0]);
            if (str[1].length() == 1) {
                if (str[1].equals("0")) {

                    money1Tv.setVisibility(View.GONE);
                } else {

                    money1Tv.setText("." + str[1]);
                }
            } else if (str[1].length() > 1) {
                // Only one trailing zero is removed: "250" becomes ".25".
                String last = str[1].substring(str[1].length() - 1);
                if (str[1].equals("00")) {
                    money1Tv.setVisibility(View.GONE);
                } else if (last.equals("0")) {
                    money1Tv.setText("." + str[1].substring(0, str[1].length() - 1));
                } else {
                    money1Tv.setText("." + str[1]);
                }
            }
        } catch (Exception e) {
            // Any failure, such as a split with fewer than two parts, falls back to the unsplit
            // string with the decimal view hidden.
            e.printStackTrace();
            moneyTv.setText(involved);
            money1Tv.setVisibility(View.GONE);
        }
    }
}
