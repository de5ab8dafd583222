/*
 * Switches a frame between its content and inflated error, empty and loading views by setting
 * exactly one of them VISIBLE and the rest GONE. The three state views are built and added in the
 * constructor. The content is the first other child added, usually from the layout XML after
 * construction. Every addView path passes through the overridden three-argument addView. The
 * current state is applied again when the content arrives, as well as on every state change.
 */
package com.pellavia.www.company.nanfeng.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pellavia.www.company.nanfeng.R;

/**
 * Shows one of four views at a time: the content (its child in the layout), or the error, empty or
 * loading view. Those three come from the attributes msv_errorView, msv_emptyView and
 * msv_loadingView, by default the layouts view_error, view_empty and view_loading; msv_viewState
 * sets the first state.
 */
public class MultiStateView extends FrameLayout {

    /**
     * These values must match the integers the msv_viewState attribute uses.
     */
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    /**
     * Stays null until the first child that is not a state view is added.
     */
    private View contentView;
    private final View errorView;
    private final View emptyView;
    private final View loadingView;
    private int viewState;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The state views are assigned before addView runs, so the override can tell them apart from
     * the content by identity.
     */
    public MultiStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        LayoutInflater inflater = LayoutInflater.from(context);
        errorView = inflater.inflate(a.getResourceId(R.styleable.MultiStateView_msv_errorView, R.layout.view_error), this, false);
        emptyView = inflater.inflate(a.getResourceId(R.styleable.MultiStateView_msv_emptyView, R.layout.view_empty), this, false);
        loadingView = inflater.inflate(a.getResourceId(R.styleable.MultiStateView_msv_loadingView, R.layout.view_loading), this, false);
        viewState = a.getInt(R.styleable.MultiStateView_msv_viewState, VIEW_STATE_CONTENT);
        a.recycle();
        addView(errorView);
        addView(emptyView);
        addView(loadingView);
        // At this point only the state views exist; the content's visibility is set when it is
        // added.
        showState();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Only the first foreign child becomes content; later children are added but never shown
        // or hidden by state.
        if (contentView == null && child != errorView && child != emptyView && child != loadingView) {
            contentView = child;
        }
        super.addView(child, index, params);
        // Applies the current state to the new content, e.g. hides it when msv_viewState was
        // loading.
        if (child == contentView) showState();
    }

    /**
     * The view for a state (0 content, 1 error, 2 empty, 3 loading); null for the content before
     * it is added, or for an unknown state.
     */
    public View getView(int state) {
        switch (state) {
            case VIEW_STATE_CONTENT:
                return contentView;
            case VIEW_STATE_ERROR:
                return errorView;
            case VIEW_STATE_EMPTY:
                return emptyView;
            case VIEW_STATE_LOADING:
                return loadingView;
            default:
                return null;
        }
    }

    public void setViewState(int state) {
        // Setting the current state again does nothing.
        if (state != viewState) {
            viewState = state;
            showState();
        }
    }

    private void showState() {
        if (contentView != null) {
            contentView.setVisibility(viewState == VIEW_STATE_CONTENT ? VISIBLE : GONE);
        }
        errorView.setVisibility(viewState == VIEW_STATE_ERROR ? VISIBLE : GONE);
        emptyView.setVisibility(viewState == VIEW_STATE_EMPTY ? VISIBLE : GONE);
        loadingView.setVisibility(viewState == VIEW_STATE_LOADING ? VISIBLE : GONE);
    }
}
