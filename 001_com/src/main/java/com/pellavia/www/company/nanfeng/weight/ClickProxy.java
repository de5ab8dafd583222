/*
 * Wraps a click listener and drops clicks that arrive within 500 ms of the last one it passed on.
 */
package com.pellavia.www.company.nanfeng.weight;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes a click on only when the last one it passed is at least 500 ms old (no double opens).
 */
public class ClickProxy implements View.OnClickListener {

    static final long INTERVAL = 500;

    private final View.OnClickListener origin;
    /**
     * Starting at -INTERVAL lets the first click through even when elapsedRealtime is still below
     * 500.
     */
    private long lastClick = -INTERVAL;

    public ClickProxy(View.OnClickListener origin) {
        this.origin = origin;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // With a pass at 1000 ms, a click at 1400 is dropped and one at 1500 goes through; dropped
        // clicks do not reset the timer.
        if (now - lastClick >= INTERVAL) {
            lastClick = now;
            origin.onClick(v);
        }
    }
}
