/*
 * A customer-service screen with three clickable rows. The call row asks for CALL_PHONE through
 * RxPermissions; once granted, a confirm dialog places a call to the number in
 * R.string.call_number. The email and WeChat rows copy their string resources to the clipboard and
 * show a toast. rxPermissions is created in initView and used by the click handler, so clicks
 * depend on initView having run first.
 */
package com.talveza.artifact.mine.view;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseActivity;
import com.talveza.artifact.common.manager.DialogManager;
import com.talveza.artifact.common.manager.ToastManager;

import io.reactivex.functions.Consumer;

public class ServiceCenterActivity extends BaseActivity {

    /**
     * Bound to this activity in initView, and used only for the call row.
     */
    private RxPermissions rxPermissions;

    @Override
    protected void initView() {
        super.initView();
        titleManager.setTitleTxt("客服中心");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);

        rxPermissions = new RxPermissions(this);
    }

    @OnClick({R.id.call_ll, R.id.email_ll, R.id.wx_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.call_ll:
                // requestEach emits one Permission per requested name, so this consumer runs once,
                // for CALL_PHONE.
                rxPermissions.requestEach(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted){
                            DialogManager.getServiceCallDialog(context, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent dialIntent = new Intent();
                                    // ACTION_CALL places the call without the dialer's
                                    // confirmation. That is why CALL_PHONE is requested first, and
                                    // why the dialog is the only confirmation step.
                                    dialIntent.setAction(Intent.ACTION_CALL);
                                    // Dashes are removed before building the URI, e.g. "12-34"
                                    // becomes "tel:1234".
                                    dialIntent.setData(Uri.parse("tel:"+getString(R.string.call_number).replace("-","")));
                                    startActivity(dialIntent);
                                }
                            }).show();
                        }else if (permission.shouldShowRequestPermissionRationale) {
                            DialogManager.showSureHintDialog(context,"您拒接访问电话权限，同意后方可联系客服",null);
                        }else {
                            DialogManager.showSureHintDialog(context,"您拒接访问电话权限，请在设置-应用-"+getString(R.string.app_name)+"-权限中打开电话权限",null);
                        }
                    }
                });
                break;
            case R.id.email_ll:
                copyToClipboard(context,getString(R.string.call_email));
                ToastManager.showToast(context,"邮箱复制成功");
                break;
            case R.id.wx_ll:
                copyToClipboard(context,getString(R.string.call_wx));
                ToastManager.showToast(context,"微信号复制成功");
                break;
        }
    }

    private void copyToClipboard(Context context, String str) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has a null label; setting it replaces whatever was on the clipboard.
        ClipData clip = ClipData.newPlainText(null, str);
        clipboard.setPrimaryClip(clip);
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_service_center;
    }
}
