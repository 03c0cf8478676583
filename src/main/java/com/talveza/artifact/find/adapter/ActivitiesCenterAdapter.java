/*
 * Binds each activity record from the inherited list into a recycled row: a banner image loaded
 * through Glide with a placeholder, the title and subtitle text, and an ended overlay driven by
 * the over-sign flag. Tapping a row whose flag is "0" opens HtmlWebActivity through UIManager,
 * passing the title, the page URL and, when present, the share fields.
 */
package com.talveza.artifact.find.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.talveza.artifact.GlideApp;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.ListBaseAdapter;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.find.model.ActivitiesCenterModel;
import com.talveza.artifact.home.view.HtmlWebActivity;

import java.util.HashMap;
import java.util.Map;

public class ActivitiesCenterAdapter extends ListBaseAdapter<ActivitiesCenterModel.ActivitiesCenter> {

    public ActivitiesCenterAdapter(Context context) {
        super(context);

    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // The item is final so the click listener made below keeps the item for this position.
        final ActivitiesCenterModel.ActivitiesCenter model = getItem(position);
        // Only a new row is inflated; its child views are cached in a ViewHolder stored as the
        // view's tag, so recycled rows skip the findViewById lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.fragment_find_item, null);
            holder = new ViewHolder();


            holder.round_img = (ImageView) view.findViewById(R.id.round_img);
            holder.trans_round_img = (ImageView) view.findViewById(R.id.trans_round_img);
            holder.end_img = (TextView) view.findViewById(R.id.end_img);
            holder.tvContext = (TextView) view.findViewById(R.id.tvContext);
            holder.tvTitle = (TextView) view.findViewById(R.id.tvTitle);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // no_banner shows until the image has loaded or when it cannot be loaded.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.no_banner);//设置占位图
        GlideApp.with(context) //隐式传递参数
                .asDrawable()
                .load(model.getWondefulImg()) //设置加载地址
                .apply(options) //应用配置
                .into(holder.round_img); //加载图像

        // Only "1" shows the ended marker, and every other value hides it. Both branches set
        // visibility because rows are recycled, and a reused ended row would otherwise keep its
        // overlay.
        if (model.getOverSign().equals("1")) { //已结束，显示结束标记
            holder.end_img.setVisibility(View.VISIBLE);
            holder.trans_round_img.setVisibility(View.VISIBLE);
            // getHeight is 0 before the image view has been laid out, for example on the first
            // bind of a freshly inflated row, so the overlay height is matched only once a real
            // height exists.
            if (holder.round_img.getHeight() > 0) {
                holder.trans_round_img.setMinimumHeight(holder.round_img.getHeight());
            }
        } else {  //未结束，隐藏结束标记
            holder.end_img.setVisibility(View.GONE);
            holder.trans_round_img.setVisibility(View.GONE);
        }

        // A null or empty title or subtitle becomes "", so a recycled row never keeps text from
        // its previous item.
        holder.tvTitle.setText(TextUtils.isEmpty(model.getTitle()) ? "" : model.getTitle());
        holder.tvContext.setText(!TextUtils.isEmpty(model.getShareSonTitle())?model.getShareSonTitle():"");

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only "0" opens the page; an ended activity ("1") or any other value does nothing
                // on tap.
                if (model.getOverSign().equals("0")) {
                    Map<String,Object> map = new HashMap<>();
                    map.put("title",model.getTitle());
                    map.put("htmlUrl",model.getUrl());
                    // Share keys are added only with a non-empty share URL, so the target gets
                    // either all four share keys or none.
                    if (!StringUtils.isEmpty(model.getShareUrl())) {
                        map.put("shareTitle", model.getShareTitle());
                        map.put("shareSonTitle", model.getShareSonTitle());
                        map.put("shareUrl", model.getShareUrl());
                     map.put("shareImg", model.getShareImg());
                    }
                    UIManager.switcher(context, map, HtmlWebActivity.class);
                }
            }
        });
        return view;
    }

    class ViewHolder {
        ImageView round_img, trans_round_img;
        TextView tvTitle, tvContext, end_img;
    }

}
