/*
 * Binds discounted package items on the item_package_securities layout. convert first styles the
 * row by its label value, then parses discount, cycle and adviceMoney1 as BigDecimal. It works out
 * the list price as cycle × adviceMoney1 and the sale price as that list price × discount ÷ 10. A
 * positive activityDiscount replaces the base discount, and the old discount is shown struck
 * through. On every path the goods name is shown. Any failure blanks the price fields but still
 * registers the tvGoto click.
 */
package com.talveza.artifact.home.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talveza.artifact.R;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.home.model.HomeModel;

import java.math.BigDecimal;
import java.util.List;

public class PackageAdapter extends BaseQuickAdapter<HomeModel.HomeRecharge, BaseViewHolder> {
    public PackageAdapter(@Nullable List<HomeModel.HomeRecharge> data) {
        super(R.layout.item_package_securities, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeModel.HomeRecharge item) {
        // Only the label "3" gets the first image, backgrounds and #2F7FE9 text colors. Every
        // other label falls to the default style.
        switch (item.getLabel()) {
            case "3":
                helper.setImageResource(R.id.ivProperty, R.mipmap.bg_hot_sale)
                        .setBackgroundRes(R.id.right_ll, R.drawable.shape_hot_right)
                        .setBackgroundRes(R.id.tvGoto, R.drawable.bg_home_hot_bt)
                        .setTextColor(R.id.tvDiscount, Color.parseColor("#2F7FE9"))
                        .setTextColor(R.id.tvPriceS, Color.parseColor("#2F7FE9"));
                break;
            default:
                helper.setImageResource(R.id.ivProperty, R.mipmap.bg_popularity)
                        .setBackgroundRes(R.id.right_ll, R.drawable.shape_active_right)
                        .setBackgroundRes(R.id.tvGoto, R.drawable.bg_home_active_bt)
                        .setTextColor(R.id.tvDiscount, Color.parseColor("#FF826F"))
                        .setTextColor(R.id.tvPriceS, Color.parseColor("#FF826F"));
                break;
        }

        try {
            // If discount or cycle is null or empty, the row shows only the name, and it returns
            // before the tvGoto click is registered.
            if (TextUtils.isEmpty(item.getDiscount()) || TextUtils.isEmpty(item.getCycle())) {
                helper.setText(R.id.tvDiscount, "")
                        .setText(R.id.tvTimeLimit, item.getGoodsName())
                        .setText(R.id.tvPrice, "")
                        .setText(R.id.tvPriceS, "");
                return;
            }
            // Both values are parsed from the same discount string. discount is kept as the
            // original rate for the struck-through label, whatever _discount becomes.
            BigDecimal discountEd = new BigDecimal(item.getDiscount());
            BigDecimal discount = new BigDecimal(item.getDiscount());
            BigDecimal priceLarge = new BigDecimal(item.getCycle());
            // A null or non-numeric adviceMoney1 throws here and lands in the catch, which blanks
            // the prices.
            BigDecimal priceS = new BigDecimal(item.getAdviceMoney1());
            BigDecimal ten = new BigDecimal("10");

            BigDecimal price1Y = priceLarge.multiply(priceS).multiply(discountEd).divide(ten, 4); // 当月价格

            TextView tv = helper.itemView.findViewById(R.id.tvDiscountOld);
            // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the paint's other flags set.
            tv.getPaint().setFlags(tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线

            BigDecimal _discount;
            BigDecimal _prices;

            /**
             * discount
             * 原始折扣
             * activityDiscount
             * 优惠折扣
             */
            if (!(item.getActivityDiscount() != null && Double.parseDouble(item.getActivityDiscount()) > 0)) {
                // This branch covers a null activityDiscount or one that parses to 0 or less. A
                // non-numeric value throws in the condition and goes to the catch.
                _discount = new BigDecimal(item.getDiscount());
                // Example: cycle 3, adviceMoney1 100, discount 9.5 gives 3 × 100 × 9.5 = 2850.0,
                // then ÷ 10 = 285.0. divide(ten, 4) keeps the product's scale.
                _prices = priceLarge.multiply(priceS).multiply(_discount).divide(ten, 4);
            } else {
                // With activityDiscount 8.8 and the same inputs, _prices = 300 × 8.8 ÷ 10 = 264.0.
                _discount = new BigDecimal(item.getActivityDiscount());
                _prices = priceLarge.multiply(priceS).multiply(_discount).divide(ten, 4);
            }

            // The saving is the list price minus the chosen price: 300 − 285.0 = 15.0 shows as
            // "(省15)", and 300 − 264.0 = 36.0 as "(省36)".
            BigDecimal disPrice = priceLarge.multiply(priceS).subtract(_prices);
            // The rate shown is the chosen _discount, passed through StringUtils.formatSingle. The
            // struck-through tvDiscountOld always shows the base discount with "折".
            helper.setText(R.id.tvDiscount, StringUtils.formatSingle(_discount.stripTrailingZeros().toPlainString()))
                    .setText(R.id.tvDiscountOld, discount.stripTrailingZeros().toPlainString() + "折")
                    .setText(R.id.tvTimeLimit, item.getGoodsName())
                    .setText(R.id.tvPriceS, "(省" + disPrice.stripTrailingZeros().toPlainString() + ")")
                    .setText(R.id.tvPrice, _prices.stripTrailingZeros().toPlainString());
            // Registers tvGoto as a child click target, so the adapter's item-child click listener
            // fires for this button.
            helper.addOnClickListener(R.id.tvGoto);
        } catch (Exception e) {
            // The fallback keeps the name and the tvGoto click but clears every price field,
            // including the struck-through one.
            e.printStackTrace();
            helper.setText(R.id.tvDiscount, "")
                    .setText(R.id.tvDiscountOld, "")
                    .setText(R.id.tvTimeLimit, item.getGoodsName())
                    .setText(R.id.tvPrice, "")
                    .setText(R.id.tvPriceS, "");
            helper.addOnClickListener(R.id.tvGoto);
        }
    }


}
