/*
 * Fills address rows with name, phone and address, a default badge, and, in selection mode, a
 * marker image on the row whose id matches the stored id. The stored id can be replaced through
 * setId and is read each time a row is bound. A tap on the modify button is registered as a child
 * click for the adapter's child-click listener.
 */
package com.talveza.artifact.mine.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talveza.artifact.R;
import com.talveza.artifact.mine.model.AddressListModel;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressListModel.AddressListData, BaseViewHolder> {
    private boolean isSelect;
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public AddressAdapter(@Nullable List<AddressListModel.AddressListData> data, boolean isSelect, String id) {
        super(R.layout.item_address, data);
        this.isSelect = isSelect;
        this.id = id;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressListModel.AddressListData item) {
        helper.setText(R.id.name_tv, item.getName()).setText(R.id.phone_tv, item.getPhone()).setText(R.id.address_tv, item.getAddress());
        // In BaseQuickAdapter, setGone(id, true) makes the view visible and false hides it, so
        // only an isDefault of "1" shows the badge.
        if (item.getIsDefault().equals("1")) {
            helper.setGone(R.id.default_tv,true);
        } else {
            helper.setGone(R.id.default_tv,false);
        }

        if(isSelect){
            helper.setGone(R.id.img,true);
            // Both ids must be non-empty and equal: a stored "12" marks only the row whose id is
            // "12". An empty stored id marks no row, and unmarked rows get the trans_bg image
            // instead.
            if(!TextUtils.isEmpty(id) && !TextUtils.isEmpty(item.getId()) && id.equals(item.getId())){
                helper.setImageResource(R.id.img,R.mipmap.recharge_select_icon);
            }else{
                helper.setImageResource(R.id.img,R.mipmap.trans_bg);
            }
        }else{
            // Outside selection mode the marker is hidden on every row.
            helper.setGone(R.id.img,false);
        }
        helper.addOnClickListener(R.id.modify_tv);
    }
}
