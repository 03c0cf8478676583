/*
 * Prepares update data and opens the update dialog, unless an update is already running or a
 * dialog is already showing. It picks a download folder, adds that folder and an HTTP helper to
 * the bean, and passes the bean to the dialog as a Serializable in a Bundle.
 */
package com.talveza.artifact.update;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.update.dialog.UpdateDialogFragment;
import com.talveza.artifact.update.model.UpdateAppBean;
import com.talveza.artifact.update.utils.UpdateAppHttpUtil;

import java.util.Objects;

/**
 * App 升级管理类
 */
public class UpdateAppManager {

    /**
     * 升级弹窗数据的传递键
     */
    public static final String INTENT_KEY = "update_dialog_values";

    /**
     * 创建DialogFragment，显示升级弹窗
     *
     * @param activity 上下文对象
     */
    public void showDialogFragment(final Activity activity, UpdateAppBean updateAppBean) {
        // Both flags must be false to continue; if either one is set, the user only sees a toast.
        if (!UrlConfig.isRunning && !UrlConfig.isShow) {

            String targetPath = "";
            // When external storage is mounted or cannot be removed, the app's external cache is
            // used first; otherwise internal cache is used.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                    || !Environment.isExternalStorageRemovable()) {
                try {
                    // If getExternalCacheDir returns null, requireNonNull throws, the catch leaves
                    // targetPath empty, and the public Downloads folder is used instead.
                    targetPath = Objects.requireNonNull(activity.getExternalCacheDir()).getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(targetPath)) {
                    targetPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                }
            } else {
                targetPath = activity.getCacheDir().getAbsolutePath();
            }
            updateAppBean.setTargetPath(targetPath);
            updateAppBean.setHttpManager(new UpdateAppHttpUtil());
            updateAppBean.dismissNotificationProgress(false);
            // The dialog needs the support FragmentManager, so it is shown only for a
            // FragmentActivity that is not finishing.
            if (activity != null && !activity.isFinishing() && activity instanceof FragmentActivity) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(INTENT_KEY, updateAppBean);
                UpdateDialogFragment dialog = UpdateDialogFragment.newInstance(bundle);
                dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "dialog");
            }
        } else {
            Toast.makeText(activity, "App正在更新中", Toast.LENGTH_SHORT).show();
        }
    }
}
