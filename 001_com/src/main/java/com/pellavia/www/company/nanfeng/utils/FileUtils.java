/*
 * Turns an image file on disk into single-line Base64 text by decoding it to a Bitmap and
 * re-encoding it as PNG.
 */
package com.pellavia.www.company.nanfeng.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class FileUtils {

    /**
     * Reads an image file and returns it as Base64 text (PNG; quality applies to lossy formats
     * only), or null when the file is not an image.
     */
    public static String imgToBase64(String path, int quality) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
        // The compressed bytes already sit in out, so the bitmap's pixel memory can be freed
        // before the Base64 step.
        bitmap.recycle();
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
