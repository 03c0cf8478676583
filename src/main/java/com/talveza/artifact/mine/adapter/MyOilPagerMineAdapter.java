/*
 * Binds fuel-card summaries into RecyclerView rows built from the item_mine_oil_card layout. Each
 * bind writes every field and puts empty text or no image where a value is null, so a reused
 * holder never shows the previous card's name, number or brand. Amounts are formatted by
 * StringUtils.formatDouble, and the card number is spaced by StringUtils.setFileAddSpace and then
 * trimmed.
 */
package com.talveza.artifact.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.RecyclerListBaseAdapter;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.mine.model.MineModel;

/**
 * 我的油卡
 */
public class MyOilPagerMineAdapter extends RecyclerListBaseAdapter<MineModel.MineData> {
    public MyOilPagerMineAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing parent
        // lets the layout's params resolve.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_oil_card, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base class's bind runs before this one sets any field.
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;

        if (getItem(position).getName() !=null){
            viewHolder.name_tv.setText(getItem(position).getName());
        } else {
            viewHolder.name_tv.setText("");
        }
        // The labels read as the amount due this month and the amount added this month, both in
        // yuan, each with the number formatted by StringUtils.formatDouble.
        viewHolder.should_money_tv.setText("本月应加："+ StringUtils.formatDouble(getItem(position).getYdzMoney())+"元");
        viewHolder.history_money_tv.setText("本月已加："+ StringUtils.formatDouble(getItem(position).getSjdzMoney())+"元");
        if (getItem(position).getOliCardNo() !=null){
            viewHolder.no_tv.setText(StringUtils.setFileAddSpace(getItem(position).getOliCardNo()).trim());
        } else {
            viewHolder.no_tv.setText("");
        }
        if (getItem(position).getOilType() !=null){
            // OilType "1" picks the zgsy logo and the first brand name; any other non-null value
            // picks zgsh and the second.
            viewHolder.type_img.setImageResource(getItem(position).getOilType().equals("1")?R.mipmap.zgsy:R.mipmap.zgsh);
            viewHolder.type_name_tv.setText(getItem(position).getOilType().equals("1")?"中国石油":"中国石化");
        } else {
            // Clearing both the image and the name keeps a recycled holder from showing the last
            // card's brand.
            viewHolder.type_img.setImageDrawable(null);
            viewHolder.type_name_tv.setText("");
        }

        // The row view's tag holds the position it was bound to.
        holder.itemView.setTag(position);
    }


    /**
     * Finds the six views once, when the row is created.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView name_tv,no_tv,type_name_tv,history_money_tv,should_money_tv;
        ImageView type_img;
        ViewHolder(View view) {
            super(view);
            name_tv = view.findViewById(R.id.name_tv);
            no_tv = view.findViewById(R.id.no_tv);
            type_name_tv = view.findViewById(R.id.type_name_tv);
            history_money_tv = view.findViewById(R.id.history_money_tv);
            should_money_tv = view.findViewById(R.id.should_money_tv);
            type_img = view.findViewById(R.id.type_img);
        }
    }
}
