/*
 * Renders oil package items with BaseQuickAdapter on the item_oil_set_meal layout. For each item,
 * convert shows the discount as styled HTML text in tvDiscount and the goods name in tvSetMeal. If
 * anything in that step throws, both fields are cleared.
 */
package com.talveza.artifact.home.adapter;

import android.text.Html;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talveza.artifact.R;
import com.talveza.artifact.common.utils.CustomerTagHandler;
import com.talveza.artifact.home.model.HomeModel;

import java.math.BigDecimal;
import java.util.List;

public class OilSetMealAdapter extends BaseQuickAdapter<HomeModel.HomeRecharge, BaseViewHolder> {
    public OilSetMealAdapter(@Nullable List<HomeModel.HomeRecharge> data) {
        super(R.layout.item_oil_set_meal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeModel.HomeRecharge item) {
        try {
            // A null or non-numeric discount throws here, so control goes to the catch before
            // either text view is set from this item.
            BigDecimal discount = new BigDecimal(item.getDiscount());
            BigDecimal ten = new BigDecimal("10");

            TextView tv = helper.getView(R.id.tvDiscount);
            String msg = "";
            msg = "折扣价:";

            // stripTrailingZeros().toPlainString() turns a discount such as "9.50" into "9.5", and
            // "9.0" into "9", without switching to exponent notation.
            String count = "<size value='27'>" + discount.stripTrailingZeros().toPlainString() + "</size>";
            String ps = "<size value='12'>折</size>";
            String lineTop = "<font>" + count + "</font>";
            String act = "<font>" + ps + "</font>";
            // The size tags are not standard HTML, so CustomerTagHandler, built with the adapter's
            // context, is passed in to handle them.
            tv.setText(Html.fromHtml(lineTop + act, null, new CustomerTagHandler(this.mContext)));

            helper.setText(R.id.tvSetMeal, item.getGoodsName());
        } catch (Exception e) {
            // Clearing both fields keeps a recycled row from showing the previous item's discount
            // or name.
            helper
                    .setText(R.id.tvSetMeal, "")
                    .setText(R.id.tvDiscount, "");
            e.printStackTrace();
        }

    }

}
