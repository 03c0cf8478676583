/*
 * Builds rows for a plain list of recharge records. It uses the holder pattern: a new row inflates
 * the item layout once and keeps its four text views in the row's tag. A recycled row takes its
 * holder back from the tag. Each bind writes the formatted amount with a 元 suffix, the card number
 * and two time strings, and every field is overwritten so no text from a recycled row is left
 * behind.
 */
package com.talveza.artifact.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.ListBaseAdapter;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.mine.model.BalanceRecordModel;

/**
 * 充值记录
 */
public class BalanceRecordAdapter extends ListBaseAdapter<BalanceRecordModel.BalanceRecord> {

    /**
     * The context goes to the base adapter, and getView later inflates rows through the inherited
     * context field.
     */
    public BalanceRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final BalanceRecordModel.BalanceRecord model = getItem(position);
        ViewHolder holder = null;
        // A recycled row already has its holder in the tag, so the text views are not looked up
        // again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_excharge_record_item, null);
            holder = new ViewHolder();
            holder.money_tv = convertView.findViewById(R.id.money_tv);
            holder.no_tv = convertView.findViewById(R.id.no_tv);
            holder.time_tv = convertView.findViewById(R.id.time_tv);
            holder.time1_tv =  convertView.findViewById(R.id.time1_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The amount passes through StringUtils.formatDouble before the currency unit is appended.
        holder.money_tv.setText(StringUtils.formatDouble(model.getMoney())+"元");
        holder.no_tv.setText(model.getCardno());
        holder.time_tv.setText(model.getUseDateStr());
        holder.time1_tv.setText(model.getTimeStr());

        return convertView;
    }

    /**
     * Keeps the row's text views so findViewById runs only once for each inflated row.
     */
    class ViewHolder {

        TextView no_tv;
        TextView money_tv;
        TextView time_tv;
        TextView time1_tv ;


    }
}
