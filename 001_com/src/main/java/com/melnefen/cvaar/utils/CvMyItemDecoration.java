/*
 * Computes per-cell offsets so every cell in a grid ends up the same width, splitting each gap
 * between neighbouring cells by span index.
 */
package com.melnefen.cvaar.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps of 8dp between the cells of a grid (rows of a list get the gap below them). With
 * includeEdge the outer edges get the gap too. Full-width rows (headers, footers) get none.
 */
public class CvMyItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;
    private final boolean mIncludeEdge;

    public CvMyItemDecoration(Context context, boolean includeEdge) {
        // 8dp rounded to pixels; at density 2 this is (int)(16.5) = 16.
        mSpace = (int) (8 * context.getResources().getDisplayMetrics().density + 0.5f);
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (!(lm instanceof GridLayoutManager)) {
            outRect.set(0, 0, 0, mSpace);
            return;
        }
        int spanCount = ((GridLayoutManager) lm).getSpanCount();
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        // Cells that span every column keep the rect unchanged.
        if (lp.getSpanSize() >= spanCount)
            return;
        int column = lp.getSpanIndex();
        if (mIncludeEdge) {
            // At 16px with 3 spans, the columns get left/right 16/5, 11/10 and 6/16, so each inner
            // gap is 16 and both outer edges are 16.
            outRect.left = mSpace - column * mSpace / spanCount;
            outRect.right = (column + 1) * mSpace / spanCount;
        } else {
            // Without edges the columns get 0/11, 5/6 and 10/0; the inner gaps 11+5 and 6+10 are
            // each 16, and the outer edges are 0.
            outRect.left = column * mSpace / spanCount;
            outRect.right = mSpace - (column + 1) * mSpace / spanCount;
        }
        // With half the gap above and half below, rows are 16px apart but the grid's top and
        // bottom edges get only 8px.
        outRect.top = mIncludeEdge ? mSpace / 2 : 0;
        outRect.bottom = mIncludeEdge ? mSpace / 2 : mSpace;
    }
}
