/*
 * Binds home mall goods into fragment_mall_item rows, showing a picture through Glide, a ￥ price
 * formatted by StringUtils.formatDouble, and the name. A tap packs the item's id, point type,
 * deduction amount, deduction points, goods points and price into a map. It then hands that map
 * and MallDetailsActivity to UIManager.switcher, so the details screen depends on these exact key
 * names.
 */
package com.talveza.artifact.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.talveza.artifact.GlideApp;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.RecyclerListBaseAdapter;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.home.model.HomeMallModel;
import com.talveza.artifact.mall.view.MallDetailsActivity;

import java.util.HashMap;
import java.util.Map;

public class MallTypeAdapter extends RecyclerListBaseAdapter<HomeMallModel.Mall> {

    public MallTypeAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so RecyclerView attaches the view itself while the row still gets
        // layout params from the parent.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_mall_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        super.onBindViewHolder(holder, position);
        final  ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.cut_tv.setVisibility(View.VISIBLE);

        RequestOptions myOptions2 = new RequestOptions()

                .placeholder(R.mipmap.no_square_banner);

        GlideApp.with(context)
                .asDrawable()
                .load(getItem(position).getViewpic())
                .apply(myOptions2)
                .into(viewHolder.goods_img);
        viewHolder.price_tv.setText("￥" + StringUtils.formatDouble(getItem(position).getPrices()));
        viewHolder.name_tv.setText("" + getItem(position).getGoodsName());
        // A new listener is set on every bind so a recycled row opens the item it now shows. It
        // reads getItem with the position captured when the row was bound.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> params = new HashMap<>();
                params.put("id", getItem(position).getId());
                // The key names, including the capitalised Type, have to match what the receiving
                // side reads; renaming one here alone breaks the handoff.
                params.put("Type", getItem(position).getPointType());
                params.put("deAmout", getItem(position).getDeAmout());
                params.put("dePoint", getItem(position).getDePoint());
                params.put("goodsPoint", getItem(position).getGoodsPoint());
                params.put("prices", getItem(position).getPrices());
                UIManager.switcher(context, params, MallDetailsActivity.class);
            }
        });

    }

    /**
     * Looks up the four row views once when the holder is created, so binding does no findViewById
     * calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView goods_img;
        TextView name_tv, price_tv, cut_tv;

        ViewHolder(View view) {
            super(view);
            cut_tv = (TextView) view.findViewById(R.id.cut_tv);
            name_tv = (TextView) view.findViewById(R.id.name_tv);
            price_tv = (TextView) view.findViewById(R.id.price_tv);
            goods_img = (ImageView) view.findViewById(R.id.goods_img);
        }
    }
}
