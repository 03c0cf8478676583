/*
 * Binds each notice's title and creation date into a reusable row and, on tap, opens
 * NoticeDetailsActivity. The row's views are cached in a ViewHolder kept in the view's tag, so
 * only newly inflated rows call findViewById.
 */
package com.talveza.artifact.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.ListBaseAdapter;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.mine.model.NoticeModel;
import com.talveza.artifact.mine.view.NoticeDetailsActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 官方公告列表
 */
public class NoticeListAdapter extends ListBaseAdapter<NoticeModel.Notice> {

    public NoticeListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final NoticeModel.Notice model = getItem(position);
        ViewHolder holder = null;
        // When convertView is non-null, its tag must be the holder set here; a row from another
        // layout would fail the cast.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_notice_item, null);
            holder = new ViewHolder();
            holder.title_tv = convertView.findViewById(R.id.title_tv);
            holder.time_tv = convertView.findViewById(R.id.time_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title_tv.setText(model.getTitle());
        holder.time_tv.setText(model.getCreateDateStr());

        // Set again on every call, so a recycled row opens the notice it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //公告详情
                Map<String, Object> map = new HashMap<>();
                // The details screen is given title, time and content taken straight from this
                // item; the notice id is not passed.
                map.put("title", model.getTitle());
                map.put("time", model.getCreateDateStr());
                map.put("content", model.getContent());
                UIManager.switcher(context, map, NoticeDetailsActivity.class);
            }
        });
        return convertView;
    }

    class ViewHolder {

        TextView title_tv;
        TextView time_tv;
    }
}
