/*
 * Renders a list of recharge orders and sends a tapped row to the right screen. getView maps the
 * goods type to one of two labels. It maps the order status, refined by the fuel status for paid
 * orders, to a status text and colour. It builds the amount text with a styled currency sign from
 * one shared TextStyle. A tap on an order awaiting payment opens the checkout screen and a tap on
 * any other opens the order details; both get the order number under the key orderNo. Row views
 * are cached on the row tag, and every text view is written on each bind so recycled rows show
 * current data.
 */
package com.talveza.artifact.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.RequestOptions;
import com.talveza.artifact.GlideApp;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.ListBaseAdapter;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.common.utils.TextStyleUtils;
import com.talveza.artifact.home.view.RechargeCheckStandActivity;
import com.talveza.artifact.mine.model.OrderListModel;
import com.talveza.artifact.mine.view.OrderDetailsActivity;

import java.util.HashMap;
import java.util.Map;

public class OrderListAdapter extends ListBaseAdapter<OrderListModel.OrderList> {

    /**
     * One span style, black at size 10, shared by every row for the currency sign.
     */
    private TextStyleUtils.TextStyle ts;

    public OrderListAdapter(Context context) {
        super(context);
        // Built once here because it needs the context's colour, not per row.
        ts = new TextStyleUtils.TextStyle(ContextCompat.getColor(context, R.color.text_color_black), 10);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final OrderListModel.OrderList model = getItem(position);
        OrderListAdapter.ViewHolder holder = null;
        if (convertView == null) {
            convertView  = LayoutInflater.from(context).inflate(R.layout.activity_order_list_item, null);
            holder = new OrderListAdapter.ViewHolder();
            holder.type_tv = (TextView) convertView.findViewById(R.id.type_tv);
            holder.status_tv = (TextView) convertView.findViewById(R.id.status_tv);
            holder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
            holder.no_tv = (TextView) convertView.findViewById(R.id.no_tv);
            holder.money_tv = (TextView) convertView.findViewById(R.id.money_tv);
            holder.goods_img = (ImageView) convertView.findViewById(R.id.goods_img);
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.ivIcon);
            holder.llTextInfo = (LinearLayout) convertView.findViewById(R.id.llTextInfo);

            convertView.setTag(holder);
        } else {
            holder = (OrderListAdapter.ViewHolder) convertView.getTag();
        }

        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.no_square_banner);
        GlideApp.with(context).asDrawable().load(model.getGoodsImg()).apply(requestOptions).into(holder.goods_img);
        holder.ivIcon.setImageResource(R.mipmap.oil_order_icon);
        holder.goods_img.setVisibility(View.GONE);

        // GoodsType "0" shows 套餐充值 (package recharge); null or any other value shows 即时充值 (instant
        // recharge).
        if (model.getGoodsType() !=null &&model.getGoodsType().equals("0")){
            holder.type_tv.setText("套餐充值");
        }else {
            holder.type_tv.setText("即时充值");
        }

        // OrderStatus codes: "0" awaiting payment, "1" paying, "2" paid, "3" timed out, "4"
        // expired, "5" paused, "6" refunded. Every branch sets both text and colour, so a recycled
        // row never keeps an earlier status or colour.
        if (model.getOrderStatus() !=null&&model.getOrderStatus().equals("0")){
            holder.status_tv.setText("待支付");
            holder.status_tv.setTextColor(ContextCompat.getColor(context,R.color.home_check));
        }  else if (model.getOrderStatus() !=null&&model.getOrderStatus().equals("1")){
            holder.status_tv.setText("支付中");
            holder.status_tv.setTextColor(ContextCompat.getColor(context,R.color.text_color_black));
        }  else if (model.getOrderStatus() !=null&&model.getOrderStatus().equals("2")) {
            holder.status_tv.setText("已支付");
            holder.status_tv.setTextColor(ContextCompat.getColor(context,R.color.green));
            // A paid order is refined by OilStatus: "1" shows 已完成 (done) for either goods type.
            // Otherwise a package order shows 加油计划执行中 (fuel plan running) and any other order
            // shows 待加油 (awaiting fuel). For example, status "2", goods type "1" and oil status
            // "0" give 待加油 in green.
            if (model.getGoodsType() !=null &&model.getGoodsType().equals("0")) {
                if (model.getOilStatus()!=null&&model.getOilStatus().equals("1")){ //0 未完成 1 已完成
                    holder.status_tv.setText("已完成");
                    holder.status_tv.setTextColor(ContextCompat.getColor(context, R.color.green));
                }else {
                    holder.status_tv.setText("加油计划执行中");
                    holder.status_tv.setTextColor(ContextCompat.getColor(context, R.color.green));
                }
            } else {
                if (model.getOilStatus() != null && model.getOilStatus().equals("1")) {
                    holder.status_tv.setText("已完成");
                    holder.status_tv.setTextColor(ContextCompat.getColor(context, R.color.green));
                } else {
                    holder.status_tv.setText("待加油");
                    holder.status_tv.setTextColor(ContextCompat.getColor(context, R.color.green));
                }
            }
        }  else if (model.getOrderStatus() !=null&&model.getOrderStatus().equals("3")) {
            holder.status_tv.setText("订单超时");
            holder.status_tv.setTextColor(ContextCompat.getColor(context,R.color.text_color_gray));
        }  else if (model.getOrderStatus() !=null&&model.getOrderStatus().equals("4")) {
            holder.status_tv.setText("已失效");
            holder.status_tv.setTextColor(ContextCompat.getColor(context,R.color.text_color_gray));
        }   else if (model.getOrderStatus() !=null&&model.getOrderStatus().equals("5")) {
            holder.status_tv.setText("已暂停");
            holder.status_tv.setTextColor(ContextCompat.getColor(context,R.color.text_color_gray));
        }   else if (model.getOrderStatus() !=null&&model.getOrderStatus().equals("6")) {
            holder.status_tv.setText("已退款");
            holder.status_tv.setTextColor(ContextCompat.getColor(context,R.color.text_color_gray));
        }  else {
            holder.status_tv.setText("--");
            holder.status_tv.setTextColor(ContextCompat.getColor(context,R.color.text_color_gray));
        }

        // A null name or card number becomes empty text so a recycled row does not keep the old
        // value. A present card number is spaced by StringUtils.setFileAddSpace.
        if(model.getGoodsName() !=null)
            holder.name_tv.setText(model.getGoodsName());
        else
            holder.name_tv.setText("");
        if (model.getCardNo() !=null)
            holder.no_tv.setText(StringUtils.setFileAddSpace(model.getCardNo()));
        else
            holder.no_tv.setText("");
        // clear() starts each build on the shared ts instance. The text is the ￥ sign in ts's
        // colour and size, followed by the amount formatted by StringUtils.formatDouble and
        // appended with span().
        holder.money_tv.setText(ts.clear().spanColorAndSize("￥").span(StringUtils.formatDouble(model.getAmt())).getText());

        // "0".equals keeps a null status out of the checkout branch, so such a row opens the
        // details screen. Both targets receive a map holding only orderNo.
        convertView.setOnClickListener(v -> {
            if ("0".equals(model.getOrderStatus())){
                Map<String,Object> param = new HashMap<>();
                param.put("orderNo",model.getOrderNo());
                UIManager.switcher(context,param,RechargeCheckStandActivity.class);
            }else {
                Map<String,Object> param = new HashMap<>();
                param.put("orderNo",model.getOrderNo());
                UIManager.switcher(context,param,OrderDetailsActivity.class);
            }
        });
        return convertView;
    }

    /**
     * Views looked up once at inflation and read back from the row tag on reuse.
     */
    class ViewHolder {
        TextView type_tv,status_tv,name_tv,no_tv, money_tv;
        ImageView goods_img,ivIcon;
        LinearLayout llTextInfo;
    }

}
