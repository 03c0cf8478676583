/*
 * Reads the server root address from a system property, falling back to a local default.
 */
package com.talveza.artifact.common;

/**
 * 服务器地址: 取系统属性 talveza.root.url, 默认为本机的服务
 */
public class ServiceConfig {

    public static final String ROOT_URL_KEY = "talveza.root.url";

    public static String getRootUrl() {

        return System.getProperty(ROOT_URL_KEY, "http://127.0.0.1:8088");
    }
}
