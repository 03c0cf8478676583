/*
 * Binds one coupon row of a selection list, choosing the restriction label, the threshold text,
 * the expiry date and whether a not-usable panel with its reasons appears. The amount limit,
 * package name and month count given to the constructor are the order context that each coupon is
 * checked against. getView runs the coupon through three cases: coupons with no goods name,
 * coupons whose goods name matches limitPacketName, and coupons for other packages. In the third
 * case a month comparison may hide the panel. Every case then calls setTextViewColor, and the row
 * height is fixed only when the panel ends up hidden.
 */
package com.talveza.artifact.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.ListBaseAdapter;
import com.talveza.artifact.common.utils.DateUtils;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.mine.model.CouponsListModel;

import java.util.HashMap;

public class CouponsSelectListAdapter extends ListBaseAdapter<CouponsListModel.CouponsListData> {
    /**
     * Order context used to judge each coupon: the amount compared with a coupon's minimum, the
     * package name compared with its goods name, and the month count compared with its package
     * months.
     */
    private double limitMoney;
    private String limitPacketName;
    private int months;

    public CouponsSelectListAdapter(Context context, double limitMoney, String limitPacketName, String months) {
        super(context);
        this.limitMoney = limitMoney;
        this.limitPacketName = limitPacketName;
        try {
            // A month string that does not parse becomes -1, so it is at or above a coupon's month
            // requirement only when that requirement also parses to -1 or less.
            this.months = Integer.parseInt(months);
        } catch (Exception e) {
            this.months = -1;
            e.printStackTrace();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        CouponsListModel.CouponsListData couponsListData = getItem(position);

        // Views are recycled, so every branch below must set both text and visibility; otherwise a
        // recycled row keeps state from an earlier coupon.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_coupons_select_item_one, null);
            holder = new ViewHolder();

            holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
            holder.money_tv = (TextView) convertView.findViewById(R.id.money_tv);
            holder.limit_tv = (TextView) convertView.findViewById(R.id.limit_tv);
            holder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
            holder.limit_money_tv = (TextView) convertView.findViewById(R.id.limit_money_tv);
            holder.no_use_ll = (LinearLayout) convertView.findViewById(R.id.no_use_ll);
            holder.no_use_why_tv = (TextView) convertView.findViewById(R.id.no_use_why_tv);
            holder.no_use_why_name_tv = convertView.findViewById(R.id.no_use_why_name_tv);
            holder.money_unit_tv = convertView.findViewById(R.id.money_unit_tv);

            holder.limit_name_tv = (TextView) convertView.findViewById(R.id.limit_name_tv);
            holder.llMoney = convertView.findViewById(R.id.llMoney);
            holder.coupons_list_ll = convertView.findViewById(R.id.item_discount_coupon);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title_tv.setText(couponsListData.getTitle());
        holder.money_tv.setText(StringUtils.formatDoubleNo(couponsListData.getMoney()));
        if (!StringUtils.isEmpty(couponsListData.getGoodsName())) {
            holder.limit_tv.setText("仅限" + couponsListData.getGoodsName());
        } else if (!TextUtils.isEmpty(couponsListData.getMonths())) {
            // Writes a generated goods name back into the model. Later checks in this call, and
            // later rebinds of the same item, therefore take the goods-name paths.
            couponsListData.setGoodsName(couponsListData.getMonths() + "个月及以上套餐使用");
            holder.limit_tv.setText("仅限" + couponsListData.getGoodsName());
        } else {
            switch (couponsListData.getRedType()) {
                case "0":
                    holder.limit_tv.setText("仅限加油套餐使用");
                    break;
                case "1":
                    holder.limit_tv.setText("仅限即时充值使用");
                    break;
                case "2":
                    holder.limit_tv.setText("无限制");
                    break;
                default:
                    holder.limit_tv.setText("");
                    break;
            }
        }
        // The same goods-name test drives a second label, which is hidden and cleared when there
        // is no goods name so recycled rows do not show stale text.
        if (!StringUtils.isEmpty(couponsListData.getGoodsName())) {
            holder.limit_name_tv.setVisibility(View.VISIBLE);
            holder.limit_name_tv.setText("仅限" + couponsListData.getGoodsName());
        } else {
            holder.limit_name_tv.setVisibility(View.GONE);
            holder.limit_name_tv.setText("");
        }
        if (couponsListData.getMinAmount() <= 0) {
            holder.limit_money_tv.setText("无金额限制");
        } else {
            holder.limit_money_tv.setText("加油金额满" + StringUtils.formatDoubleNo(couponsListData.getMinAmount()) + "元可用");
        }
        try {
            // The expiry value is multiplied by 1000 before formatting, so it is taken as seconds.
            // For example 86400 becomes 86400000 ms, one day after the epoch. Any failure falls
            // back to a "--" date.
            holder.time_tv.setText("过期时间  " + DateUtils.formatDate(couponsListData.getOverTimeStr() * 1000L, "yyyy-MM-dd"));
        } catch (Exception e) {
            holder.time_tv.setText("过期时间  --");
            e.printStackTrace();
        }
        boolean isNoUse = couponsListData.getNoUse();
        if (StringUtils.isEmpty(couponsListData.getGoodsName())) {
            holder.no_use_why_name_tv.setText("");
            holder.no_use_why_name_tv.setVisibility(View.GONE);
            // A minimum of zero or less means no threshold, and a minimum at or below limitMoney
            // is met. For example, minAmount 100 with limitMoney 80 fails both tests, so the panel
            // shows the "满100可用" reason.
            if (couponsListData.getMinAmount() <= 0 || couponsListData.getMinAmount() <= limitMoney) {
                holder.no_use_ll.setVisibility(View.GONE);
                holder.no_use_why_tv.setText("");
                holder.no_use_why_tv.setVisibility(View.GONE);
                setTextViewColor(isNoUse, holder.limit_tv, holder.limit_money_tv, holder.limit_name_tv, holder.llMoney);
            } else {
                holder.no_use_ll.setVisibility(View.VISIBLE);
                holder.no_use_why_tv.setText("加油金额满" + StringUtils.formatDoubleNo(couponsListData.getMinAmount()) + "可用");
                holder.no_use_why_tv.setVisibility(View.VISIBLE);
                setTextViewColor(isNoUse, holder.limit_tv, holder.limit_money_tv, holder.limit_name_tv, holder.llMoney);
            }
        } else if (this.limitPacketName.equals(couponsListData.getGoodsName())) {
            holder.no_use_why_name_tv.setText("");
            holder.no_use_why_name_tv.setVisibility(View.GONE);
            if (couponsListData.getMinAmount() <= 0 || couponsListData.getMinAmount() <= limitMoney) {
                holder.no_use_ll.setVisibility(View.GONE);
                holder.no_use_why_tv.setText("");
                holder.no_use_why_tv.setVisibility(View.GONE);
                setTextViewColor(isNoUse, holder.limit_tv, holder.limit_money_tv, holder.limit_name_tv, holder.llMoney);
            } else {
                holder.no_use_ll.setVisibility(View.VISIBLE);
                holder.no_use_why_tv.setText("加油金额满" + StringUtils.formatDoubleNo(couponsListData.getMinAmount()) + "可用");
                holder.no_use_why_tv.setVisibility(View.VISIBLE);
                setTextViewColor(isNoUse, holder.limit_tv, holder.limit_money_tv, holder.limit_name_tv, holder.llMoney);
            }
        } else {
            // For another package the panel starts visible with the "only for" name; the month
            // check below may hide it again.
            holder.no_use_ll.setVisibility(View.VISIBLE);
            holder.no_use_why_name_tv.setText("仅限" + couponsListData.getGoodsName());
            holder.no_use_why_name_tv.setVisibility(View.VISIBLE);
            int taocan_month = -1;
            try {
                if (!TextUtils.isEmpty(couponsListData.getMonths())) {
                    taocan_month = Integer.parseInt(couponsListData.getMonths());
                } else {
                    // With no month field, the months are taken from the text before "个月套餐及以上" in
                    // the goods name. For example, a name beginning "6个月套餐及以上" yields 6. A name
                    // without a leading number fails to parse and falls to Integer.MAX_VALUE.
                    taocan_month = Integer.parseInt(couponsListData.getGoodsName().split("个月套餐及以上")[0]);
                }
            } catch (Exception e) {
                taocan_month = Integer.MAX_VALUE;
                e.printStackTrace();
            }
            // Hiding happens before the amount check on purpose: an unmet minimum at the next step
            // can make no_use_ll visible again, so the amount reason is still shown even when the
            // months are enough.
            if (months >= taocan_month) {
                holder.no_use_ll.setVisibility(View.GONE);
                holder.no_use_why_name_tv.setVisibility(View.GONE);
            }
            setTextViewColor(isNoUse, holder.limit_tv, holder.limit_money_tv, holder.limit_name_tv, holder.llMoney);
            if (couponsListData.getMinAmount() <= 0 || couponsListData.getMinAmount() <= limitMoney) {
                holder.no_use_why_tv.setText("");
                holder.no_use_why_tv.setVisibility(View.GONE);
            } else {
                holder.no_use_ll.setVisibility(View.VISIBLE);
                holder.no_use_why_tv.setText("加油金额满" + StringUtils.formatDoubleNo(couponsListData.getMinAmount()) + "可用");
                holder.no_use_why_tv.setVisibility(View.VISIBLE);
            }
        }

        // Runs after every branch has settled the panel's visibility. Rows without the panel get
        // the fixed 105dp height, and rows with it get wrap-content so the extra reason lines fit;
        // fresh params are set each time because views are recycled.
        if (holder.no_use_ll.getVisibility() == View.GONE) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = (int) context.getResources().getDimension(R.dimen.dp_105);
            holder.coupons_list_ll.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.coupons_list_ll.setLayoutParams(layoutParams);
        }

        return convertView;
    }

