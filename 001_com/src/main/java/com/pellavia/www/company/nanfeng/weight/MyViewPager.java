/*
 * A ViewPager that can be locked so touches no longer page it.
 */
package com.pellavia.www.company.nanfeng.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off (setScrollble(false)); pages still change in code.
 */
public class MyViewPager extends ViewPager {

    private boolean isScrollble = true;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollble(boolean scrollble) {
        isScrollble = scrollble;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While locked, touches are not consumed, so they pass back up to the parent.
        return isScrollble && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While locked, it never intercepts, so child views get every touch; setCurrentItem still
        // changes pages.
        return isScrollble && super.onInterceptTouchEvent(ev);
    }
}
