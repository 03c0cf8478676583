/*
 * Immutable holder for the gateway token taken from the init response.
 */
package com.garlevel.mobilebank.config;

/**
 * 网关支付的token信息.
 * 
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
