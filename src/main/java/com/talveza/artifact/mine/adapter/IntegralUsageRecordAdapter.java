/*
 * Fills each points-usage row with its remark, date and signed change. The op field picks the
 * colour and the sign prefix, and the adapter base class supplies the layout and view lookup.
 */
package com.talveza.artifact.mine.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talveza.artifact.R;
import com.talveza.artifact.mine.model.MineIntegralModel;

import java.util.List;

public class IntegralUsageRecordAdapter extends BaseQuickAdapter<MineIntegralModel.ListBean, BaseViewHolder> {

    public IntegralUsageRecordAdapter(@Nullable List<MineIntegralModel.ListBean> data) {
        super(R.layout.item_integral_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineIntegralModel.ListBean item) {
        // A null or empty remark is shown as an empty string.
        helper.setText(R.id.tvGetInfo, TextUtils.isEmpty(item.getRemarks()) ? "" : item.getRemarks());
        helper.setText(R.id.tvTime, item.getUseDate());
        //1增加，其余减少
        helper.setTextColor(R.id.tvIntegral, item.getOp() == 1 ? ContextCompat.getColor(mContext, R.color.text_color_FF4D3B) : Color.BLACK);
        // The prefix is chosen by op alone, and pointChange is appended as it is. For example, op
        // 1 with 20 shows "+20", and any other op with 20 shows "-20".
        helper.setText(R.id.tvIntegral, item.getOp() == 1 ? "+" + item.getPointChange() : "-" + item.getPointChange());
    }
}
