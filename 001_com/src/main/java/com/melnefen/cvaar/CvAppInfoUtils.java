/*
 * Reads this app's own signing certificates and formats the SHA1 digest of the first one as
 * colon-separated uppercase hex pairs. getSingInfo gets the signatures from the package manager
 * and passes the first one to getSignatureString, which hashes and formats it.
 */
package com.melnefen.cvaar;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class CvAppInfoUtils {

    private static final String SHA1 = "SHA1";

    public static String getSingInfo(Context context) {
        String str = null;
        Signature[] signs = getSignatures(context);
        // Only the first signature is used when several exist. With none, null is returned.
        if (signs.length > 0) {
            Signature sign = signs[0];
            str = getSignatureString(sign, SHA1);
        }
        return str;
    }

    public static Signature[] getSignatures(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return packageInfo.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String getSignatureString(Signature sig, String type) {
        byte[] hexBytes = sig.toByteArray();
        // This string is returned as-is when the SHA1 algorithm is unavailable.
        String fingerPrint = "error!";
        try {
            MessageDigest digest = MessageDigest.getInstance(type);
            if (digest != null) {
                byte[] digestBytes = digest.digest(hexBytes);
                StringBuilder sb = new StringBuilder();
                for (int i = 0, len = digestBytes.length; i < len; i++) {
                    // Masking with 0xff maps the signed byte to 0..255; for example, -1 becomes
                    // 255 and prints as FF.
                    String hexStr = Integer.toHexString(digestBytes[i] & 0xff).toUpperCase(Locale.US);
                    // Single-digit values are padded; for example, 0x0A gives "A", which becomes
                    // "0A".
                    if (hexStr.length() == 1) {
                        sb.append("0");
                    }
                    sb.append(hexStr);
                    sb.append(":");
                }
                fingerPrint = sb.toString();
                // Drops the trailing colon. For bytes 0A and FF the builder holds "0A:FF:", and
                // the result is "0A:FF". A 20-byte SHA1 digest gives 59 characters.
                fingerPrint = fingerPrint.substring(0, fingerPrint.length() - 1);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return fingerPrint;
    }
}
