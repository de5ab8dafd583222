// Stand-in for UltraViewPager (the served 1.0.7.8 is built on the old support library): a banner pager
// over androidx's ViewPager that shows part of the next page and turns its pages by itself.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class UltraViewPager extends RelativeLayout {

    public enum ScrollMode {HORIZONTAL, VERTICAL}

    private final ViewPager pager;
    private int interval;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = pager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount(), true);
            }
            postDelayed(this, interval);
        }
    };

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setClipToPadding(false);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Empty in this stub, so pages always turn sideways, whereas UltraViewPager can turn them
     * vertically.
     */
    public void setScrollMode(ScrollMode mode) {
    }

    public void setAdapter(PagerAdapter adapter) {
        pager.setAdapter(adapter);
    }

    public PagerAdapter getAdapter() {
        return pager.getAdapter();
    }

    /** Each page takes this share of the width; the rest shows the next page. */
    public void setMultiScreen(float ratio) {
        post(() -> pager.setPadding(0, 0, (int) (getWidth() * (1 - ratio)), 0));
    }

    /** Turning past the last page goes back to the first. */
    public void setInfiniteLoop(boolean loop) {
    }

    public void setAutoScroll(int intervalMillis) {
        interval = intervalMillis;
        removeCallbacks(turn);
        postDelayed(turn, interval);
    }

    public void refresh() {
        if (pager.getAdapter() != null) {
            pager.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(turn);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (interval > 0) {
            removeCallbacks(turn);
            postDelayed(turn, interval);
        }
    }
}
