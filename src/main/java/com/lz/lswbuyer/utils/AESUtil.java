/*
 * Encrypts and decrypts text with AES; encrypt returns Base64 without line breaks, and decrypt
 * expects the same form. Both directions build the key the same way in keyOf, so a value decrypts
 * only with the same key string. Any failure returns null instead of throwing.
 */
package com.lz.lswbuyer.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES text encryption for stored values. The key string is hashed to 16 bytes, so keys of any length work.
 */
public final class AESUtil {

    private AESUtil() {
    }

    private static SecretKeySpec keyOf(String key) throws Exception {
        // The MD5 digest of the UTF-8 key is always 16 bytes, so keys of any length give a 128-bit
        // AES key.
        byte[] hash = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(hash, "AES");
    }

    public static String encrypt(String content, String key) {
        if (content == null || key == null) {
            return null;
        }
        try {
            // ECB with PKCS5 padding uses no IV. The same text and key therefore always give the
            // same result, and the output holds nothing but the ciphertext.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keyOf(key));
            return Base64.encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * @return the plain text, or null when it can't be decrypted
     */
    public static String decrypt(String content, String key) {
        // Encrypting "" still yields one padding block, but decrypting an empty string returns
        // null here.
        if (content == null || content.isEmpty() || key == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyOf(key));
            // A wrong key or altered text usually fails the padding check, which lands in the
            // catch and gives null.
            return new String(cipher.doFinal(Base64.decode(content, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
