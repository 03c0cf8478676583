/*
 * Binds each mall goods item into an item_goods_all row with a hot badge, the name, a price line,
 * an optional points line and a picture loaded through Glide. The item's point type chooses what
 * the price area shows: a cash price, a cash remainder plus points, or points only. Every branch
 * builds HTML with custom size tags and renders it through Html.fromHtml with a
 * CustomerTagHandler, so the currency sign and decimals can be styled apart from the main figure.
 */
package com.talveza.artifact.mall.adapter;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talveza.artifact.GlideApp;
import com.talveza.artifact.R;
import com.talveza.artifact.common.utils.CustomerTagHandler;
import com.talveza.artifact.mall.model.MallModel;
import com.talveza.artifact.widget.ResizableImageView;

import java.math.BigDecimal;
import java.util.List;

/**
 * BaseQuickAdapter inflates item_goods_all for each entry of the passed list and calls convert to
 * fill it.
 */
public class GoodsAdapter extends BaseQuickAdapter<MallModel.Mall.MallData, BaseViewHolder> {
    public GoodsAdapter(@Nullable List<MallModel.Mall.MallData> data) {
        super(R.layout.item_goods_all, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallModel.Mall.MallData item) {

        // The badge shows only when ishot is exactly "1"; a null or empty value hides it, and the
        // isEmpty check keeps equals from running on null.
        helper.setVisible(R.id.ivProperty, !TextUtils.isEmpty(item.getIshot()) && item.getIshot().equals("1"));
        helper.setText(R.id.name_tv, item.getGoodsName());
        ResizableImageView goods_img = helper.getView(R.id.goods_img);
        TextView price_tv = helper.getView(R.id.price_tv);
        TextView iv_ji_fen = helper.getView(R.id.iv_ji_fen);
        // Cleared first because row views are reused and only point type "1" writes this field;
        // without it a recycled row could keep an earlier item's points.
        iv_ji_fen.setText("");

        BigDecimal bigDecimal22 = new BigDecimal(item.getPrices());
        BigDecimal bigDecimal33 = new BigDecimal(item.getDeAmout());
        BigDecimal bigDecimal44 = new BigDecimal(item.getPrices());
        // The remainder after the deduction is rounded half up to two places, so prices 12.5 and
        // deAmout 2 give "10.50".
        String s = bigDecimal44.subtract(bigDecimal33).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();

        Log.e("myy112", "s=" + s);
        String price = bigDecimal22.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        // The dot is escaped because split takes a regex; 12.5 becomes "12.50", which splits into
        // "12" for the large part and ".50" for the small suffix.
        String[] split = price.split("\\.");
        String s11 = "";
        if (split.length == 2) {
            price = split[0];
            s11 = "<font><size value='12'>" + "." + split[1] + "</size></font>";
        }
        String html = "<font><size value='12'>" + "¥" + "</size></font>" + "<font><size value='18'>" + price + "</size></font>" + s11;
        String stringBuffer = item.getDePoint() + "<font><size value='12'>" + "积分" + "</size></font>";
        String pointType = item.getPointType();
        // A null point type falls through to the plain cash price, the same display as type "0".
        if (item.getPointType() != null){
            if (pointType.equals("0")) {
                Spanned spanned = Html.fromHtml(html, null, new CustomerTagHandler(mContext));
                price_tv.setText(spanned);
            } else if (pointType.equals("1")) {
                // Type "1" shows the cash left after the deduction with a small ¥, and puts
                // dePoint plus the points label in the second field.
                String s2q22 = "<font><size value='12'>" + "¥" + "</size></font>" + s;
                Spanned spanned = Html.fromHtml(s2q22, null, new CustomerTagHandler(mContext));
                price_tv.setText(spanned);

                Spanned jf = Html.fromHtml(stringBuffer, null, new CustomerTagHandler(mContext));
                iv_ji_fen.setText(jf);
            } else {
                // Any other non-null type shows only goodsPoint with the points label, and the
                // second field stays empty from the reset above.
                Spanned spanned = Html.fromHtml(item.getGoodsPoint() + "<font><size value='12'>" + "积分" + "</size></font>", null, new CustomerTagHandler(mContext));
                price_tv.setText(spanned);

            }
        } else {

            Spanned spanned = Html.fromHtml(html, null, new CustomerTagHandler(mContext));
            price_tv.setText(spanned);
        }
        // The placeholder fills the image view while the picture loads.
        RequestOptions myOptions2 = new RequestOptions()
                .placeholder(R.mipmap.no_square_banner);

        GlideApp.with(mContext)
                .asDrawable()
                .load(item.getViewpic())
                .apply(myOptions2)
                .into(goods_img);
    }
}
