/*
 * Adapts Android's Base64 decoder to a checked IOException, which AppConfig.base64Totring catches
 * to fall back to the raw text.
 */
package com.melnefen.cvaar.utils;

import android.util.Base64;

import java.io.IOException;

public class JavaBase64 {

    /** Decodes standard Base64 text; text that is not Base64 throws IOException. */
    public static byte[] decode(String s) throws IOException {
        try {
            return Base64.decode(s, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
