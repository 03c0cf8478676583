/*
 * Shows one attribute's values in item_radio rows and marks the chosen one by putting its text
 * view in the pressed state; the owner sets the index and then refreshes the list.
 */
package com.talveza.artifact.mall.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talveza.artifact.R;
import com.talveza.artifact.mall.model.GoodsSize;

import java.util.List;

class TextAdapter extends BaseQuickAdapter<GoodsSize.MallGoodsAttrValuesVoListBean, BaseViewHolder> {
    TextAdapter(@Nullable List<GoodsSize.MallGoodsAttrValuesVoListBean> data) {
        super(R.layout.item_radio, data);
    }

    /**
     * Holds the position of the chosen value, 0 by default; an index outside the list marks
     * nothing.
     */
    private int index = 0;

    void setIndex(int index) {
        this.index = index;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSize.MallGoodsAttrValuesVoListBean item) {
        helper.setText(R.id.tvSize, item.getAttrValue());
        TextView textView = helper.getView(R.id.tvSize);
        // Pressed is set or cleared on every bind, so a recycled row drops a stale mark.
        if (index == helper.getAdapterPosition()) {
            textView.setPressed(true);
        } else {
            textView.setPressed(false);
        }
    }
}
