/*
 * Carries the result of a feedback image upload as a single url string, which is null until set.
 */
package com.talveza.artifact.mine.model;

import com.talveza.artifact.common.base.BaseModel;

/**
 * 意见反馈上传图片
 */
public class SuggestModel extends BaseModel {

    private String url;//上传后的图片地址

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
