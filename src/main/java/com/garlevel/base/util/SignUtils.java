/*
 * Signs a request JSON in place. It builds a canonical string from the sorted non-empty fields,
 * signs it with SHA256withRSA and the trader key from ConfigConstants, and stores the result as
 * sign and sign_type. The same object is always returned, whether or not signing succeeded.
 */
package com.garlevel.base.util;

import android.text.TextUtils;
import android.util.Base64;

import com.garlevel.base.ConfigConstants;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 报文签名: 按键名排序的 key=value& 串, 以商户私钥 SHA256withRSA 签名
 */
public class SignUtils {

    public static JSONObject signRequest(JSONObject data) {
        List<String> keys = new ArrayList<String>();
        Iterator<String> it = data.keys();
        while (it.hasNext()) {
            keys.add(it.next());
        }
        // The natural String order is case-sensitive, so upper-case keys sort before lower-case
        // ones.
        Collections.sort(keys);
        StringBuilder content = new StringBuilder();
        for (String key : keys) {
            String value = data.optString(key);
            // Example: {"b":"2","a":"1","c":"","sign":"x"} becomes "a=1&b=2". An existing sign and
            // any empty value are left out.
            if ("sign".equals(key) || TextUtils.isEmpty(value)) {
                continue;
            }
            if (content.length() > 0) {
                content.append('&');
            }
            content.append(key).append('=').append(value);
        }
        String priKey = ConfigConstants.getTraderPriKey();
        // Without a key, the data comes back unsigned and unchanged.
        if (TextUtils.isEmpty(priKey)) {
            LogUtil.loge("SignUtils", "no trader private key");
            return data;
        }
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(priKey, Base64.NO_WRAP)));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(key);
            signature.update(content.toString().getBytes("UTF-8"));
            // sign_type is written only after the content is built, so it is part of the signed
            // text only if data already held it.
            data.put("sign_type", "RSA");
            data.put("sign", Base64.encodeToString(signature.sign(), Base64.NO_WRAP));
        } catch (JSONException e) {
            LogUtil.loge("SignUtils", e.getMessage());
        } catch (Exception e) {
            LogUtil.loge("SignUtils", e.getMessage());
        }
        return data;
    }
}
