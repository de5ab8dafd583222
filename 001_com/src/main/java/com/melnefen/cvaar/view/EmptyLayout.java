/*
 * A FrameLayout holding a centred progress bar and a centred message. setErrorType decides which
 * child shows and whether the layout is visible at all. The one click listener installed in the
 * constructor forwards taps to the listener from setOnLayoutClickListener only in the error and
 * no-data states.
 */
package com.melnefen.cvaar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stands in for a screen's content while it loads, failed, or has nothing to show. A tap in the
 * error and no-data states goes to the layout click listener (a retry).
 */
public class EmptyLayout extends FrameLayout {
    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int HIDE_LAYOUT = 4;
    public static final int NODATA = 5;

    private final ProgressBar mProgress;
    private final TextView mMessage;
    /**
     * Starts as HIDE_LAYOUT, and the constructor applies it, so a new layout is GONE until a type
     * is set.
     */
    private int mErrorType = HIDE_LAYOUT;
    private OnClickListener mListener;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgress = new ProgressBar(context);
        addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mMessage = new TextView(context);
        mMessage.setGravity(Gravity.CENTER);
        addView(mMessage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps while loading or hidden are swallowed, and with no listener set they do
                // nothing.
                if ((mErrorType == NETWORK_ERROR || mErrorType == NODATA) && mListener != null)
                    mListener.onClick(v);
            }
        });
        setErrorType(HIDE_LAYOUT);
    }

    public void setErrorType(int type) {
        mErrorType = type;
        // Any type other than the four constants still makes the layout visible, with both
        // children gone.
        setVisibility(type == HIDE_LAYOUT ? GONE : VISIBLE);
        mProgress.setVisibility(type == NETWORK_LOADING ? VISIBLE : GONE);
        mMessage.setVisibility(type == NETWORK_ERROR || type == NODATA ? VISIBLE : GONE);
        // Only NETWORK_ERROR gets the first text; every other type sets the second, which is seen
        // only for NODATA.
        mMessage.setText(type == NETWORK_ERROR ? "加载失败，点击重试" : "暂无数据，点击刷新");
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        mListener = listener;
    }
}
