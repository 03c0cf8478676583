/*
 * Builds and opens a hybrid envelope. RSA carries the AES key, and AES-CBC carries the message.
 * The fields are joined with '$' in a fixed order, so the decrypting side reads them back by
 * position. Both methods swallow every exception, log it and return "", so callers must treat ""
 * as failure.
 */
package com.garlevel.base.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 报文数字信封: ue1_0_1$RSA(公钥, AES密钥)$向量$随机串$AES/CBC(报文), 各段 Base64
 */
public class CryptoUtil {

    private static final String PREFIX = "ue1_0_1";

    /**
     * 加密报文
     * @param plain 报文
     * @param pubKey 服务端公钥(Base64, X.509)
     * @param aesKey AES密钥(16位)
     * @param iv 向量(16位)
     * @param nonce 随机串(8位)
     */
    public static String encryptEnvelope(String plain, String pubKey, String aesKey, String iv, String nonce) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(pubKey, Base64.NO_WRAP)));
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, key);
            // The same UTF-8 bytes of aesKey are both RSA-encrypted here and used as the AES key
            // below, so they must be 16, 24 or 32 bytes long.
            String encKey = Base64.encodeToString(rsa.doFinal(aesKey.getBytes("UTF-8")), Base64.NO_WRAP);
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The UTF-8 bytes of iv must be exactly 16, or init throws and the method returns "".
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey.getBytes("UTF-8"), "AES"),
                    new IvParameterSpec(iv.getBytes("UTF-8")));
            String encData = Base64.encodeToString(aes.doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
            // iv and nonce are inserted as given, not Base64-encoded. Neither may contain '$', or
            // the positions read by decryptSplitPayload shift.
            return PREFIX + "$" + encKey + "$" + iv + "$" + nonce + "$" + encData;
        } catch (Exception e) {
            LogUtil.loge("CryptoUtil", e.getMessage());
            return "";
        }
    }

    /**
     * 解密报文
     * @param payload ue1_0_1 开头的信封
     * @param priKey 私钥(Base64, PKCS8)
     */
    public static String decryptSplitPayload(String payload, String priKey) {
        try {
            // The positions are fixed: 1 is the wrapped key, 2 the IV, 4 the ciphertext. Fields 0
            // and 3 are not read, and fewer than five parts throws, which gives "".
            String[] parts = payload.split("\\$");
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(priKey, Base64.NO_WRAP)));
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, key);
            byte[] aesKey = rsa.doFinal(Base64.decode(parts[1], Base64.NO_WRAP));
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"),
                    new IvParameterSpec(parts[2].getBytes("UTF-8")));
            return new String(aes.doFinal(Base64.decode(parts[4], Base64.NO_WRAP)), "UTF-8");
        } catch (Exception e) {
            LogUtil.loge("CryptoUtil", e.getMessage());
            return "";
        }
    }
}
