/*
 * Shows industry news items from the inherited list, either all of them or, in preview mode, no
 * more than the first two. Each row gets an icon loaded through Glide, a title, HTML-rendered
 * content and a date string. Taps go to a caller-set OnClickListener, which receives the row
 * position and the news id.
 */
package com.talveza.artifact.find.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.talveza.artifact.GlideApp;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.ListBaseAdapter;
import com.talveza.artifact.find.model.NewsModel;

public class IndustryConsultAdapter extends ListBaseAdapter<NewsModel.News> {

    /**
     * True shows the whole list; false caps the row count at two.
     */
    private boolean isAll = false;
    public IndustryConsultAdapter(Context context,boolean isAll) {
        super(context);
        this.isAll = isAll;
    }

    @Override
    public int getCount() {
        int size = 0;
        // size is assigned inside the condition, and a null or empty list returns 0. With 5 items,
        // isAll false returns 2 and isAll true returns 5; a single item returns 1 either way.
        if (getDates() != null && (size = getDates().size()) > 0) {
            if (isAll) {
                return size;
            }
            if (size >= 2) {
                return 2;
            }
            return size;
        }
        return size;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.fragment_find_consult_item, null);
            holder = new ViewHolder();

            holder.consult_title_tv = (TextView) view.findViewById(R.id.consult_title_tv);
            holder.consult_content_tv = (TextView) view.findViewById(R.id.consult_content_tv);
            holder.consult_time_tv = (TextView) view.findViewById(R.id.consult_time_tv);
            holder.consult_img = (ImageView) view.findViewById(R.id.consult_img);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The item is final so the click lambda keeps this row's news item.
        final NewsModel.News item = getItem(position);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.no_square_banner);//设置占位图
        GlideApp.with(context) //隐式传递参数
                .asDrawable()
                .load(item.getIco()) //设置加载地址
                .apply(options) //应用配置
                .into(holder.consult_img); //加载图像

        holder.consult_title_tv.setText(item.getTitle());
        // The content is parsed as HTML, so markup in the text shows as styled text instead of raw
        // tags.
        holder.consult_content_tv.setText(Html.fromHtml(item.getContent()));
        holder.consult_time_tv.setText(item.getCreateDateStr());
        // The listener field is read at tap time, so setListener also takes effect for rows that
        // were bound earlier.
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(position,item.getId());
            }
        });
        return view;
    }
    /**
     * When null, taps on rows are ignored.
     */
    private OnClickListener listener;
    public void setListener (OnClickListener listener) {
        this.listener = listener;
    }
    class ViewHolder {
        ImageView consult_img;
        TextView consult_title_tv, consult_content_tv, consult_time_tv;
    }

    /**
     * Receives the tapped row position and that item's news id.
     */
    public interface OnClickListener {
        void onClick(int pos,String id);
    }
}
