/*
 * Shows a points history list held in a JiFenjavabean. setdata replaces the whole bean and
 * triggers a refresh, and getCount, getItem and getView all read rows from that bean. A positive
 * change is drawn as coloured HTML through CustomerTagHandler, and any other change is shown as a
 * plain number.
 */
package com.talveza.artifact.mine.adapter;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talveza.artifact.R;
import com.talveza.artifact.common.utils.CustomerTagHandler;

import java.util.List;

public class HomeRecyclerViewAdapter extends BaseAdapter {


    private Context mCtx;
    private List<JiFenjavabean.List> list;
    private JiFenjavabean json;

    public HomeRecyclerViewAdapter(Context mCtx) {
        this.mCtx = mCtx;
    }

    /**
     * Replaces the entire data set rather than appending to it.
     */
    public void setdata(JiFenjavabean json) {
        this.json = json;
        notifyDataSetChanged();
        Log.e("TAG_myy", "jsonadapter" + json);
    }

    @Override
    public int getCount() {
        // A null bean, a null list or an empty list all report zero rows, so the list shows
        // nothing before setdata is called.
        if (null != json && null != json.getList() && json.getList().size() > 0) {
            return json.getList().size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        // Expects setdata to have supplied a list and i to be within getCount.
        return json.getList().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (null == convertView) {
            holder = new ViewHolder();
            //加载布局文件
            convertView = View.inflate(mCtx, R.layout.layout_jifen, null);
            //设置相关显示控件
            holder.item_iv = (TextView) convertView.findViewById(R.id.from_jifen);
            holder.item_time = (TextView) convertView.findViewById(R.id.time_jifen);
            holder.item_mx = (TextView) convertView.findViewById(R.id.jifen_mxi);


            //标记元素
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        /**
         * 给相关控件进行数据的绑定
         */
        holder.item_iv.setText(json.getList().get(i).pointWhy);
        holder.item_time.setText(json.getList().get(i).alterDataQ);
        int upDownNumber = json.getList().get(i).upDownNumber;
        if (upDownNumber > 0) {
            // Html.fromHtml handles the font colour itself and passes the unknown size tag to the
            // supplied tag handler. For example, a change of 5 renders as "+5" in that colour.
            String content = "<font color='#EE8469'><size value='16'>+" + upDownNumber + "</size></font>";

            holder.item_mx.setText(Html.fromHtml(content, null, new CustomerTagHandler(mCtx)));
        } else {
            // Zero and negative changes skip the HTML and keep their own sign. For example, -5
            // shows as "-5" and 0 shows as "0".
            String content = String.valueOf(upDownNumber) + "";
            holder.item_mx.setText(content);
        }

        return convertView;
    }


    class ViewHolder {
        public TextView item_iv;//积分来源
        public TextView item_time;//时间
        public TextView item_mx;//积分变动
    }
}
