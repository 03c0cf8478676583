/*
 * Shows the user's fuel cards in a ListView and handles removal and drill-down. getView fills each
 * row with the name, spaced card number, remaining and historic amounts, and one of two brands. It
 * loads the delete icon through Glide with a rounded top-right corner and attaches two click
 * listeners. The icon asks for confirmation and then calls deleteOilCard on the hosting screen.
 * The row opens the card's order records. The adapter's context must be an OilManagerActivity,
 * since the dialog call and the delete callback both cast it.
 */
package com.talveza.artifact.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.talveza.artifact.GlideApp;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.ListBaseAdapter;
import com.talveza.artifact.common.manager.DialogManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.mine.model.MineModel;
import com.talveza.artifact.mine.view.OilManagerActivity;
import com.talveza.artifact.mine.view.OilOrderListRecordActivity;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class OilManagerAdapter extends ListBaseAdapter<MineModel.MineData> {
    public OilManagerAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MineModel.MineData model = getItem(position);
        OilManagerAdapter.ViewHolder holder = null;
        if (convertView == null) {
            // Inflated without a parent; the holder is stored on the tag so recycled rows reuse
            // the looked-up views.
            convertView  = LayoutInflater.from(context).inflate(R.layout.activity_oil_list_item, null);
            holder = new OilManagerAdapter.ViewHolder();
            holder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
            holder.no_tv = (TextView) convertView.findViewById(R.id.no_tv);
            holder.should_money_tv = (TextView) convertView.findViewById(R.id.should_money_tv);
            holder.total_money_tv = (TextView) convertView.findViewById(R.id.total_money_tv);
            holder.oil_type_img = (ImageView) convertView.findViewById(R.id.oil_type_img);
            holder.delete_img = (ImageView) convertView.findViewById(R.id.delete_img);
            holder.oil_name_tv = (TextView) convertView.findViewById(R.id.oil_name_tv);
            convertView.setTag(holder);
        } else {
            holder = (OilManagerAdapter.ViewHolder) convertView.getTag();
        }
        holder.name_tv.setText(model.getName());
        holder.no_tv.setText(StringUtils.setFileAddSpace(model.getOliCardNo()));
        // The labels read as remaining amount due and historic fuelling amount, in yuan, with the
        // numbers formatted by StringUtils.formatDouble.
        holder.should_money_tv.setText("剩余应加金额："+StringUtils.formatDouble(model.getWaitMoney())+"元");
        holder.total_money_tv.setText("历史加油金额："+StringUtils.formatDouble(model.getMoney())+"元");
        // "1".equals tolerates a null type; null or any value other than "1" falls to the second
        // brand.
        if ("1".equals(model.getOilType())){
            holder.oil_type_img.setImageResource(R.mipmap.zgsy);
            holder.oil_name_tv.setText("中国石油");
        }else {
            holder.oil_type_img.setImageResource(R.mipmap.zgsh);
            holder.oil_name_tv.setText("中国石化");
        }

        RequestOptions requestOptions2 = new RequestOptions().centerCrop().placeholder(R.color.white).error(R.color.white);
        // Rounds only the top-right corner with radius 8 and margin 0, and caches both source and
        // transformed images on disk. These become the default options of this request manager
        // before the icon drawable is loaded.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCornersTransformation(8, 0,
                RoundedCornersTransformation.CornerType.TOP_RIGHT)).diskCacheStrategy(DiskCacheStrategy.ALL);
        GlideApp.with(context)
                .applyDefaultRequestOptions(requestOptions)
                .load(ContextCompat.getDrawable(context, R.mipmap.mine_oil_card_bg_delete))
                .into(holder.delete_img);
        // Listeners are set again on every bind, so a recycled row's handlers capture the current
        // position and model, not those of the row it last showed.
        holder.delete_img.setOnClickListener(v -> {
            // Only onConfirm acts: it passes the list position to deleteOilCard on the hosting
            // activity, while onCancel does nothing.
            DialogManager.showHintDialog((Activity) context, "是否移除该卡片？", new DialogManager.IOnClickListener() {
                @Override
                public void onConfirm() {
                    ((OilManagerActivity)context).deleteOilCard(position);
                }

                @Override
                public void onCancel() {

                }
            });
        });

        // A card with an empty id opens nothing; otherwise its id goes to the record screen under
        // the key oilCardId.
        convertView.setOnClickListener(v -> {
            if (!StringUtils.isEmpty(model.getId())) {
                Map<String, Object> param = new HashMap<>();
                param.put("oilCardId", model.getId());
                UIManager.switcher(context, param, OilOrderListRecordActivity.class);
            }
        });
        return convertView;
    }



    /**
     * Views found once when a row is inflated and reused through the row's tag.
     */
    class ViewHolder {
        TextView name_tv,no_tv,should_money_tv,oil_name_tv,total_money_tv;
        ImageView oil_type_img,delete_img;
    }

}
