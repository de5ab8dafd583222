// Stand-in for SwipeBackHelper (com.jude.swipbackhelper): the swipe-back settings of one activity.
package com.jude.swipbackhelper;

import android.app.Activity;

public class SwipeBackPage {
    final Activity mActivity;
    boolean mEnable = true;
    int mSwipeEdge;
    float mSwipeEdgePercent;
    float mSwipeSensitivity;
    int mScrimColor;
    float mClosePercent;
    boolean mRelateEnable;
    int mRelateOffset;

    SwipeBackPage(Activity activity) {
        mActivity = activity;
    }

    /**
     * The setters only store the value and return the page for chaining, unlike the library, where
     * they also apply it to the page's swipe layout.
     */
    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        mEnable = enable;
        return this;
    }

    public SwipeBackPage setSwipeEdge(int swipeEdge) {
        mSwipeEdge = swipeEdge;
        return this;
    }

    public SwipeBackPage setSwipeEdgePercent(float swipeEdgePercent) {
        mSwipeEdgePercent = swipeEdgePercent;
        return this;
    }

    public SwipeBackPage setSwipeSensitivity(float sensitivity) {
        mSwipeSensitivity = sensitivity;
        return this;
    }

    public SwipeBackPage setScrimColor(int color) {
        mScrimColor = color;
        return this;
    }

    public SwipeBackPage setClosePercent(float percent) {
        mClosePercent = percent;
        return this;
    }

    public SwipeBackPage setSwipeRelateEnable(boolean enable) {
        mRelateEnable = enable;
        return this;
    }

    public SwipeBackPage setSwipeRelateOffset(int offset) {
        mRelateOffset = offset;
        return this;
    }
}
