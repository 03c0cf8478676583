/*
 * Renders each installment of a refueling plan as a row showing the period number, arrival date
 * and amount. Rows are reused through a ViewHolder stored in the view's tag.
 */
package com.talveza.artifact.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.ListBaseAdapter;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.home.model.DialogOilPlanTime;

/**
 * 加油计划弹窗列表: 第几期、到账日期、到账金额
 */
public class DialogPlanListAdapter extends ListBaseAdapter<DialogOilPlanTime.JysqOrder> {

    public DialogPlanListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DialogOilPlanTime.JysqOrder model = getItem(position);
        ViewHolder holder;
        // A new row is inflated and its three views are looked up once. Recycled rows take the
        // holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dialog_plan_list_item, parent, false);
            holder = new ViewHolder();
            holder.num_tv = convertView.findViewById(R.id.num_tv);
            holder.time_tv = convertView.findViewById(R.id.time_tv);
            holder.money_tv = convertView.findViewById(R.id.money_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // For num 3 and amount 150.5 the row reads 第3期 and 150.50元, with the amount rounded
        // half-up to two places.
        holder.num_tv.setText("第" + model.getNum() + "期");
        holder.time_tv.setText(model.getPlanDateStr());
        holder.money_tv.setText(StringUtils.formatDouble(model.getAmt()) + "元");
        return convertView;
    }

    /**
     * Caches the row's three text views so getView does not search for them on every bind.
     */
    class ViewHolder {
        TextView num_tv;
        TextView time_tv;
        TextView money_tv;
    }
}
