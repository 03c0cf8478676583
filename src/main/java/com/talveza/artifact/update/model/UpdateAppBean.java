package com.talveza.artifact.update.model;

import com.talveza.artifact.update.utils.UpdateAppHttpUtil;

import java.io.Serializable;

/**
 * 新版本信息, 交给更新弹窗
 */
public class UpdateAppBean implements Serializable {

    private String newApkUrl;//安装包地址
    private String newVersion;
    private String newContent;//更新说明
    private boolean hideDialog;
    private boolean constraint;//强制更新
    private String targetPath;//下载目录
    private UpdateAppHttpUtil httpManager;
    private boolean dismissNotificationProgress;

    public String getNewApkUrl() {
        return newApkUrl;
    }

    public UpdateAppBean setNewApkUrl(String newApkUrl) {
        this.newApkUrl = newApkUrl;
        return this;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public UpdateAppBean setNewVersion(String newVersion) {
        this.newVersion = newVersion;
        return this;
    }

    public String getNewContent() {
        return newContent;
    }

    public UpdateAppBean setNewContent(String newContent) {
        this.newContent = newContent;
        return this;
    }

    public boolean isHideDialog() {
        return hideDialog;
    }

    public UpdateAppBean setHideDialog(boolean hideDialog) {
        this.hideDialog = hideDialog;
        return this;
    }

    public boolean isConstraint() {
        return constraint;
    }

    public UpdateAppBean setConstraint(boolean constraint) {
        this.constraint = constraint;
        return this;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public UpdateAppBean setTargetPath(String targetPath) {
        this.targetPath = targetPath;
        return this;
    }

    public UpdateAppHttpUtil getHttpManager() {
        return httpManager;
    }

    public UpdateAppBean setHttpManager(UpdateAppHttpUtil httpManager) {
        this.httpManager = httpManager;
        return this;
    }

    public boolean isDismissNotificationProgress() {
        return dismissNotificationProgress;
    }

    public UpdateAppBean dismissNotificationProgress(boolean dismissNotificationProgress) {
        this.dismissNotificationProgress = dismissNotificationProgress;
        return this;
    }
}
