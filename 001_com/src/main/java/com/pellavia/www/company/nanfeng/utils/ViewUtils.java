/*
 * Small view helpers: an Android 8.0 check and 300 ms alpha fades that show or hide a view.
 */
package com.pellavia.www.company.nanfeng.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;
import android.view.View;

public class ViewUtils {

    private static final long FADE_DURATION = 300;

    /**
     * Android 8.0 (API 26), where a translucent activity may not fix its orientation, so swipe
     * back is left off there.
     */
    public static boolean isAndroidO() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.O;
    }

    public static void fadeIn(View view) {
        // Stops a running fade first, so a fadeOut in progress cannot hide the view after this
        // fadeIn starts.
        view.animate().cancel();
        // Only a hidden view is reset to alpha 0; a partly faded view goes on from its current
        // alpha.
        if (view.getVisibility() != View.VISIBLE) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
        }
        // Clearing the listener drops fadeOut's end handler, which would otherwise set the view to
        // GONE.
        view.animate().alpha(1f).setDuration(FADE_DURATION).setListener(null);
    }

    public static void fadeOut(View view) {
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(FADE_DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                // Alpha goes back to 1, so a later plain setVisibility(VISIBLE) shows the view
                // fully.
                view.setAlpha(1f);
            }
        });
    }
}
