/*
 * Builds the app's dialogs from layouts through createDialog, which applies the CustomDialog style
 * and places the window centered or at the bottom. The two hint dialogs show themselves; every
 * other method returns an unshown dialog that the caller must show. Buttons are wired with
 * dismissListener or clickAndDismiss, which close the dialog before running the caller's listener.
 */
package com.talveza.artifact.common.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.talveza.artifact.GlideApp;
import com.talveza.artifact.R;

/**
 * 弹框
 */
public class DialogManager {

    /**
     * 确定/取消 点击
     */
    public interface IOnClickListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * 确定 点击
     */
    public interface ISureOnClickListener {
        void onConfirm();
    }

    /**
     * 提示框: 确定和取消
     */
    public static void showHintDialog(Context context, String msg, final IOnClickListener listener) {
        // Both buttons dismiss first, then call back; a null listener just closes the dialog.
        final Dialog dialog = createDialog(context, R.layout.dialog_hint, Gravity.CENTER);
        ((TextView) dialog.findViewById(R.id.dialog_msg_tv)).setText(msg);
        dialog.findViewById(R.id.dialog_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        dialog.findViewById(R.id.dialog_sure_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        dialog.show();
    }

    /**
     * 提示框: 只有确定
     */
    public static void showSureHintDialog(Context context, String msg, final ISureOnClickListener listener) {
        final Dialog dialog = createDialog(context, R.layout.dialog_hint, Gravity.CENTER);
        ((TextView) dialog.findViewById(R.id.dialog_msg_tv)).setText(msg);
        // Reuses the two-button hint layout with cancel hidden, so dialog_sure_btn is the only
        // button.
        dialog.findViewById(R.id.dialog_cancel_btn).setVisibility(View.GONE);
        dialog.findViewById(R.id.dialog_sure_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        dialog.show();
    }

    /**
     * 客服电话: 点击呼叫
     */
    public static Dialog getServiceCallDialog(Context context, final View.OnClickListener listener) {
        // The same hint layout again: the message comes from the call_number string and the sure
        // button is relabeled, while the call action itself is left to the listener.
        final Dialog dialog = createDialog(context, R.layout.dialog_hint, Gravity.CENTER);
        ((TextView) dialog.findViewById(R.id.dialog_msg_tv)).setText(context.getString(R.string.call_number));
        ((TextView) dialog.findViewById(R.id.dialog_sure_btn)).setText("呼叫");
        dialog.findViewById(R.id.dialog_cancel_btn).setOnClickListener(dismissListener(dialog));
        // The listener receives the clicked button after the dialog closes.
        dialog.findViewById(R.id.dialog_sure_btn).setOnClickListener(clickAndDismiss(dialog, listener));
        return dialog;
    }

    /**
     * 分享: 微信好友、朋友圈
     */
    public static Dialog getShareDialog(Context context, View.OnClickListener weixin, View.OnClickListener circle) {
        // Share and map choices differ only in labels and listeners, both built by
        // getChooseDialog.
        return getChooseDialog(context, "微信好友", weixin, "朋友圈", circle);
    }

    /**
     * 导航: 高德地图、百度地图
     */
    public static Dialog getAppMapDialog(Context context, View.OnClickListener amap, View.OnClickListener baidu) {
        return getChooseDialog(context, "高德地图", amap, "百度地图", baidu);
    }

    /**
     * 底部两项选择和取消
     */
    private static Dialog getChooseDialog(Context context, String oneText, View.OnClickListener one,
                                          String twoText, View.OnClickListener two) {
        // Bottom gravity makes createDialog stretch the window to full width, as a bottom sheet.
        Dialog dialog = createDialog(context, R.layout.dialog_bottom_choose, Gravity.BOTTOM);
        TextView oneTv = dialog.findViewById(R.id.dialog_one_tv);
        TextView twoTv = dialog.findViewById(R.id.dialog_two_tv);
        oneTv.setText(oneText);
        twoTv.setText(twoText);
        oneTv.setOnClickListener(clickAndDismiss(dialog, one));
        twoTv.setOnClickListener(clickAndDismiss(dialog, two));
        // Cancel only closes; neither option listener runs.
        dialog.findViewById(R.id.dialog_cancel_btn).setOnClickListener(dismissListener(dialog));
        return dialog;
    }

    /**
     * 首页弹窗广告: 点击图片
     */
    public static Dialog getHomePopDialog(Context context, String imgUrl, View.OnClickListener listener) {
        Dialog dialog = createDialog(context, R.layout.dialog_home_pop, Gravity.CENTER);
        ImageView img = dialog.findViewById(R.id.dialog_img);
        // Loaded through GlideApp with the dialog's context; the image fills in asynchronously,
        // possibly after the dialog is shown.
        GlideApp.with(context).load(imgUrl).into(img);
        // Tapping the image closes the dialog and then runs the listener; the close icon only
        // dismisses.
        img.setOnClickListener(clickAndDismiss(dialog, listener));
        dialog.findViewById(R.id.dialog_close_img).setOnClickListener(dismissListener(dialog));
        return dialog;
    }

    /**
     * 加油计划列表(R.id.listView, 关闭 R.id.close_ll)
     */
    public static Dialog getAddOilPlanDialog(Activity activity) {
        // No listeners are attached here, so the caller must find and wire the views itself.
        return createDialog(activity, R.layout.dialog_add_oil_plan, Gravity.BOTTOM);
    }

    /**
     * 商城购买确认: 商品名、数量、单价、合计
     */
    public static Dialog getBuyMallDialog(Context context, String name, String num, String price, String total,
                                          View.OnClickListener listener) {
        // All four values are shown as the caller's strings; no formatting or arithmetic happens
        // here, so total must already be computed.
        Dialog dialog = createDialog(context, R.layout.dialog_buy_mall, Gravity.CENTER);
        ((TextView) dialog.findViewById(R.id.dialog_name_tv)).setText(name);
        ((TextView) dialog.findViewById(R.id.dialog_num_tv)).setText(num);
        ((TextView) dialog.findViewById(R.id.dialog_price_tv)).setText(price);
        ((TextView) dialog.findViewById(R.id.dialog_total_tv)).setText(total);
        dialog.findViewById(R.id.dialog_cancel_btn).setOnClickListener(dismissListener(dialog));
        dialog.findViewById(R.id.dialog_sure_btn).setOnClickListener(clickAndDismiss(dialog, listener));
        return dialog;
    }

    private static Dialog createDialog(Context context, int layoutRes, int gravity) {
        Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(layoutRes);
        Window window = dialog.getWindow();
        // getWindow can be null, in which case the dialog keeps its style's default placement and
        // size.
        if (window != null) {
            window.setGravity(gravity);
            // Only bottom dialogs span the full width; centered ones wrap their content, and
            // height wraps in both cases. For example Gravity.CENTER gives WRAP_CONTENT by
            // WRAP_CONTENT.
            window.setLayout(gravity == Gravity.BOTTOM ? ViewGroup.LayoutParams.MATCH_PARENT
                    : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private static View.OnClickListener dismissListener(final Dialog dialog) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
    }

    private static View.OnClickListener clickAndDismiss(final Dialog dialog, final View.OnClickListener listener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback lets the listener open another dialog or leave
                // the screen without this one still showing; a null listener makes the button a
                // plain close.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        };
    }
}
