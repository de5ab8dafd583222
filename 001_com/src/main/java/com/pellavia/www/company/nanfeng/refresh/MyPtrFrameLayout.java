/*
 * Subclass that adds no behaviour. Its three constructors cover creation in code, layout
 * inflation, and inflation with a style, so it can stand in for PtrClassicFrameLayout both in XML
 * and in code.
 */
package com.pellavia.www.company.nanfeng.refresh;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * The app's pull-to-refresh frame: the library's frame with its classic arrow-and-text header.
 */
public class MyPtrFrameLayout extends PtrClassicFrameLayout {

    public MyPtrFrameLayout(Context context) {
        super(context);
    }

    public MyPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
