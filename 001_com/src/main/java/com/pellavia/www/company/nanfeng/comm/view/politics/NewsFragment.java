/*
 * Shows a pull-to-refresh list of news for one id that is passed in through the fragment
 * arguments. initData reads the id, builds the presenter, sets up the list and refresh header, and
 * asks the presenter for the adapter, which comes back through setAdapter. loadData shows the
 * loading state and requests data, and a pull on the header requests it the same way. showLoading
 * and hideLoading start and stop the refresh header. The shared GSYVideoManager is paused, resumed
 * and released in step with this fragment's lifecycle.
 */
package com.pellavia.www.company.nanfeng.comm.view.politics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.adapter.news2.News2ListAdapter;
import com.pellavia.www.company.nanfeng.base.BasePagerFragment;
import com.pellavia.www.company.nanfeng.comm.contract.politics.NewsContract;
import com.pellavia.www.company.nanfeng.comm.presenter.politics.NewsPresenter;
import com.pellavia.www.company.nanfeng.refresh.MyPtrFrameLayout;
import com.pellavia.www.company.nanfeng.refresh.RecyclerViewPtrHandler;
import com.pellavia.www.company.nanfeng.weight.BetterRecyclerView;
import com.pellavia.www.company.nanfeng.weight.MultiStateView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class NewsFragment extends BasePagerFragment<NewsPresenter> implements NewsContract.IView {
    @BindView(R.id.msv)
    MultiStateView multiStateView;
    @BindView(R.id.refush_view)
    MyPtrFrameLayout refush_view;
    @BindView(R.id.ry)
    BetterRecyclerView ry;

    /**
     * The id is stored under "id", which initData reads. A fragment made without this factory has
     * no arguments, and initData would then fail on a null bundle.
     */
    public static Fragment getInstance(int id) {
        Fragment fragment = new NewsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id",id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView() {
        // Inflates without a parent, so the root element's layout parameters are not resolved
        // against any container.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_details_news, null, false);
    }

    @Override
    protected void loadData() {
        showProgress();
        // mPresenter is created in initData, so this must only run after initData.
        mPresenter.getData(true);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        int id = bundle.getInt("id");
        mPresenter = new NewsPresenter(this,id);
        ry.setLayoutManager(new LinearLayoutManager(getContext()));
        // A pull on the header goes to onRefresh, which issues the same request as loadData.
        refush_view.setPtrHandler(new RecyclerViewPtrHandler(ry) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onRefresh();
            }
        });

        // The finger must travel 2.2 times the header's offset, and a refresh starts once the
        // offset reaches 1.2 times the header height. For example, with a 60px header, the refresh
        // fires at a 72px offset, which takes about 158px of drag.
        refush_view.setResistance(2.2f);
        refush_view.setRatioOfHeaderHeightToRefresh(1.2f);
        // Horizontal drags are not taken by the refresh layout, so sideways swipes still reach the
        // enclosing pager.
        refush_view.disableWhenHorizontalMove(true);
        // The header stays in the loading state for at least 800 ms and takes 1000 ms to close.
        // With pull-to-refresh set, the refresh begins as soon as the threshold is reached,
        // without waiting for release.
        refush_view.setLoadingMinTime(800);
        refush_view.setDurationToCloseHeader(1000);
        refush_view.setPullToRefresh(true);

        mPresenter.initAdapter(getActivity(),ry);
        // retry on the error view
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // A refresh already running is not restarted. The automatic refresh is posted 150 ms later
        // instead of being started immediately.
        if (!refush_view.isRefreshing()){
            refush_view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refush_view.autoRefresh(true);

                }
            },150);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Completes the header only if a manual or automatic refresh is actually in progress.
        if (refush_view.isRefreshing()||refush_view.isAutoRefresh()){
            refush_view.refreshComplete();
        }
    }

    @Override
    public boolean onBackPressed() {
        // While a video is full screen, back first leaves full screen and reports the press as
        // consumed.
        if (GSYVideoManager.backFromWindowFull(getContext())) {
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses and resumes the shared video manager together with the fragment, so playback
        // stops while the fragment is not visible.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases every video held by the shared manager once the fragment is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void setAdapter(News2ListAdapter adapter) {

        ry.setAdapter(adapter);
    }

    @Override
    public void showProgress() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }

    @Override
    public void showContent() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    @Override
    public void showError() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }

    @Override
    public void showEmpty() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
    }

    @Override
    public void onRefresh() {
        // Passes the same true argument as loadData, but leaves the MultiStateView as it is, so
        // the header is the only loading sign.
        mPresenter.getData(true);
    }
}
