/*
 * Sends a JSON request to a server path and returns the reply parsed as JSON. send adds an
 * api_version field and signs the data; for every path except the two bill-creation paths it also
 * wraps the signed text in an encrypted envelope built with an embedded public key. buildUrl turns
 * the path into a full address from the configured gateway or server URLs, and postJson does the
 * POST through HttpConnector. Network failures, a status other than 200 or an empty body become a
 * reply with the CODE1007 return code and message. When the reply code is 4444 or 444444, send
 * encrypts again with the key the server returned and posts again, at most three more times.
 */
package com.garlevel.base.http;

import android.text.TextUtils;

import com.garlevel.base.ConfigConstants;
import com.garlevel.base.Constants;
import com.garlevel.base.GlobalInfo;
import com.garlevel.base.model.ReturnInfo;
import com.garlevel.base.util.BaseUtil;
import com.garlevel.base.util.CryptoUtil;
import com.garlevel.base.util.LogUtil;
import com.garlevel.base.util.SignUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description http请求
 */
public class SignedRequest {

    /**
     * Posts jsonString as UTF-8 and parses the reply. With isLocalCrypt set, a reply starting with
     * "ue1_0_1" is first decrypted with the trader private key.
     */
    private static JSONObject postJson(String url, String jsonString, boolean isLocalCrypt) {
        String result = null;
        HttpURLConnection connection = HttpConnector.open(url);
        if (connection == null) {
            // When no connection could be created, nothing is sent; the CODE1007 reply is built as
            // single-quoted JSON, which the org.json parser accepts.
            return parseResponse("{'ret_code':'" + ReturnInfo.CODE1007.retCode + "','ret_msg':'" + ReturnInfo.CODE1007.retMsg + "'}");
        }
        try {
            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            connection.setDoOutput(true);
            // Chunked streaming in 2048-byte chunks sends the body without a Content-Length
            // header.
            connection.setChunkedStreamingMode(2048);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("connection", "close");
            // write request data
            OutputStream os = connection.getOutputStream();
            os.write(jsonString.getBytes("UTF-8"));
            os.flush();
            os.close();
            int code = connection.getResponseCode();
            // read response data
            if(code == 200){
                InputStream is = connection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is,"utf-8"));
                StringBuffer buffer = new StringBuffer();
                String line = "";
                // readLine drops the line breaks, so a reply spread over several lines is joined
                // with no separators.
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }
                is.close();
                reader.close();
                result = buffer.toString();
                LogUtil.logd("HttpRequest", "完成交易[]返回报文:" + result);
            }else{
                result = "{'ret_code':'" + ReturnInfo.CODE1007.retCode + "','ret_msg':'" + ReturnInfo.CODE1007.retMsg + code + "'}";
                LogUtil.logd("HttpRequest", "服务器返回码：" + connection.getResponseCode());
            }
        } catch (MalformedURLException e) {
            LogUtil.loge("HttpRequest", e.getMessage());
            result = "{'ret_code':'" + ReturnInfo.CODE1007.retCode + "','ret_msg':'" + ReturnInfo.CODE1007.retMsg + "'}";
        } catch (SocketTimeoutException e) {
            LogUtil.loge("HttpRequest", e.getMessage());
            result = "{'ret_code':'" + ReturnInfo.CODE1007.retCode + "','ret_msg':'" + ReturnInfo.CODE1007.retMsg + "'}";
        } catch (IOException e) {
            LogUtil.loge("HttpRequest", e.getMessage());
            result = "{'ret_code':'" + ReturnInfo.CODE1007.retCode + "','ret_msg':'" + ReturnInfo.CODE1007.retMsg + "'}";
        } finally {
            // The connection is disconnected after both success and failure.
            connection.disconnect();
        }
        // A 200 reply with an empty body is also turned into the CODE1007 reply.
        if (TextUtils.isEmpty(result)) {
            result = "{'ret_code':'"+ ReturnInfo.CODE1007.retCode +"','ret_msg':'" + ReturnInfo.CODE1007.retMsg + "'}";
        }
        // The error replies built in this method do not start with "ue1_0_1", so they are never
        // passed to decryption.
        if (isLocalCrypt && result.startsWith("ue1_0_1")) {
            result = CryptoUtil.decryptSplitPayload(result, ConfigConstants.getTraderPriKey());
        }
        return parseResponse(result);
    }

    /**
     * 发送报文，返回码 4444、444444 时外层重发3次
     * @param data 发送报文
     * @param path 请求地址
     * @return 返回信息
     */
    public static JSONObject send(JSONObject data, String path, String type, boolean isCrypt) {
        // A null request returns null rather than an error reply, so callers must check for null.
        if (data == null) return null;
        String originSignJson;
        String transcode = data.optString("transcode", "");
        try {
            // The field is added to the caller's own object before signing, so the signature
            // covers it.
            data.put("api_version", "1.0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.logd("HttpRequest", "发起交易["+ transcode +"]加密前报文:" + data.toString());
        JSONObject signJson = SignUtils.signRequest(data);
        // signJson is kept unchanged so that retries can encrypt the same signed content again.
        originSignJson = signJson.toString();
        // 建款路径不加密
        if (!isCreateBillPath(path)) {
            // 加密信息
            String randomNumStr;
            // Each envelope is built with three freshly generated random strings of 16, 16 and 8
            // characters.
            randomNumStr = BaseUtil.getRandomString(16);
            // The first attempt always uses this embedded key and labels it ver_pub_key "0.0.1";
            // retries use the key returned in the reply instead.
            String customPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA4B4/Ux+0er5euGtRvcDo5mnCXy/7YwamF0dXODr0l0SpMEY7WdUxXhfayJt1pLY/qQbTZm+Lhh7SI72rm6YbEvXx8sCYzFs7Sf+rCvow9hgCPTdW2sSisi2ummW/cpVBAxCGx/St21GkMnEf87A5OUTFnX4w5wRWRio7XMh/pKpLbBCe7fFMl0MZjYD611rnYlbUPQ/cNQHRUYJrG/OjPlyb4WNT0NgZtE80o+vMKut3eEwoY0gk/qkNGRT4kNBCVEhn/XbIQ38g7ew7FHPawT320oOT9AvpiycgIUEQ+eFZ+RMPIZE8l0wiMYcmhgALDUdByuOrBh42tQTKA416EwIDAQAB";
            String busiChunk = CryptoUtil.encryptEnvelope(originSignJson, customPublicKey, randomNumStr, BaseUtil.getRandomString(16), BaseUtil.getRandomString(8));
            JSONObject busiJson = new JSONObject();
            try {
                busiJson.put("ver_sdk", "3.2.2");
                busiJson.put("ver_pub_key", "0.0.1");
                busiJson.put("algorithm", "SHA256");
                busiJson.put("busi_encryption_area", busiChunk);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The outgoing body becomes a wrapper holding the SDK version, key version, algorithm
            // name and the envelope, in place of the signed JSON.
            originSignJson = busiJson.toString();
        }
        LogUtil.logd("HttpRequest", "发起交易["+ transcode +"]请求报文:" + originSignJson);

        String url = buildUrl(path);
        LogUtil.logd("HttpRequest", "请求URL [" + url + "]");
        JSONObject resultJson = postJson(url, originSignJson, isCrypt);

        String retCode = resultJson.optString("ret_code");
        // count caps the retries at three, so a request is posted at most four times.
        int count = 3;
        // 禁止快捷业务重发
        while (!isCreateBillPath(path) && isRetryCode(retCode) && count > 0) {
            // A retry reply is expected to carry pub_key and ver_pub_key; the new envelope is
            // encrypted with pub_key and its wrapper reports ver_pub_key.
            String customPublicKey = resultJson.optString("pub_key");
            String publicKey = resultJson.optString("ver_pub_key");
            if (publicKey != null) {
                try {
                    LogUtil.logd("HttpRequest", "重新发起交易[]" + publicKey);
                    JSONObject reRequest = new JSONObject();
                    reRequest.put("pub_key", customPublicKey);
                    reRequest.put("ver_pub_key", publicKey);
                    // 使用服务端返回的公钥重新加密
                    String chunk = signJson.toString();
                    String randomNumStr;
                    randomNumStr = BaseUtil.getRandomString(16);
                    String busiChunk = CryptoUtil.encryptEnvelope(chunk, customPublicKey, randomNumStr, BaseUtil.getRandomString(16), BaseUtil.getRandomString(8));
                    JSONObject busiJson = new JSONObject();
                    try {
                        busiJson.put("ver_sdk", "3.2.2");
                        busiJson.put("ver_pub_key", publicKey);
                        busiJson.put("algorithm", "SHA256");
                        busiJson.put("busi_encryption_area", busiChunk);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String originSignJson2 = busiJson.toString();
                    LogUtil.logd("HttpRequest", "发起交易["+ transcode +"]请求报文:" + originSignJson2);
                    LogUtil.logd("HttpRequest", "请求URL [" + url + "]");
                    resultJson = postJson(url, originSignJson2, isCrypt);
                    retCode = resultJson.optString("ret_code");
                    count--;
                } catch (JSONException e) {
                    LogUtil.loge("HttpRequest", e.getMessage());
                    try {
                        // A JSON error while building a retry returns a CODE1007 reply at once,
                        // ending the retries.
                        return new JSONObject("{'ret_code':'" + ReturnInfo.CODE1007.retCode + "','ret_msg':'" + ReturnInfo.CODE1007.retMsg + "'}");
                    } catch (JSONException e1) {
                        LogUtil.loge("HttpRequest", e1.getMessage());
                    }
                }
            }
        }
        return resultJson;
    }

    /**
     * Only the exact strings "444444" and "4444" count as retry codes; a null code does not.
     */
    private static boolean isRetryCode(String code) {
        if (code == null) return false;
        return "444444".equals(code) || "4444".equals(code);
    }

    /**
     * 生成完整URL
     * @param path 路径
     * @return 完整URL
     */
    private static String buildUrl(String path) {
        String url;
        String domainAndParam;
        if (GlobalInfo.getType() == 1) {
            boolean isSdkSign = (GlobalInfo.getSdkType() == 1);
            if (isSdkSign) {
                if (isCreateBillPath(path)) {
                    url = "";
                } else {
                    domainAndParam = ConfigConstants.getGatewayUrl();
                    domainAndParam = domainAndParam.substring(domainAndParam.indexOf("://") + 3, domainAndParam.indexOf("?token="));
                    // A slash is added only when the gateway part lacks one, so the path is joined
                    // with exactly one "/".
                    if (!domainAndParam.endsWith("/")) {
                        url = "https://" + domainAndParam + "/" + path;
                    } else {
                        url = "https://" + domainAndParam + path;
                    }
                }
            } else {
                // For type 1 without SDK signing, URL_TYPE 10 selects the repay server; every
                // other value uses the plain server URL.
                url = ConfigConstants.getFourServerUrl() + path;
                if (Constants.URL_TYPE == 9) {
                    url = ConfigConstants.getFourServerUrl() + path;
                } else if (Constants.URL_TYPE == 10) {
                    url = ConfigConstants.getFourRepayServerUrl() + path;
                }
            }
        } else {
            domainAndParam = ConfigConstants.getGatewayUrl();
            int schemeEnd = domainAndParam.indexOf("://");
            String scheme = (schemeEnd > 0 && "https".equalsIgnoreCase(domainAndParam.substring(0, schemeEnd))) ? "https://" : "http://";
            domainAndParam = domainAndParam.substring(domainAndParam.indexOf("://") + 3, domainAndParam.indexOf("?token="));
            if (!domainAndParam.endsWith("/")) {
                url = scheme + domainAndParam + "/" + path;
            } else {
                url = scheme + domainAndParam + path;
            }
        }
        return url;
    }

    /**
     * 是否建款路径
     * @param path 路径
     * @return 是否建款路径
     */
    private static boolean isCreateBillPath(String path) {
        // Matching is exact and case-sensitive; these two paths skip encryption and are never
        // retried.
        return "paycreatebill".equals(path) || "signcreatebill.htm".equals(path);
    }

    /**
     * 响应结构转换
     * @param result 响应结构字符串
     * @return 响应结构
     */
    private static JSONObject parseResponse(String result) {
        // Null or empty text returns null, while unparseable text returns the CODE1007 reply.
        if (!TextUtils.isEmpty(result)) {
            try {
                return new JSONObject(result);
            } catch (JSONException e) {
                LogUtil.loge("HttpRequest", e.getMessage());
                try {
                    return new JSONObject("{'ret_code':'" + ReturnInfo.CODE1007.retCode + "','ret_msg':'" + ReturnInfo.CODE1007.retMsg + "'}");
                } catch (JSONException e1) {
                    LogUtil.loge("HttpRequest", e1.getMessage());
                }
            }
        }
        return null;
    }
}
