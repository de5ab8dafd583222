/*
 * Wraps an adapter item-click listener and drops item clicks within ClickProxy's 500 ms of the
 * last one passed on.
 */
package com.pellavia.www.company.nanfeng.weight;

import android.os.SystemClock;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Passes an item click on only when the last one it passed is at least 500 ms old.
 */
public class ItemClickProxy implements RecyclerArrayAdapter.OnItemClickListener {

    private final RecyclerArrayAdapter.OnItemClickListener origin;
    /**
     * Shares ClickProxy's interval; starting at minus that value lets the first click through
     * right after boot.
     */
    private long lastClick = -ClickProxy.INTERVAL;

    public ItemClickProxy(RecyclerArrayAdapter.OnItemClickListener origin) {
        this.origin = origin;
    }

    @Override
    public void onItemClick(int position) {
        long now = SystemClock.elapsedRealtime();
        // Each proxy keeps its own timer, so clicks on different lists are not throttled together.
        if (now - lastClick >= ClickProxy.INTERVAL) {
            lastClick = now;
            origin.onItemClick(position);
        }
    }
}
