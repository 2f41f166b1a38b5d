/*
 * Hashes text with MD5 and writes each of the 16 digest bytes as two lower-case hex digits, giving
 * 32 characters.
 */
package com.dormevio.zhiyue.android.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex text.
 */
public class HashUtils {

    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // A null text hashes the same as the empty text. Java platforms must support both MD5
            // and UTF-8, so the catches below only rethrow them as IllegalStateException.
            byte[] bytes = digest.digest((text == null ? "" : text).getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // The mask after the shift drops the sign bits. Byte -1 (0xff) gives "f" then "f",
                // not a negative digit.
                builder.append(Character.forDigit((b >> 4) & 0xf, 16));
                builder.append(Character.forDigit(b & 0xf, 16));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String toImageKey(String imageId) {
        return md5(imageId);
    }
}
