/*
 * Lists a product's attributes, with each row showing the attribute name and a wrapping row of
 * selectable values from a nested TextAdapter. setTextAdapters must run after the data is set and
 * before rows bind. It builds one TextAdapter per attribute in data order and seeds a map, keyed
 * by attribute id, with each attribute's first value. Tapping a value moves that adapter's
 * highlighted index and overwrites the map entry, so getGoodsSize gives the current choice for
 * each attribute.
 */
package com.talveza.artifact.mall.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.talveza.artifact.R;
import com.talveza.artifact.common.utils.Utils;
import com.talveza.artifact.mall.model.GoodsSize;
import com.talveza.artifact.widget.layoutmanager.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SizeAdapter extends BaseQuickAdapter<GoodsSize, SizeAdapter.ViewHolder> {

    /**
     * Holds the chosen value for each attribute id; a value with an empty id is never stored.
     */
    private HashMap<String, GoodsSize.MallGoodsAttrValuesVoListBean> goodsSize = new HashMap<>();
    /**
     * Runs parallel to mData by index, holding null for an attribute without a value list, so that
     * convert can look up an adapter by row position.
     */
    private List<TextAdapter> textAdapters = new ArrayList<>();

    /**
     * Both collections are cleared first, so calling this again after new data replaces the
     * entries instead of adding to them.
     */
    public void setTextAdapters() {
        this.textAdapters.clear();
        this.goodsSize.clear();
        for (GoodsSize goodsSize : mData) {
            if (goodsSize.getJysqMallGoodsAttrValuesVoList() != null) {
                TextAdapter textAdapter = new TextAdapter(goodsSize.getJysqMallGoodsAttrValuesVoList());
                // Preselects the first value to match the default entry put into the map below. An
                // empty list still gets an adapter, but no default entry.
                textAdapter.setIndex(0);
                this.textAdapters.add(textAdapter);
                if (goodsSize.getJysqMallGoodsAttrValuesVoList().size() > 0 && goodsSize.getJysqMallGoodsAttrValuesVoList().get(0) != null && !TextUtils.isEmpty(goodsSize.getJysqMallGoodsAttrValuesVoList().get(0).getAttrId())) {
                    this.goodsSize.put(goodsSize.getJysqMallGoodsAttrValuesVoList().get(0).getAttrId(), goodsSize.getJysqMallGoodsAttrValuesVoList().get(0));
                }
            } else {
                this.textAdapters.add(null);
            }
        }
    }

    /**
     * Returns the live map, so later taps are visible through a reference the caller already
     * holds.
     */
    public HashMap<String, GoodsSize.MallGoodsAttrValuesVoListBean> getGoodsSize() {
        return goodsSize;
    }

    public SizeAdapter(@Nullable List<GoodsSize> data) {
        super(R.layout.item_size_color, data);
    }

    @Override
    protected void convert(ViewHolder helper, GoodsSize item) {
        helper.sizeName.setText(item.getAttrName());
        // If setTextAdapters has not run, the list is empty and every row binds with no value
        // list.
        if (textAdapters.size() > 0 && textAdapters.get(helper.getAdapterPosition()) != null) {
            // A recycled holder that already shows this adapter is only refreshed; otherwise the
            // adapter is swapped in.
            if (helper.rvSize.getAdapter() == textAdapters.get(helper.getAdapterPosition())) {
                textAdapters.get(helper.getAdapterPosition()).notifyDataSetChanged();
            } else {
                helper.rvSize.setAdapter(textAdapters.get(helper.getAdapterPosition()));
            }
            // The position is read from the holder when the tap happens, so the listener updates
            // the adapter for the row's current position.
            textAdapters.get(helper.getAdapterPosition()).setOnItemClickListener((adapter, view, position) -> {
                textAdapters.get(helper.getAdapterPosition()).setIndex(position);
                textAdapters.get(helper.getAdapterPosition()).notifyDataSetChanged();
                if (adapter.getItem(position) != null) {
                    GoodsSize.MallGoodsAttrValuesVoListBean mallGoodsAttrValuesVoListBean = (GoodsSize.MallGoodsAttrValuesVoListBean) adapter.getItem(position);
                    if (mallGoodsAttrValuesVoListBean != null && !TextUtils.isEmpty(mallGoodsAttrValuesVoListBean.getAttrId())) {
                        goodsSize.put(mallGoodsAttrValuesVoListBean.getAttrId(), mallGoodsAttrValuesVoListBean);
                    }
                }
            });
        } else {
            // Clearing the adapter stops a reused row from showing another attribute's values.
            helper.rvSize.setAdapter(null);
        }
    }


    class ViewHolder extends BaseViewHolder {
        TextView sizeName;
        RecyclerView rvSize;

        public ViewHolder(@NonNull View view) {
            super(view);
            sizeName = view.findViewById(R.id.tvSizeName);
            rvSize = view.findViewById(R.id.rvSize);
            // Nested scrolling is off, so the inner list scrolls with the outer list.
            rvSize.setNestedScrollingEnabled(false);
            // Values run left to right and wrap onto new lines, with a transparent 10dp divider
            // between them.
            FlexboxLayoutManager manager = new FlexboxLayoutManager(mContext);
            manager.setFlexDirection(FlexDirection.ROW);
            manager.setFlexWrap(FlexWrap.WRAP);
            manager.setJustifyContent(JustifyContent.FLEX_START);
            rvSize.setLayoutManager(manager);
            rvSize.addItemDecoration(new DividerGridItemDecoration(mContext, Utils.dip2px(mContext, 10), R.color.transparent));
        }
    }
}
