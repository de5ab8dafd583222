/*
 * Shows one column, passed in as a Column2Entity, as a swipe-refresh list with a horizontal strip
 * and a video player held in ganshi_ll. NewsTvPresenter owns the data and both adapters, and it
 * drives this view through setAdapter, setUp, start, showTv, the loading pair and the four state
 * methods. Loading has three entry points: loadData, a swipe and a tap on the error view. Each of
 * them ends in the presenter's getData(true).
 */
package com.pellavia.www.company.nanfeng.comm.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.gutils.GUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.pellavia.videoplayer.SampleVideoPlayer;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.base.BaseFragment;
import com.pellavia.www.company.nanfeng.base.BasePagerFragment;
import com.pellavia.www.company.nanfeng.comm.contract.NewsTvContract;
import com.pellavia.www.company.nanfeng.comm.presenter.NewsTvPresenter;
import com.pellavia.www.company.nanfeng.db.model.Column2Entity;
import com.pellavia.www.company.nanfeng.weight.BetterRecyclerView;
import com.pellavia.www.company.nanfeng.weight.FastScrollLinearLayoutManager;
import com.pellavia.www.company.nanfeng.weight.MultiStateView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * 电视、直播
 */

public class NewsTvFragment extends BasePagerFragment<NewsTvPresenter> implements NewsTvContract.IView {
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.list_recyclerview)
    EasyRecyclerView list_recyclerview;
    @BindView(R.id.ganshi_ll)
    LinearLayout ganshi_ll;
    @BindView(R.id.recyclerview)
    BetterRecyclerView recyclerview;
    @BindView(R.id.ganshi_videoview_vv2)
    SampleVideoPlayer ganshi_videoview_vv2;

    /**
     * The column is stored as a Parcelable under DATA and read back in initData.
     */
    public static BaseFragment getInstance(Column2Entity data) {
        NewsTvFragment fragment = new NewsTvFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("DATA", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {
        // Shows the loading state before asking for data; a tap on the error view goes through
        // this same path.
        showProgress();
        mPresenter.getData(true);
    }

    @Override
    protected void initData() {
        // The presenter must exist before initAdapter is called below.
        mPresenter = new NewsTvPresenter(this, (Column2Entity) getArguments().getParcelable("DATA"));
        list_recyclerview.setLayoutManager(new FastScrollLinearLayoutManager(getContext()));
        list_recyclerview.setRefreshingColorResources(R.color.colorPrimary);
        list_recyclerview.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                NewsTvFragment.this.onRefresh();
            }
        });

        // The second list scrolls sideways, with a 12 dp gap between items and no padding at its
        // outer edges.
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        SpaceDecoration decoration = new SpaceDecoration(GUtils.dip2px(12.0f));
        decoration.setPaddingEdgeSide(false);
        recyclerview.addItemDecoration(decoration);

        mPresenter.initAdapter(getContext());
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // A default cover shows until setUp supplies a stream.
        ganshi_videoview_vv2.loadCoverImage(R.drawable.default_pic_of_video);
    }

    @Override
    public void setUp(String url, String name) {
        // Only prepares the player; playback begins when the presenter calls start().
        ganshi_videoview_vv2.setUp(url, false, name);
    }

    @Override
    public void showTv(boolean isShow) {
        // Uses GONE rather than INVISIBLE, so the hidden player block takes no space.
        ganshi_ll.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void start() {
        ganshi_videoview_vv2.startPlayLogic();
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_news_tv, null, false);
    }

    @Override
    public void showLoading() {
        // Skipped while already refreshing. Otherwise the spinner turns on after 150 ms, unless
        // hideLoading comes first.
        if (!list_recyclerview.getSwipeToRefresh().isRefreshing())
            list_recyclerview.postDelayed(startRefreshing, 150);
    }

    /**
     * Kept as a single instance, so hideLoading can cancel exactly this pending post.
     */
    private final Runnable startRefreshing = new Runnable() {
        @Override
        public void run() {
            list_recyclerview.setRefreshing(true);
        }
    };

    @Override
    public void hideLoading() {
        // Cancelling first means that a load finishing within 150 ms never shows the spinner; a
        // spinner that is already on is then turned off.
        list_recyclerview.removeCallbacks(startRefreshing);
        if (list_recyclerview.getSwipeToRefresh().isRefreshing()) {
            list_recyclerview.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.getData(true);
    }

    @Override
    public void setAdapter(RecyclerArrayAdapter<?> listAdapter, RecyclerArrayAdapter<?> recyclerAdapter) {
        list_recyclerview.setAdapter(listAdapter);
        recyclerview.setAdapter(recyclerAdapter);
    }

    @Override
    public void showProgress() {
        // The four state methods only switch the MultiStateView; no skeleton is involved here.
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
    public boolean onBackPressed() {
        // A back press first leaves full-window video and is consumed; otherwise the base class
        // decides.
        if (GSYVideoManager.backFromWindowFull(getContext())) {
            return true;
        }
        return super.onBackPressed();
    }
}
