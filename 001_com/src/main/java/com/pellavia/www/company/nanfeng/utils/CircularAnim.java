/*
 * Builder API: show or hide picks the direction, triggerView and duration are optional, and go
 * runs the animation and calls the listener once at the end. The circular reveal needs a view that
 * is attached and laid out; otherwise go sets the final visibility at once.
 */
package com.pellavia.www.company.nanfeng.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * Circular reveal (show) or circular hide of a view, centred on a trigger view.
 */
public class CircularAnim {

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }

    public static VisibleBuilder show(View animView) {
        return new VisibleBuilder(animView, true);
    }

    public static VisibleBuilder hide(View animView) {
        return new VisibleBuilder(animView, false);
    }

    public static class VisibleBuilder {
        private final View animView;
        private final boolean isShow;
        private View triggerView;
        /**
         * Default length in milliseconds when duration is not called.
         */
        private long duration = 618;

        VisibleBuilder(View animView, boolean isShow) {
            this.animView = animView;
            this.isShow = isShow;
        }

        public VisibleBuilder triggerView(View triggerView) {
            this.triggerView = triggerView;
            return this;
        }

        public VisibleBuilder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public void go(OnAnimationEndListener listener) {
            int w = animView.getWidth();
            int h = animView.getHeight();
            if (!animView.isAttachedToWindow() || w == 0 || h == 0) {
                // Nothing laid out to animate: go straight to the end state.
                animView.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
                if (listener != null) listener.onAnimationEnd();
                return;
            }
            // Without a trigger view, the circle is centred in the view.
            int cx = w / 2;
            int cy = h / 2;
            if (triggerView != null) {
                int[] trigger = new int[2];
                int[] anim = new int[2];
                triggerView.getLocationInWindow(trigger);
                animView.getLocationInWindow(anim);
                // Window positions are subtracted to get the trigger's centre in the view's own
                // coordinates; a 40x40 trigger at (100,300) over a view at (0,200) gives
                // (120,120).
                cx = trigger[0] - anim[0] + triggerView.getWidth() / 2;
                cy = trigger[1] - anim[1] + triggerView.getHeight() / 2;
            }
            // The radius must reach the farthest corner. For a 400x300 view centred at (120,120),
            // maxW is 280 and maxH is 180, giving about 332.9; the +1 covers the edge pixels.
            int maxW = Math.max(cx, w - cx);
            int maxH = Math.max(cy, h - cy);
            float maxRadius = (float) Math.sqrt(maxW * maxW + maxH * maxH) + 1;
            Animator animator = ViewAnimationUtils.createCircularReveal(animView, cx, cy,
                    isShow ? 0 : maxRadius, isShow ? maxRadius : 0);
            // The view is made visible before starting, because a hide must draw it while it
            // shrinks and a show must draw it while it grows.
            animView.setVisibility(View.VISIBLE);
            animator.setDuration(duration);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // INVISIBLE rather than GONE keeps the layout size, so a later show still
                    // finds a width and height.
                    if (!isShow) animView.setVisibility(View.INVISIBLE);
                    if (listener != null) listener.onAnimationEnd();
                }
            });
            animator.start();
        }
    }
}
