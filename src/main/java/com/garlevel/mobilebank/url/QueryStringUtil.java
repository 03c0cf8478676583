/*
 * Converts between a flat JSON object and an a=b&c=d query string. buildQuery appends each key and
 * its optionally URL-encoded value to a base URL. parseQuery splits a query back into a JSONObject
 * of string values, with no decoding.
 */
package com.garlevel.mobilebank.url;

import androidx.annotation.NonNull;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QueryString转换工具
 */
public class QueryStringUtil {

    /**
     * JSONObject 拼装成 QueryString
     * url 不可为null,json可为null,encoding为null时不编码
     */
    @NonNull
    public static String buildQuery(@NonNull String url, @NonNull JSONObject json, String encoding) {
        // Number of trailing characters to cut at the end: 1 when json is present, to drop the
        // last "&" or a lone "?". For example, "a" with {"k":"v"} becomes "a?k=v&" and then
        // "a?k=v", while "a" with {} becomes "a?" and then "a".
        int separate = 0;
        if (json != null) {
            separate = 1;
            if (url.length() > 0) {
                // An empty url gets no "?", so the result is a bare query such as "k=v".
                url += "?";
            }
            String strKey;
            String strValue;
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                strKey = it.next();
                strValue = json.optString(strKey, "");
                // Only values are encoded, never keys. An unsupported encoding name leaves that
                // value raw.
                if (encoding != null) {
                    try {
                        strValue = URLEncoder.encode(strValue, encoding);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                url += strKey + "=" + strValue + "&";
            }
        }
        return url.substring(0, url.length() - separate);
    }

    /**
     * QueryString 转化为 JSONObject
     * queryString 不可为null
     */
    @NonNull
    public static JSONObject parseQuery(String queryString) {
        String[] strs = queryString.split("&");
        JSONObject json = new JSONObject();
        for (String string : strs) {
            // A limit of 2 keeps later "=" in the value, so "a=b=c" gives key "a" and value "b=c".
            // Pieces with no "=" are skipped, and a repeated key keeps its last value.
            String[] arr = string.split("=", 2);
            if (arr.length == 2) {
                String key = arr[0];
                String value = arr[1];
                try {
                    json.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return json;
    }
}
