/*
 * Holds back RecyclerView's drag interception until the move is clearly along an axis the layout
 * manager scrolls. Otherwise the gesture is left to an enclosing scroller. It records the active
 * pointer and its start point on down events. On moves before dragging begins, it compares the
 * distance from that start point with the system touch slop.
 */
package com.pellavia.www.company.nanfeng.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that takes a drag only along an axis it can scroll, so a vertical list inside a
 * horizontal pager (or the reverse) leaves the other direction to its parent.
 */
public class BetterRecyclerView extends RecyclerView {

    /**
     * The id of the pointer whose motion is measured; -1 until the first down event.
     */
    private int scrollPointerId = -1;
    private int initialTouchX;
    private int initialTouchY;
    private final int touchSlop;

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The distance in pixels a finger must travel before the move counts as a scroll, scaled
        // for the screen.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        int index = e.getActionIndex();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                scrollPointerId = e.getPointerId(0);
                // Adding 0.5 before the int cast rounds to the nearest pixel.
                initialTouchX = (int) (e.getX() + 0.5f);
                initialTouchY = (int) (e.getY() + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger takes over as the tracked pointer, with its own start point.
                scrollPointerId = e.getPointerId(index);
                initialTouchX = (int) (e.getX(index) + 0.5f);
                initialTouchY = (int) (e.getY(index) + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_MOVE: {
                int pointerIndex = e.findPointerIndex(scrollPointerId);
                // The tracked pointer is no longer in the event, so nothing is intercepted.
                if (pointerIndex < 0) return false;
                // Once dragging has begun, or with no layout manager, RecyclerView's own handling
                // decides.
                if (getScrollState() != SCROLL_STATE_DRAGGING && getLayoutManager() != null) {
                    int dx = (int) (e.getX(pointerIndex) + 0.5f) - initialTouchX;
                    int dy = (int) (e.getY(pointerIndex) + 0.5f) - initialTouchY;
                    boolean canX = getLayoutManager().canScrollHorizontally();
                    boolean canY = getLayoutManager().canScrollVertically();
                    boolean startScroll = false;
                    // A vertical-only list fed dx=40, dy=10 with slop 16 meets neither test, so it
                    // returns false and a horizontal parent gets the swipe; a list scrolling both
                    // ways starts on either axis past the slop.
                    if (canX && Math.abs(dx) > touchSlop && (Math.abs(dx) >= Math.abs(dy) || canY)) {
                        startScroll = true;
                    }
                    if (canY && Math.abs(dy) > touchSlop && (Math.abs(dy) >= Math.abs(dx) || canX)) {
                        startScroll = true;
                    }
                    // super still runs when a scroll starts, so RecyclerView updates its own drag
                    // state.
                    return startScroll && super.onInterceptTouchEvent(e);
                }
                return super.onInterceptTouchEvent(e);
            }
            default:
                return super.onInterceptTouchEvent(e);
        }
    }
}
