/*
 * Renders each mall order row from a MallOrderList item and opens its detail screen on tap.
 * getView reuses a recycled row through the ViewHolder kept in the view's tag, then fills the
 * image, date, status, quantity and price. statusText turns the status codes into a label, and the
 * click listener passes only the order id.
 */
package com.talveza.artifact.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.talveza.artifact.GlideApp;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.ListBaseAdapter;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.mine.model.MallOrderListModel;
import com.talveza.artifact.mine.view.MallActualOrderDetailsActivity;
import com.talveza.artifact.mine.view.MallOrderDetailsActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 商城订单列表: 实物订单(goodsType 为 1)进实物订单详情, 其余进虚拟订单详情
 */
public class MallOrderListAdapter extends ListBaseAdapter<MallOrderListModel.MallOrderList> {

    public MallOrderListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MallOrderListModel.MallOrderList model = getItem(position);
        ViewHolder holder;
        // Only a new row pays for inflation and findViewById; a recycled row gets its holder back
        // from the tag set here.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_order_list_item, null);
            holder = new ViewHolder();
            holder.type_tv = (TextView) convertView.findViewById(R.id.type_tv);
            holder.status_tv = (TextView) convertView.findViewById(R.id.status_tv);
            holder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
            holder.no_tv = (TextView) convertView.findViewById(R.id.no_tv);
            holder.money_tv = (TextView) convertView.findViewById(R.id.money_tv);
            holder.goods_img = (ImageView) convertView.findViewById(R.id.goods_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.no_square_banner);
        // Glide shows the placeholder until the image loads. When it loads into a recycled
        // ImageView, it replaces that view's earlier request.
        GlideApp.with(context).asDrawable().load(model.getImg()).apply(requestOptions).into(holder.goods_img);
        // type_tv receives the creation date, not a type.
        holder.type_tv.setText(model.getCreateDateStr());
        holder.status_tv.setText(statusText(model));
        holder.name_tv.setText(model.getGoodsName());
        holder.no_tv.setText("x" + model.getNum());
        // With money "12.5" and mallPoint 100, the result is the unit_money text, 12.5, "+", 100
        // and the integral text. With money "0" and 50 points, it is just 50 and the integral
        // text, with no "+". With neither, the field is left empty. A money string that is not a
        // number makes parseDouble throw.
        StringBuilder money = new StringBuilder();
        if (model.getMoney() != null && Double.parseDouble(model.getMoney()) > 0) {
            money.append(context.getString(R.string.unit_money)).append(model.getMoney());
        }
        if (model.getMallPoint() > 0) {
            money.append(money.length() > 0 ? "+" : "").append(model.getMallPoint()).append(context.getString(R.string.integral));
        }
        holder.money_tv.setText(money);

        // The listener is set on every bind, so a recycled row opens the order it shows now, not
        // the one it first displayed.
        convertView.setOnClickListener(v -> {
            Map<String, Object> param = new HashMap<>();
            param.put("id", model.getId());
            if ("1".equals(model.getGoodsType())) {
                UIManager.switcher(context, param, MallActualOrderDetailsActivity.class);
            } else {
                UIManager.switcher(context, param, MallOrderDetailsActivity.class);
            }
        });
        return convertView;
    }

    /**
     * 订单状态, 与订单详情一致: 0 待支付, 1 支付中, 2 已支付(再看发货状态), 3 订单超时, 4 已失效
     */
    private String statusText(MallOrderListModel.MallOrderList model) {
        // A null or unknown status falls through to the last label. For status "2", any sendStatus
        // other than "1" or "2", including null, gives the awaiting-shipment label.
        if ("0".equals(model.getStatus())) {
            return "待支付";
        } else if ("1".equals(model.getStatus())) {
            return "支付中";
        } else if ("2".equals(model.getStatus())) {
            if ("1".equals(model.getSendStatus())) {
                return "已发货";
            } else if ("2".equals(model.getSendStatus())) {
                return "已完成";
            }
            return "待发货";
        } else if ("3".equals(model.getStatus())) {
            return "订单超时";
        }
        return "已失效";
    }

    class ViewHolder {
        TextView type_tv, status_tv, name_tv, no_tv, money_tv;
        ImageView goods_img;
    }
}
