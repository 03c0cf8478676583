package com.talveza.artifact.update.utils;

import java.io.Serializable;

/**
 * 更新用的网络请求 (下载安装包), 随 UpdateAppBean 传给更新弹窗
 */
public class UpdateAppHttpUtil implements Serializable {
}
