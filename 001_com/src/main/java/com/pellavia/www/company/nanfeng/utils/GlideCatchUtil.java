/*
 * Measures and clears the folder where Glide keeps its disk cache, under the app cache directory.
 * getCacheSize walks that folder recursively and formats the byte total for display.
 * clearCacheDiskSelf hands clearing to Glide itself and moves it off the main thread when needed.
 * Both reach the app context through GUtils.getContext(), so that must be set up before either is
 * called.
 */
package com.pellavia.www.company.nanfeng.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.gutils.GUtils;
import com.pellavia.www.company.nanfeng.image.GlideCatchConfig;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of Glide's disk cache, the folder that the app's Glide module configures.
 */
public class GlideCatchUtil {

    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls still share one
     * instance.
     */
    private static GlideCatchUtil instance;

    public static synchronized GlideCatchUtil getInstance() {
        if (instance == null) {
            instance = new GlideCatchUtil();
        }
        return instance;
    }

    /**
     * Built on each call, so the size always reflects the current cache folder.
     */
    private File getCacheDir() {
        return new File(GUtils.getContext().getCacheDir(), GlideCatchConfig.GLIDE_CARCH_DIR);
    }

    public String getCacheSize() {
        return formatSize(getFolderSize(getCacheDir()));
    }

    /**
     * Glide clears its disk cache only off the main thread, so from the main thread this starts a
     * thread for it.
     */
    public void clearCacheDiskSelf() {
        Context context = GUtils.getContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(() -> Glide.get(context).clearDiskCache()).start();
        } else {
            Glide.get(context).clearDiskCache();
        }
    }

    /**
     * Sums file lengths depth-first; a missing path counts as 0, and a folder that cannot be
     * listed (listFiles null) adds nothing.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * Divides by 1024 until below 1024 or at GB and rounds half up to two places, e.g. 900 gives
     * "900B", 1536 gives "1.50KB"; units stop at GB, so 5 TB shows as "5120.00GB".
     */
    private static String formatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        if (unit == 0) return size + units[0];
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
