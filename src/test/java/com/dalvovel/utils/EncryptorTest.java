/*
 * Checks Encryptor's AES share ids: a round trip through encrypt and decrypt, that the id uses
 * only URL-safe Base64 characters, that the JDK's AES/CBC/PKCS5Padding cipher with a URL-safe
 * Base64 decoder reads it back, and that failures give null. KEY and IV are 16 ASCII characters
 * each, so 16 bytes in UTF-8: an AES-128 key and one block of IV.
 */
package com.dalvovel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class EncryptorTest {

    private static final String KEY = "k3y0f16chars!abc";
    private static final String IV = "v3ct0r16chars#xy";
    private static final String SHARE = "cId=1207&&&id=88&&&typ=4";

    @Test
    public void sharedLinkIdIsUrlSafeAndDecryptsBack() {
        String sId = Encryptor.encrypt(KEY, IV, SHARE);

        // No '+', '/' or '=' can appear, so the id needs no escaping in a link.
        assertTrue(sId, sId.matches("[A-Za-z0-9_-]+"));
        assertEquals(SHARE, Encryptor.decrypt(KEY, IV, sId));
    }

    @Test
    public void serverSideDecryptsWhatTheAppEncrypts() throws Exception {
        String sId = Encryptor.encrypt(KEY, IV, SHARE);

        // Decrypts without Encryptor, with the same key, IV, mode and padding that another side
        // would need.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        byte[] plain = cipher.doFinal(Base64.getUrlDecoder().decode(sId));
        assertEquals(SHARE, new String(plain, StandardCharsets.UTF_8));
    }

    @Test
    public void failuresGiveNullInsteadOfThrowing() {
        assertNull(Encryptor.encrypt("", IV, SHARE));
        // Text that does not decode to a valid ciphertext also gives null.
        assertNull(Encryptor.decrypt(KEY, IV, "not-a-real-share-id"));
    }
}
