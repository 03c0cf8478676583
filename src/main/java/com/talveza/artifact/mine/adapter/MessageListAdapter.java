/*
 * Fills the rows of a message list and lets each row expand or collapse its content. A map from
 * row position (as a string) to an expanded flag drives it. getView reads the flag to choose which
 * of two text views, both holding the same content, and which arrow image to show, and it records
 * false for every row it draws collapsed. clearStates flips one row and collapses all others, so
 * at most one row is ever expanded. clearStates only changes the map, so a row shows the change on
 * its next getView.
 */
package com.talveza.artifact.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.ListBaseAdapter;
import com.talveza.artifact.mine.model.MessageListModel;

import java.util.HashMap;
import java.util.List;

public class MessageListAdapter extends ListBaseAdapter<MessageListModel.MessageList> {

    /**
     * Keys are String.valueOf(position) and the value true marks the expanded row; a position with
     * no entry is drawn collapsed.
     */
    private HashMap<String, Boolean> states=new HashMap<>();

    public MessageListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MessageListModel.MessageList model = getItem(position);
        MessageListAdapter.ViewHolder holder = null;
        if (convertView == null) {
            convertView  = LayoutInflater.from(context).inflate(R.layout.activity_msg_item, null);
            holder = new MessageListAdapter.ViewHolder();
            holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
            holder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
            holder.content_tv = (TextView) convertView.findViewById(R.id.content_tv);
            holder.content1_tv = (TextView) convertView.findViewById(R.id.content1_tv);
            holder.top_img = (ImageView) convertView.findViewById(R.id.top_img);
            convertView.setTag(holder);
        } else {
            holder = (MessageListAdapter.ViewHolder) convertView.getTag();
        }

        holder.title_tv.setText(model.getTitle());
        holder.time_tv.setText(model.getCreateDateStr());
        holder.content_tv.setText(model.getContent());
        holder.content1_tv.setText(model.getContent());
        // Collapsed defaults for a possibly recycled row; the expanded check below sets these
        // views again.
        holder.top_img.setBackgroundResource(R.mipmap.img_up_bottom);
        holder.content_tv.setVisibility(View.VISIBLE);
        holder.content1_tv.setVisibility(View.GONE);

        // MessStatus "0" draws all four texts black and "1" light gray; a null or other value sets
        // no colour, so the view keeps the colour it already had.
        if(model.getMessStatus()!=null&&model.getMessStatus().equals("0")){
            holder.title_tv.setTextColor(ContextCompat.getColor(context,R.color.text_color_black));
            holder.content_tv.setTextColor(ContextCompat.getColor(context,R.color.text_color_black));
            holder.content1_tv.setTextColor(ContextCompat.getColor(context,R.color.text_color_black));
            holder.time_tv.setTextColor(ContextCompat.getColor(context,R.color.text_color_black));
        }else if(model.getMessStatus()!=null&&model.getMessStatus().equals("1")){
            holder.title_tv.setTextColor(ContextCompat.getColor(context,R.color.text_color_light_gray));
            holder.content_tv.setTextColor(ContextCompat.getColor(context,R.color.text_color_light_gray));
            holder.content1_tv.setTextColor(ContextCompat.getColor(context,R.color.text_color_light_gray));
            holder.time_tv.setTextColor(ContextCompat.getColor(context,R.color.text_color_light_gray));
        }

        // For example, after clearStates(3) on a collapsed row 3, position 3 maps to true and is
        // drawn with content1_tv and img_top. Every other drawn row maps to false and shows
        // content_tv.
        if(getStates(position)!=null&&getStates(position)==true){
            holder.top_img.setBackgroundResource(R.mipmap.img_top);
            holder.content_tv.setVisibility(View.GONE);
            holder.content1_tv.setVisibility(View.VISIBLE);
        }else {
            // Recording false here means any row that has been drawn has an entry when clearStates
            // reads it.
            setStates(position);
            holder.top_img.setBackgroundResource(R.mipmap.img_up_bottom);
            holder.content_tv.setVisibility(View.VISIBLE);
            holder.content1_tv.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Returns null for a position that was never drawn or toggled.
     */
    private Boolean getStates(int position) {
        return states.get(String.valueOf(position));
    }

    /**
     * Always stores false, so it can only mark a row collapsed.
     */
    public void setStates(int position) {
        states.put(String.valueOf(position), false);
    }

    /**
     * Unboxes the stored flag, so the position needs an entry, which getView or an earlier
     * clearStates puts there.
     */
    public void clearStates(int position) {
        if(getStates(position)){
            states.put(String.valueOf(position), false);
        }else {
            // Putting to keys that already exist only replaces their values, so the map's
            // structure does not change while its keySet is iterated.
            for (String key : states.keySet()) {
                states.put(key, false);
            }
            states.put(String.valueOf(position), true);
        }

    }


    /**
     * Only delegates to the base class, and the expanded map is kept, so flags stay tied to
     * positions when a new list arrives.
     */
    @Override
    public void setDates(List<MessageListModel.MessageList> list) {
        super.setDates(list);
    }

    /**
     * Holds a row's views on its tag so a recycled row skips findViewById.
     */
    class ViewHolder {
        TextView title_tv,time_tv,content_tv,content1_tv;
        ImageView top_img;
    }

}
