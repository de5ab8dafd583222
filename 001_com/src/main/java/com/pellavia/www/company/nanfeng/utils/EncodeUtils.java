/*
 * Converts between bytes and single-line Base64 text using Android's Base64 with NO_WRAP.
 */
package com.pellavia.www.company.nanfeng.utils;

import android.util.Base64;

public class EncodeUtils {

    public static String base64Encode2String(byte[] input) {
        return Base64.encodeToString(input, Base64.NO_WRAP);
    }

    public static byte[] base64Decode(String input) {
        return Base64.decode(input, Base64.NO_WRAP);
    }
}
