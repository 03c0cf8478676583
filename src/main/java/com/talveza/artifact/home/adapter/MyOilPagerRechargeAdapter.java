/*
 * Binds a RecyclerView list of saved oil cards, one row per MineModel.MineData, to the
 * item_oil_card layout. onCreateViewHolder inflates each row and wraps it in the private
 * ViewHolder, which looks up its four views once. onBindViewHolder then fills them from the item
 * at that position. Each field is written on both the null and non-null branch, so a recycled row
 * never shows the previous card's text or image.
 */
package com.talveza.artifact.home.adapter;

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

public class MyOilPagerRechargeAdapter extends RecyclerListBaseAdapter<MineModel.MineData> {

    public MyOilPagerRechargeAdapter(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_oil_card, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The cast holds because onCreateViewHolder is the only place holders are made, and it
        // always builds this ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        // Each getItem(position) call fetches the same item again; a null name is written as an
        // empty string rather than skipped, which clears any recycled text.
        if (getItem(position).getName() != null) {
            viewHolder.name_tv.setText(getItem(position).getName());
        } else {
            viewHolder.name_tv.setText("");
        }
        if (getItem(position).getOliCardNo() != null) {
            // StringUtils.setFileAddSpace spaces out the card number and trim() removes any
            // leading or trailing whitespace from its result.
            viewHolder.no_tv.setText(StringUtils.setFileAddSpace(getItem(position).getOliCardNo()).trim());
        } else {
            viewHolder.no_tv.setText("");
        }
        if (getItem(position).getOilType() != null) {
            // Only the exact string "1" picks the zgsy image and the first label; any other
            // non-null value, such as "2" or "", picks zgsh and the second label.
            viewHolder.type_img.setImageResource(getItem(position).getOilType().equals("1") ? R.mipmap.zgsy : R.mipmap.zgsh);
            viewHolder.type_name_tv.setText(getItem(position).getOilType().equals("1") ? "中国石油" : "中国石化");
        } else {
            // A null type clears both the icon and its label so a reused row does not keep another
            // card's brand.
            viewHolder.type_img.setImageDrawable(null);
            viewHolder.type_name_tv.setText("");
        }
        // Stores the bound position on the row view, so code that reads the tag later sees the
        // row's current index.
        holder.itemView.setTag(position);
    }

    /**
     * Caches the row's views so findViewById runs only once per inflated row, not on every bind.
     */
    private  class ViewHolder extends RecyclerView.ViewHolder {
        TextView name_tv;
        TextView no_tv;
        TextView type_name_tv;
        ImageView  type_img;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            name_tv = itemView.findViewById(R.id.name_tv);
            no_tv = itemView.findViewById(R.id.no_tv);
            type_name_tv = itemView.findViewById(R.id.type_name_tv);
            type_img = itemView.findViewById(R.id.type_img);
        }
    }

}
