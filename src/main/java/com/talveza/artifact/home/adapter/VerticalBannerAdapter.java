/*
 * Feeds a vertical scrolling banner of short notices from HomeVerticalLoopModel items. getView
 * inflates a fresh item layout for the banner, and setItem fills it with the notice text. setItem
 * also attaches a click that opens the notice page. The click goes through UIManager.switcher to
 * HtmlNoWebActivity, with a fixed title and a URL built from UrlConfig.NOTICE_ID plus the item's
 * id.
 */
package com.talveza.artifact.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talveza.artifact.R;
import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.home.model.HomeVerticalLoopModel;
import com.talveza.artifact.home.view.HtmlNoWebActivity;
import com.talveza.artifact.widget.VerticalBanner.BaseBannerAdapter;
import com.talveza.artifact.widget.VerticalBanner.VerticalBannerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VerticalBannerAdapter extends BaseBannerAdapter<HomeVerticalLoopModel> {
    /**
     * Kept from the constructor for the click handler. Inflation uses the banner's own context
     * instead.
     */
    private Context context;

    public VerticalBannerAdapter(Context context, List<HomeVerticalLoopModel> list) {
        super(list);
        this.context = context;
    }

    @Override
    public View getView(VerticalBannerView banner) {
        // Each call inflates a new view with no parent; setItem then binds data into it.
        return LayoutInflater.from(banner.getContext()).inflate(R.layout.fragment_home_banner_vertical_item, null);
    }

    @Override
    public void setItem(View view, HomeVerticalLoopModel data) {
        ImageView mImageView = view.findViewById(R.id.img);
        TextView mMv = view.findViewById(R.id.mv);
        LinearLayout msg_ll = view.findViewById(R.id.home_msg_ll);
        // setOnClickListener replaces any earlier listener, so a reused view only acts on the data
        // it was last bound with.
        msg_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only items with type 0 and an id other than "0" open a page. Any other item
                // ignores the click.
                if (!data.getId().equals("0") && data.getType() == 0) {
                    Map<String, Object> mapKey = new HashMap<>();
                    mapKey.put("title", "官方公告");
                    // The target URL is NOTICE_ID with the id appended directly, so id 15 gives
                    // NOTICE_ID + "15".
                    mapKey.put("htmlUrl", UrlConfig.NOTICE_ID + data.getId());
                    UIManager.switcher(context, mapKey, HtmlNoWebActivity.class);
                }
            }
        });
        //设置标题
        mMv.setText(data.getContent());
    }
}
