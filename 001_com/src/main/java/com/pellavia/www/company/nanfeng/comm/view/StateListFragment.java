/*
 * Gives pager pages one list whose screen switches among loading, error, empty and content states
 * through the four show methods. The rows come from whatever RecyclerArrayAdapter is passed to
 * setAdapter. The fields are assigned only in initView, so the show methods and setAdapter must
 * not be called before it has run. A subclass supplies onRefresh, and loadData calls it.
 */
package com.pellavia.www.company.nanfeng.comm.view;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.base.BasePagerFragment;
import com.pellavia.www.company.nanfeng.base.BasePresenter;
import com.pellavia.www.company.nanfeng.weight.MultiStateView;

/**
 * A pager page holding one list in a MultiStateView (layout fragment_list); a tap on the error
 * view calls onRefresh, as does the first showing of the page.
 */
public abstract class StateListFragment<P extends BasePresenter> extends BasePagerFragment<P> {
    protected MultiStateView multiStateView;
    protected RecyclerView recyclerView;

    public abstract void onRefresh();

    @Override
    protected View initView() {
        // With a null root, LayoutInflater ignores the layout_ attributes on the root element of
        // fragment_list.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_list, null, false);
        multiStateView = view.findViewById(R.id.multiStateView);
        recyclerView = view.findViewById(R.id.recycler_view);
        // Rows stack vertically; without a layout manager the RecyclerView would lay out no rows
        // at all.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(v -> onRefresh());
        return view;
    }

    @Override
    protected void loadData() {
        onRefresh();
    }

    public void showProgress() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }

    public void showError() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }

    public void showEmpty() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
    }

    public void showContent() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    public void setAdapter(RecyclerArrayAdapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }
}
