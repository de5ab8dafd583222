/*
 * Shows one kind of reading history in the StateListFragment list. initData chooses the presenter
 * by kind: RecordProjectPresenter for topics, or RecordNewsPresenter with type "2" for videos and
 * "1" otherwise. The chosen presenter then builds the adapter. onRefresh casts mPresenter back to
 * whichever type was chosen, and a RecordClearEvent triggers that same refresh.
 */
package com.pellavia.www.company.nanfeng.comm.view.record;

import android.os.Bundle;

import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.base.BaseFragment;
import com.pellavia.www.company.nanfeng.base.BasePresenter;
import com.pellavia.www.company.nanfeng.comm.contract.record.RecordNewsContract;
import com.pellavia.www.company.nanfeng.comm.contract.record.RecordProjectContract;
import com.pellavia.www.company.nanfeng.comm.presenter.record.RecordNewsPresenter;
import com.pellavia.www.company.nanfeng.comm.presenter.record.RecordProjectPresenter;
import com.pellavia.www.company.nanfeng.comm.view.StateListFragment;
import com.pellavia.www.company.nanfeng.event.RecordClearEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.content.res.SkinCompatResources;

/**
 * One kind of the reading history (arg "TYPE": KIND_NEWS, KIND_VIDEO or KIND_TOPIC); reloads when
 * the history is cleared.
 */
public class RecordFragment extends StateListFragment<BasePresenter> implements RecordNewsContract.IView, RecordProjectContract.IView {
    public static final int KIND_NEWS = 0, KIND_VIDEO = 1, KIND_TOPIC = 2;
    /**
     * Guards showDecoration, so the divider is added once however often the presenter asks for it.
     */
    private boolean hasDecoration;

    public static BaseFragment getInstance(int kind) {
        RecordFragment fragment = new RecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", kind);
        fragment.setArguments(bundle);
        return fragment;
    }

    private int getKind() {
        // A missing argument bundle or a missing key both fall back to news.
        return getArguments() == null ? KIND_NEWS : getArguments().getInt("TYPE", KIND_NEWS);
    }

    @Override
    protected void initData() {
        // The check keeps a repeated initData from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getKind() == KIND_TOPIC) {
            RecordProjectPresenter presenter = new RecordProjectPresenter(this);
            mPresenter = presenter;
            presenter.initAdapter(getContext());
        } else {
            RecordNewsPresenter presenter = new RecordNewsPresenter(this, getKind() == KIND_VIDEO ? "2" : "1");
            mPresenter = presenter;
            presenter.initAdapter(getActivity(), recyclerView);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordClearEvent(RecordClearEvent event) {
        // Ignores the event if it arrives before initData has set the presenter or before the
        // state view exists.
        if (mPresenter != null && multiStateView != null) {
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // showProgress puts the list into its loading state before the request goes out.
        showProgress();
        // The type test uses instanceof rather than getKind, so the cast always matches the
        // presenter created in initData.
        if (mPresenter instanceof RecordProjectPresenter) {
            ((RecordProjectPresenter) mPresenter).getData(true);
        } else {
            ((RecordNewsPresenter) mPresenter).getData(true);
        }
    }

    @Override
    public void hide() {
        hideLoading();
    }

    @Override
    public void showDecoration() {
        if (!hasDecoration) {
            hasDecoration = true;
            // The divider colour comes from the skin resources, so it follows the current skin;
            // the divider height is 1.
            recyclerView.addItemDecoration(new DividerDecoration(SkinCompatResources.getColor(getContext(), R.color.mine_divider), 1));
        }
    }
}
