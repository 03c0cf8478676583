/*
 * Backs a ListView-style grid of recharge amounts with the activity_recharge_gv_item layout.
 * getView reuses rows through a tag-held ViewHolder. It shows the face value, then a sale price:
 * the discount money when that is valid, otherwise the regular price. The price is trimmed of
 * trailing zeros by setViewDiscount. Selection lives in the states map, keyed by position as a
 * string. clearStates marks one position true and all others false. getView highlights a row only
 * when its entry is true.
 */
package com.talveza.artifact.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.ListBaseAdapter;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.home.model.HomeModel;

import java.math.BigDecimal;
import java.util.HashMap;

public class RechargeAdapter extends ListBaseAdapter<HomeModel.HomeRecharge> {

    /**
     * Keys are positions as strings, such as "0" or "1". A key is added the first time its row is
     * bound unselected, so the map only knows rows that have been bound or selected.
     */
    private HashMap<String,Boolean> states = new HashMap<>();

    public RechargeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        HomeModel.HomeRecharge model = getItem(position);
        ViewHolder holder;
        // A new row is inflated only when the list offers no recycled view; otherwise the holder
        // stored in the tag is reused.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.activity_recharge_gv_item, null);
            holder = new ViewHolder();
            holder.recharge_rl = view.findViewById(R.id.recharge_rl);
            holder.money_tv =  view.findViewById(R.id.money_tv);
            holder.price_tv =  view.findViewById(R.id.price_tv);
            holder.label_img = view.findViewById(R.id.label_img);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // A non-numeric val throws NumberFormatException here, which is not caught in getView.
        if (model.getVal() != null) {
            BigDecimal priceP = new BigDecimal(model.getVal());
            holder.money_tv.setText(priceP.stripTrailingZeros().toPlainString() + "元");
        } else {
            holder.money_tv.setText("");
        }

        // Discount money is used only when it is positive and not above the regular price. With
        // discountMoney "95" and prices "100" it shows 95. With "0" or "120" it falls back to
        // prices.
        if (model.getDiscountMoney() != null && model.getPrices() != null && Double.parseDouble(model.getDiscountMoney()) > 0 && Double.parseDouble(model.getDiscountMoney()) <= Double.parseDouble(model.getPrices())) {
            setViewDiscount(model.getDiscountMoney(), holder.price_tv);
        }else if (model.getPrices() != null) {
            setViewDiscount(model.getPrices(), holder.price_tv);
        }

        // A missing entry and a false entry both take the else branch, so a row is unselected
        // until clearStates marks it.
        if (getStates(position) != null && getStates(position)) {
            holder.recharge_rl.setBackgroundResource(R.drawable.bg_f0f3ff_r_10_s_5477ff);
        }else {
            // Writing false records this position in states, so a later clearStates resets it
            // along with the rest.
            setStates(position);
            holder.recharge_rl.setBackgroundResource(R.drawable.bg_f6f7fb_r_10);
        }

        return view;
    }



    private Boolean getStates(int position) {
        return states.get(String.valueOf(position));
    }
    private void setStates(int position) {
        states.put(String.valueOf(position),false);
    }
    /**
     * Resets every known key to false, then sets the chosen position true, even if it was never
     * bound. The list must be redrawn afterwards for the backgrounds to change.
     */
    public void clearStates(int position) {
        for (String key : states.keySet()) {
            states.put(key,false);
        }
        states.put(String.valueOf(position),true);
    }

    class ViewHolder {
        RelativeLayout recharge_rl; // 父布局
        TextView money_tv; // 充值多少钱
        TextView price_tv;  // 销售价格
        TextView tvYuan;  // 元
        ImageView label_img; //标签
    }



    /**
     * Drops trailing zeros from the fractional part. If splitString yields "12" and "50" the text
     * is "12.5"; "12" and "00" gives "12"; "12" and "5" gives "12.5"; "12" and "0" gives "12".
     */
    private void setViewDiscount(String prices, TextView _price_tv) {
        try {
            String priceEd = "";

            String[] strArray = StringUtils.splitString(prices);

            // For a fraction longer than one digit, only the last digit is checked for zero. So
            // "500" would become "50", not "5".
            if (strArray[1].length() > 1) {
                String sub = strArray[1].substring(strArray[1].length() - 1);
                if (strArray[1].equals("00")) {
                    priceEd = strArray[0];
                } else if (sub.equals("0")) {
                    priceEd = strArray[0] + "." + strArray[1].substring(0, strArray[1].length() - 1);
                } else {
                    priceEd = strArray[0] + "." + strArray[1];
                }
            } else if (strArray[1].length() == 1) {
                priceEd = strArray[1].equals("0") ? strArray[0] : strArray[0] + "." + strArray[1];
            }

            _price_tv.setText("售价" + priceEd + "元");
        } catch (Exception e) {
            e.printStackTrace();
            _price_tv.setText("售价" + prices + "元");
        }
    }


}
