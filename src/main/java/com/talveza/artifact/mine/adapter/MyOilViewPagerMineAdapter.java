/*
 * Supplies fuel-card pages to a ViewPager, each page inflated from the same item_mine_oil_card
 * layout. setData copies the given list into the adapter's own list and notifies. Because
 * getItemPosition always answers POSITION_NONE, the pager then destroys and rebuilds every page
 * instead of keeping any. instantiateItem inflates a fresh view per page and fills it, destroyItem
 * removes it, and isViewFromObject compares by identity because the page key is the view itself.
 */
package com.talveza.artifact.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.talveza.artifact.R;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.mine.model.MineModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的油卡
 */
public class MyOilViewPagerMineAdapter extends PagerAdapter {
    /**
     * The adapter's own copy; the caller's list object is never stored.
     */
    private List<MineModel.MineData> list=new ArrayList<>();
    private Context context;

    public MyOilViewPagerMineAdapter(Context context) {
        this.context = context;
    }

    /**
     * The argument must not be null, since addAll throws on null.
     */
    public void setData(List<MineModel.MineData> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Forces every page to be treated as gone on each notify, so new data always replaces what
        // is on screen.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_oil_card, null);
        setData(position,view);
        container.addView(view);
        return view;
    }

    /**
     * Fills one freshly inflated page, so a null field that is skipped leaves the layout's default
     * content rather than stale data.
     */
    private void setData(int position,@NonNull View view) {

        TextView name_tv,no_tv,type_name_tv,history_money_tv,should_money_tv;
        ImageView type_img;

        name_tv = view.findViewById(R.id.name_tv);
        no_tv = view.findViewById(R.id.no_tv);
        type_name_tv = view.findViewById(R.id.type_name_tv);
        history_money_tv = view.findViewById(R.id.history_money_tv);
        should_money_tv = view.findViewById(R.id.should_money_tv);
        type_img = view.findViewById(R.id.type_img);

        MineModel.MineData model = list.get(position);
        if (model.getName() !=null){
            name_tv.setText(model.getName());
        }
        // Amount due and amount added this month, in yuan, formatted by StringUtils.formatDouble.
        should_money_tv.setText("本月应加："+ StringUtils.formatDouble(model.getYdzMoney())+"元");
        history_money_tv.setText("本月已加："+ StringUtils.formatDouble(model.getSjdzMoney())+"元");
        if (model.getOliCardNo() !=null){
            no_tv.setText(StringUtils.setFileAddSpace(model.getOliCardNo()).trim());
        }
        if (model.getOilType() !=null){
            // OilType "1" selects the zgsy logo and the first brand name; any other non-null value
            // selects zgsh and the second.
            type_img.setImageResource(model.getOilType().equals("1")?R.mipmap.zgsy:R.mipmap.zgsh);
            type_name_tv.setText(model.getOilType().equals("1")?"中国石油":"中国石化");
        }

    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the view that instantiateItem returned for this page.
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }
}
