// Stand-in for AndroidAutoSize (me.jessyan.autosize), plain: no design size is configured in this app, so the
// resources keep the density the system gives them.
package me.jessyan.autosize;

import android.content.res.Resources;

public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    public static void autoConvertDensityOfGlobal(Resources resources) {
    }
}
