/*
 * Renders coupon rows whose text and colours depend on string codes. A goods name, or else the red
 * type, sets the usage limit line, and the minimum amount sets the threshold line. The status sets
 * the background colours and the button label. Only a status of "0" reacts to taps: the row and
 * its button both open the main screen on tab 0 and finish the hosting activity. Rows are recycled
 * with the same tag-held holder pattern.
 */
package com.talveza.artifact.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.ListBaseAdapter;
import com.talveza.artifact.common.utils.DateUtils;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.login.view.MainActivity;
import com.talveza.artifact.mine.model.CouponsListModel;

/**
 * 优惠券列表
 */
public class CouponsListAdapter extends ListBaseAdapter<CouponsListModel.CouponsListData> {

    public CouponsListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Final so the click listeners below can use the coupon bound to this row.
        final CouponsListModel.CouponsListData model = getItem(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_discount_coupon, null);
            holder = new ViewHolder();
            holder.title_tv = convertView.findViewById(R.id.title_tv);
            holder.money_tv = convertView.findViewById(R.id.money_tv);
            holder.limit_tv = convertView.findViewById(R.id.limit_tv);
            holder.limit_money_tv = convertView.findViewById(R.id.limit_money_tv);
            holder.limit_name_tv = convertView.findViewById(R.id.limit_name_tv);
            holder.time_tv = convertView.findViewById(R.id.time_tv);
            holder.go_use_tv = convertView.findViewById(R.id.go_use_tv);
            holder.llMoney = convertView.findViewById(R.id.llMoney);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.title_tv.setText(model.getTitle());
        holder.money_tv.setText(StringUtils.formatDouble(model.getMoney()));

        // A goods name takes priority, and the red type is checked only when the name is empty.
        if (!StringUtils.isEmpty(model.getGoodsName())) {
            holder.limit_tv.setText("仅限" + model.getGoodsName());
        } else {
            if (model.getRedType() != null && model.getRedType().equals("0")) {

                // With red type "0" and months "3" this shows 仅限3个月及以上加油套餐使用; empty months drops
                // the month part entirely.
                holder.limit_tv.setText("仅限"+(!TextUtils.isEmpty(model.getMonths())?model.getMonths()+"个月":"")+"及以上加油套餐使用");
            } else if (model.getRedType() != null && model.getRedType().equals("1")) {
                holder.limit_tv.setText("仅限即时充值使用");
            } else if (model.getRedType() != null && model.getRedType().equals("2")) {
                holder.limit_tv.setText("无限制");
            } else {
                // A null or unknown red type shows a placeholder.
                holder.limit_tv.setText("--");
            }
        }
        // Cleared when months are empty, so a recycled row does not keep the previous coupon's
        // text.
        if (!TextUtils.isEmpty(model.getMonths())){
            holder.limit_name_tv.setText(model.getMonths()+"个月可用");
        }else{
            holder.limit_name_tv.setText("");
        }


        // Both zero and a negative minimum count as a coupon without a spending threshold.
        if (model.getMinAmount() <= 0) {
            holder.limit_money_tv.setText("无门槛优惠券");
        } else {
            holder.limit_money_tv.setText("满" + StringUtils.formatDoubleNo(model.getMinAmount()) + "元可用");
        }

        // Only status "0" gets the usable colours; used, expired, frozen, unknown and null all
        // share the inactive style.
        if (model.getStatus() != null && model.getStatus().equals("0")) {
            holder.llMoney.setBackgroundResource(R.drawable.shape_coupon_unuse);
            holder.go_use_tv.setBackgroundResource(R.drawable.bg_home_active_bt);
        } else {
            holder.llMoney.setBackgroundResource(R.drawable.shape_coupon_use);
            holder.go_use_tv.setBackgroundResource(R.drawable.oblong_999999_11);
        }
        // Maps status "0" to "3" onto labels, and anything else, including null, shows "--".
        if (model.getStatus() != null && model.getStatus().equals("0")) {
            holder.go_use_tv.setText("去使用");
        } else if (model.getStatus() != null && model.getStatus().equals("1")) {
            holder.go_use_tv.setText("已使用");
        } else if (model.getStatus() != null && model.getStatus().equals("2")) {
            holder.go_use_tv.setText("已过期");
        } else if (model.getStatus() != null && model.getStatus().equals("3")) {
            holder.go_use_tv.setText("冻结");
        } else {
            holder.go_use_tv.setText("--");
        }

        // The expiry value is in seconds and is scaled to milliseconds; the long literal keeps the
        // product in long arithmetic. If formatting throws, the row shows "--" in place of a date.
        try {
            holder.time_tv.setText("过期时间  " + DateUtils.formatDate(model.getOverTimeStr() * 1000L, "yyyy-MM-dd"));
        } catch (Exception e) {
            holder.time_tv.setText("过期时间  " + "--");
            e.printStackTrace();
        }


        // Listeners are set again on every bind, replacing those of the recycled row, so a tap
        // acts on the coupon now shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model.getStatus() != null && model.getStatus().equals("0")) {
                    //有效的优惠券
                    MainActivity.startMainWithTab(context, 0);
                    (((Activity) context)).finish();

                }
            }
        });
        // The button repeats the row's behaviour, so a tap on either one leads to the same result.
        holder.go_use_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model.getStatus() != null && model.getStatus().equals("0")) {
                    //有效的优惠券
                    MainActivity.startMainWithTab(context, 0);
                    (((Activity) context)).finish();

                }
            }
        });
        return convertView;
    }

    class ViewHolder {

        TextView title_tv;
        TextView money_tv;
        TextView limit_tv;
        TextView limit_name_tv;
        TextView limit_money_tv;
        TextView time_tv;
        TextView go_use_tv;
        /**
         * Kept as a plain View because only its background is changed.
         */
        View llMoney;


    }
}
