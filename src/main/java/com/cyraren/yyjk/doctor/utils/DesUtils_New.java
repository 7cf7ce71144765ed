package com.cyraren.yyjk.doctor.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES (ECB, PKCS5 padding) for the values the app sends encrypted; the text is Base64.
 */
public class DesUtils_New {

    // key of the login message
    private static final byte[] DEFAULT_KEY = makeSessionKey("yj", "doctorLogin", "DES");

    /**
     * Encrypts with the default key (the login message).
     */
    public static String encryptStr(String text) throws Exception {
        return encryptStr(text, DEFAULT_KEY);
    }

    /**
     * Encrypts with the given 8-byte key.
     */
    public static String encryptStr(String text, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DES"));
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /**
     * The key is the first 8 bytes of SHA-256 over "scope:secret:salt".
     */
    public static byte[] makeSessionKey(String scope, String secret, String salt) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((scope + ":" + secret + ":" + salt).getBytes(StandardCharsets.UTF_8));
            return Arrays.copyOf(digest, 8);
        } catch (Exception e) {
            // SHA-256 is always present
            throw new IllegalStateException(e);
        }
    }
}
