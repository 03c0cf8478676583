/*
 * Wraps a single token string that is set at construction and only read afterwards through
 * getToken.
 */
package com.garlevel.securepay.token.model;

/**
 * 支付令牌信息
 */
public class TokenInfo {

    private String token;

    public TokenInfo(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
