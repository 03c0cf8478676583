/*
 * A BaseModel that carries a single url string, null until set; nothing here checks its format.
 */
package com.talveza.artifact.home.model;

import com.talveza.artifact.common.base.BaseModel;

/**
 * 快捷支付: 支付网关地址
 */
public class GarleVelPayModel extends BaseModel {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