    /**
     * Selection flags keyed by the position as a string; only clearStates is reachable from
     * outside the class.
     */
    private HashMap<String, Boolean> states = new HashMap<String, Boolean>();

    private Boolean getStates(int position) {
        return states.get(String.valueOf(position));
    }

    private void setStates(int position) {
        states.put(String.valueOf(position), false);
    }

    /**
     * Sets every recorded flag to false and then records the given position as true, leaving it
     * the only true entry.
     */
    public void clearStates(int position) {
        for (String key : states.keySet()) {
            states.put(key, false);
        }
        states.put(String.valueOf(position), true);
    }

    class ViewHolder {
        TextView title_tv, money_tv, limit_tv, time_tv, limit_money_tv, no_use_why_tv, no_use_why_name_tv, money_unit_tv, limit_name_tv;
        LinearLayout no_use_ll, llMoney;
        RelativeLayout coupons_list_ll;
    }

    /**
     * Picks the money-block background drawable from isNoUse and sets the text colour of the three
     * restriction labels.
     */
    private void setTextViewColor(boolean isNoUse, TextView limit_tv, TextView limit_money_tv, TextView limit_name_tv, LinearLayout llMoney) {
        if (isNoUse) {
            llMoney.setBackgroundResource(R.drawable.shape_coupon_unuse);
            limit_tv.setTextColor(ContextCompat.getColor(context, R.color._787878));
            limit_money_tv.setTextColor(ContextCompat.getColor(context, R.color._787878));
            limit_name_tv.setTextColor(ContextCompat.getColor(context, R.color._787878));
        } else {
            llMoney.setBackgroundResource(R.drawable.shape_coupon_use);
            limit_tv.setTextColor(ContextCompat.getColor(context, R.color._787878));
            limit_money_tv.setTextColor(ContextCompat.getColor(context, R.color._787878));
            limit_name_tv.setTextColor(ContextCompat.getColor(context, R.color._787878));
        }
    }
}
