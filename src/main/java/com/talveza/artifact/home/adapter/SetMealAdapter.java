/*
 * Shows recharge packages on the item_oil_set_meal_two layout and marks one of them as selected.
 * index holds the selected adapter position. convert compares it with each row's position to pick
 * the highlighted background and the #FF826F text colors. Every row is first reset to the default
 * colors, because rows are recycled. If the discount cannot be parsed, the row still gets its name
 * and selection styling, with an empty discount.
 */
package com.talveza.artifact.home.adapter;

import android.graphics.Color;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talveza.artifact.R;
import com.talveza.artifact.home.model.HomeModel;

import java.math.BigDecimal;
import java.util.List;

/**
 * 充值列表组件
 */
public class SetMealAdapter extends BaseQuickAdapter<HomeModel.HomeRecharge, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is shown selected until setIndex is called.
     */
    private int index = 0;

    public int getIndex() {
        return index;
    }

    /**
     * Only stores the position. Rows are not restyled until the adapter is notified to rebind
     * them.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public SetMealAdapter(@Nullable List<HomeModel.HomeRecharge> data) {
        super(R.layout.item_oil_set_meal_two, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeModel.HomeRecharge item) {
        LinearLayout linear = (LinearLayout) helper.getView(R.id.item_oil_set_meal_two);
        try {
            // A null discount throws NullPointerException and a non-numeric one throws
            // NumberFormatException. Both go to the catch.
            BigDecimal discount = new BigDecimal(item.getDiscount());
            // The default colors are applied before the selection check, so a recycled row that
            // was highlighted does not keep #FF826F.
            helper.setTextColor(R.id.tvSetMealDiscount, Color.parseColor("#231815"))
                    .setTextColor(R.id.tvSetMealName, Color.parseColor("#231815"))
                    .setTextColor(R.id.tvSetMealDiscountSmall, Color.parseColor("#231815"))
            ;
            helper.setText(R.id.tvSetMealDiscount, discount.stripTrailingZeros().toPlainString())
                    .setText(R.id.tvSetMealName, item.getGoodsName());
            // getAdapterPosition is the row's current position in the adapter, which is the value
            // setIndex should be given.
            if (index == helper.getAdapterPosition()) {
                linear.setBackgroundResource(R.drawable.bg_fff0f0_r_10_s_ffbab1);
                helper.setTextColor(R.id.tvSetMealDiscount, Color.parseColor("#FF826F"))
                        .setTextColor(R.id.tvSetMealName, Color.parseColor("#FF826F"))
                        .setTextColor(R.id.tvSetMealDiscountSmall, Color.parseColor("#FF826F"))
                ;
            } else {
                // tvSetMealName is not recolored here; it keeps the #231815 set just above.
                linear.setBackgroundResource(R.drawable.shape_rect_r_gray_10);
                helper.setTextColor(R.id.tvSetMealDiscount, Color.parseColor("#231815"))
                        .setTextColor(R.id.tvSetMealDiscountSmall, Color.parseColor("#231815"))
                ;
            }
        } catch (Exception e) {
            // The fallback repeats the selection check so a failed row still matches the current
            // highlight.
            e.printStackTrace();
            boolean selected = index == helper.getAdapterPosition();
            String color = selected ? "#FF826F" : "#231815";
            linear.setBackgroundResource(selected ? R.drawable.bg_fff0f0_r_10_s_ffbab1 : R.drawable.shape_rect_r_gray_10);
            helper.setText(R.id.tvSetMealDiscount, "")
                    .setText(R.id.tvSetMealName, item.getGoodsName())
                    .setTextColor(R.id.tvSetMealDiscount, Color.parseColor(color))
                    .setTextColor(R.id.tvSetMealName, Color.parseColor(color))
                    .setTextColor(R.id.tvSetMealDiscountSmall, Color.parseColor(color));
        }
    }

}
