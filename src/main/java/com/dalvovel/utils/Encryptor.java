package com.dalvovel.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with the server-given key and init vector (16 characters each). The
 * encrypted text is URL-safe Base64 without padding or line breaks, so it can go into a link as it
 * is. Both methods log a failure and return null.
 */
public class Encryptor {

    private static final int BASE64_FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

    private static Cipher cipher(int mode, String key, String initVector) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(initVector.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, keySpec, ivSpec);
        return cipher;
    }

    public static String encrypt(String key, String initVector, String value) {
        try {
            byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, key, initVector)
                    .doFinal(value.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, BASE64_FLAGS);
        } catch (Exception e) {
            ShowLogToast.ShowLog("encrypt--" + e.getMessage());
            return null;
        }
    }

    public static String decrypt(String key, String initVector, String encrypted) {
        try {
            byte[] original = cipher(Cipher.DECRYPT_MODE, key, initVector)
                    .doFinal(Base64.decode(encrypted, BASE64_FLAGS));
            return new String(original, StandardCharsets.UTF_8);
        } catch (Exception e) {
            ShowLogToast.ShowLog("decrypt--" + e.getMessage());
            return null;
        }
    }
}
