/*
 * Two stateless helpers for volunteer-service data: Base64 text decoding through JavaBase64, and
 * MD5 hex digests.
 */
package com.melnefen.cvaar.utils;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppConfig {

    /**
     * Decodes a Base64 text field of the volunteer service as UTF-8. Null gives "", and text that
     * is not Base64 is returned as it came.
     */
    public static String base64Totring(String s) {
        // Checked first, so null never reaches JavaBase64.
        if (StringUtil.isEmptyString(s))
            return "";
        try {
            return new String(JavaBase64.decode(s), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // JavaBase64 turns malformed input into IOException, which is caught here to hand back
            // the input unchanged.
            return s;
        }
    }

    /** MD5 of the UTF-8 bytes as 32 lowercase hex digits. */
    public static String md5Decode32(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            // BigInteger(1, ...) reads the digest as a positive number, and %032x restores leading
            // zeros, so a digest starting 0x0a keeps "0a" and the result is always 32 digits; s
            // must not be null.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
