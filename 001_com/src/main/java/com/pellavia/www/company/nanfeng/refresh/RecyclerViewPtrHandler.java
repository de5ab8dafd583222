/*
 * Abstract handler: subclasses still supply the refresh callback, while this class decides from
 * the given RecyclerView when a pull may begin.
 */
package com.pellavia.www.company.nanfeng.refresh;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Lets a pull start only when the list is at its top.
 */
public abstract class RecyclerViewPtrHandler extends PtrDefaultHandler {

    private final RecyclerView recyclerView;

    public RecyclerViewPtrHandler(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // canScrollVertically(-1) is false when the list cannot scroll any further up, that is,
        // when it sits at its top.
        return !recyclerView.canScrollVertically(-1);
    }
}
