/*
 * Static helpers with no shared state: a certificate fingerprint, a return path to MainActivity,
 * and a column filter.
 */
package com.pellavia.www.company.nanfeng.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.pellavia.www.company.nanfeng.comm.view.MainActivity;
import com.pellavia.www.company.nanfeng.db.model.Column2Entity;

import java.security.MessageDigest;

/**
 * App-wide checks: the signing certificate, leaving a screen opened alone (push, link), which
 * columns can be shown.
 */
public class SystemConfig {

    /**
     * MD5 of the app's signing certificate as upper-case hex pairs joined by ":", or null when it
     * cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static String getSignMd5Str(Context context) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            // Only the first signature is hashed.
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            byte[] digest = MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // A separator goes before every byte except the first, so the 16 MD5 bytes give 16
                // pairs and 15 colons, 47 characters in all.
                if (builder.length() > 0) {
                    builder.append(':');
                }
                // Formatter prints a negative byte as unsigned, so a byte of -1 gives "FF" and a
                // byte of 10 gives "0A".
                builder.append(String.format("%02X", b));
            }
            return builder.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A screen opened with no other screen under it (from a push or a link) opens the main screen
     * as it closes, so back does not leave the app.
     */
    public static void onBackMain(Activity activity) {
        // isTaskRoot is true only when this activity is the first in its task; the caller still
        // has to close the activity itself.
        if (activity.isTaskRoot()) {
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
    }

    /**
     * Only a column with a name and an id (or, for a web column, a url) is stored and shown.
     */
    public static boolean checkColumn(Column2Entity column) {
        return column != null && !TextUtils.isEmpty(column.channelName)
                && (!TextUtils.isEmpty(column.channelId) || !TextUtils.isEmpty(column.url));
    }
}
