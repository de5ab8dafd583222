// Stand-in for StickyHeaderDecoration's GridDecoration (qdx.stickyheaderdecoration): in a grid, puts a header view
// above the first row of each group of items with the same header name, and keeps the current group's header stuck on top.
package qdx.stickyheaderdecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class GridDecoration extends RecyclerView.ItemDecoration {
    private final int count;
    private final int spanCount;
    private OnDecorationHeadDraw headDraw;
    private final SparseArray<View> headerViews = new SparseArray<>();

    public GridDecoration(int count, int spanCount) {
        this.count = count;
        this.spanCount = spanCount;
    }

    /** The group name of the item at this position; items with equal names share one header. */
    public abstract String getHeaderName(int pos);

    public void setOnDecorationHeadDraw(OnDecorationHeadDraw headDraw) {
        this.headDraw = headDraw;
        headerViews.clear();
    }

    public interface OnDecorationHeadDraw {
        View getHeaderView(int pos);
    }

    private int groupStart(int pos) {
        String name = getHeaderName(pos);
        while (pos > 0 && String.valueOf(getHeaderName(pos - 1)).equals(String.valueOf(name))) pos--;
        return pos;
    }

    private View header(int start, RecyclerView parent) {
        if (headDraw == null) return null;
        View view = headerViews.get(start);
        if (view == null) {
            view = headDraw.getHeaderView(start);
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            view.measure(View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            headerViews.put(start, view);
        }
        return view;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        if (pos < 0 || pos >= count) return;
        int start = groupStart(pos);
        View header = header(start, parent);
        if (header != null && pos - start < spanCount) outRect.top = header.getMeasuredHeight();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int stickyStart = -1;
        int nextGroupTop = Integer.MAX_VALUE;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos < 0 || pos >= count) continue;
            int start = groupStart(pos);
            if (stickyStart < 0) stickyStart = start;
            if (pos != start) continue;
            View header = header(start, parent);
            if (header == null) continue;
            int top = child.getTop() - header.getMeasuredHeight();
            if (start != stickyStart) nextGroupTop = Math.min(nextGroupTop, top);
            draw(c, header, left, top);
        }
        View sticky = stickyStart < 0 ? null : header(stickyStart, parent);
        if (sticky != null) {
            int top = Math.min(parent.getPaddingTop(), nextGroupTop - sticky.getMeasuredHeight());
            draw(c, sticky, left, top);
        }
    }

    private static void draw(Canvas c, View header, int left, int top) {
        c.save();
        c.translate(left, top);
        header.draw(c);
        c.restore();
    }
}
