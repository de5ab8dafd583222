/*
 * A null-or-empty check used before decoding or showing text.
 */
package com.melnefen.cvaar.utils;

public class StringUtil {

    /** True for null and for "". */
    public static boolean isEmptyString(String s) {
        return s == null || s.length() == 0;
    }
}
