/*
 * Mutable holder for one agreement's title and URL, both null until set; PaymentSession.parse
 * fills one per entry of agreementList.
 */
package com.garlevel.securepay.token.model;

/**
 * 服务协议: 标题与地址
 */
public class Agreement {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
