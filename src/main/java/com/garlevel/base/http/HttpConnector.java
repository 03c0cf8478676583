/*
 * Opens a URL connection for an address, taking a TLS connection with a pinned socket factory when
 * the address begins with "https" and a plain connection otherwise. Both paths set 30-second
 * connect and read timeouts, log any error and return null when the connection could not be
 * created. The connection is kept in a static field of its kind that each call first resets, and
 * open is synchronized on the class so calls take turns writing those fields.
 */
package com.garlevel.base.http;

import com.garlevel.base.util.LogUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * @Description http请求链接，分为http、https
 */
public class HttpConnector {
    private static HttpURLConnection plainConnection;
    private static HttpsURLConnection secureConnection;

    /**
     * The prefix test is case-sensitive and is not anchored to "://", so any string starting with
     * "https" takes the secure branch.
     */
    public synchronized static HttpURLConnection open(String url) {
        if (url.startsWith("https")){
            return openSecure(url);
        } else {
            return openPlain(url);
        }
    }

    private static HttpURLConnection openPlain(String url) {
        plainConnection = null;
        try {
            URL url1 = new URL(url);
            plainConnection = (HttpURLConnection) url1.openConnection();
            plainConnection.setConnectTimeout(30000);
            plainConnection.setReadTimeout(30000);
        } catch (MalformedURLException e) {
            LogUtil.loge("HttpRequest", e.getMessage());
        } catch (IOException e) {
            LogUtil.loge("HttpRequest", e.getMessage());
        }

        return plainConnection;
    }

    private static HttpsURLConnection openSecure(String url) {
        secureConnection = null;
        try {
            extractHost(url);
            PinnedSocketFactory pinnedSocketFactory = new PinnedSocketFactory();
            URL secureUrl = new URL(url);
            secureConnection = (HttpsURLConnection) secureUrl.openConnection();
            // The factory is set before anything connects, so it governs this connection's TLS
            // handshake.
            secureConnection.setSSLSocketFactory(pinnedSocketFactory);
            secureConnection.setConnectTimeout(30000);
            secureConnection.setReadTimeout(30000);
        } catch (Exception e) {
            LogUtil.loge("HttpRequest", e.getMessage());
        }

        return secureConnection;
    }

    private static String extractHost(String url) {
        String host = url;

        try {
            host = (new URL(url)).getHost();
        } catch (MalformedURLException e) {
            LogUtil.loge("HttpRequest", e.getMessage());
        }

        return host;
    }
}
