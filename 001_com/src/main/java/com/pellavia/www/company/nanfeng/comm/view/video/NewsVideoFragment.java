/*
 * Shows one news column's video items in a two-column grid, with pull-to-refresh, a
 * loading/content/error/empty state view and a shimmer skeleton while data loads. A
 * NewsVideoPresenter, built in initData from the fragment's arguments, owns the adapter and the
 * data. It calls back through the view methods (setAdapter, showContent, showLoading and the like)
 * to change the UI. EventBus events from the video page either scroll the grid back to the video
 * last shown or pass sync data to the presenter. Scroll state goes up to a parent fragment that
 * implements OnCallTopListener, and the shared GSYVideoManager player follows the fragment's
 * pause, resume and destroy.
 */
package com.pellavia.www.company.nanfeng.comm.view.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.gutils.GUtils;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.base.BaseFragment;
import com.pellavia.www.company.nanfeng.base.BasePagerFragment;
import com.pellavia.www.company.nanfeng.comm.contract.OnCallTopListener;
import com.pellavia.www.company.nanfeng.comm.contract.video.NewsVideoContract;
import com.pellavia.www.company.nanfeng.comm.presenter.video.NewsVideoPresenter;
import com.pellavia.www.company.nanfeng.comm.view.NewsListActivity;
import com.pellavia.www.company.nanfeng.comm.view.OnTopListener;
import com.pellavia.www.company.nanfeng.event.VideoPageBackEvent;
import com.pellavia.www.company.nanfeng.event.VideoPageSync2Event;
import com.pellavia.www.company.nanfeng.refresh.MyPtrFrameLayout;
import com.pellavia.www.company.nanfeng.refresh.RecyclerViewPtrHandler;
import com.pellavia.www.company.nanfeng.weight.BetterRecyclerView;
import com.pellavia.www.company.nanfeng.weight.MultiStateView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.silencedut.taskscheduler.TaskScheduler;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The view contract lets the presenter drive the UI. OnTopListener lets a parent ask whether the
 * list is at the top and scroll it back there.
 */
public class NewsVideoFragment extends BasePagerFragment<NewsVideoPresenter> implements NewsVideoContract.IView, OnTopListener {
  @BindView(R.id.refush_view)
  MyPtrFrameLayout refush_view;
  @BindView(R.id.multiStateView)
  MultiStateView multiStateView;
  @BindView(R.id.recyclerview)
  BetterRecyclerView recyclerview;

  private SpaceDecoration decoration;
  private SkeletonScreen skeletonScreen;
  /**
   * This is the parent fragment, captured in onAttach and cleared in onDetach. It stays null when
   * the parent does not implement OnCallTopListener, so every use checks it first.
   */
  private OnCallTopListener mOnCallTopListener;
  private GridLayoutManager layoutManager;

  /**
   * Sets the number of grid columns. It is used both for the GridLayoutManager and for the
   * adapter's span lookup, so the two always agree.
   */
  private final int MAX_COUNT = 2;

  /**
   * Stores the column id under "ID" and the name under "DATA". No "TYPE" is stored, so a reader of
   * the bundle gets the default int for it.
   */
  public static BaseFragment getInstance(String columnId , String columnName) {
    NewsVideoFragment fragment = new NewsVideoFragment();
    Bundle bundle = new Bundle();
    bundle.putString("ID", columnId);
    bundle.putString("DATA", columnName);
    fragment.setArguments(bundle);
    return fragment;
  }

  public static BaseFragment getInstance(String columnId, int type, String columnName) {
    NewsVideoFragment fragment = new NewsVideoFragment();
    Bundle bundle = new Bundle();
    bundle.putString("ID", columnId);
    bundle.putString("DATA", columnName);
    bundle.putInt("TYPE", type);
    fragment.setArguments(bundle);
    return fragment;
  }


  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (getParentFragment() instanceof OnCallTopListener) {
      mOnCallTopListener = (OnCallTopListener) getParentFragment();
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    mOnCallTopListener = null;
  }

  /**
   * When data was already loaded once, the skeleton is shown again before the presenter reloads.
   */
  @Override
  protected void loadData() {
    if (isDataLoaded)
      show();
    mPresenter.loadData();
  }

  @Override
  protected View initView() {
    // The guard stops a second registration if initView runs again for the same instance; EventBus
    // would otherwise reject the duplicate subscriber.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    return LayoutInflater.from(getContext()).inflate(R.layout.fragment_news_list, null, false);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onVideoPageBackEvent(VideoPageBackEvent event) {
    // Jumps the grid to the position reported by the video page, with the item's top flush with
    // the list. Events that arrive before initData has created the layout manager are ignored.
    if (event != null) {
      if (layoutManager != null) {
        scrollToPositionWithOffset(event.getCurrentPosition(), 0);
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onVideoPageSyncEvent(VideoPageSync2Event event) {
    if (event != null) {
      mPresenter.syncData(event);
    }
  }

  @Override
  protected void initData() {
    // Must run before anything below, because the adapter setup, the skeleton and the error retry
    // all go through mPresenter.
    mPresenter = new NewsVideoPresenter(this, getArguments());
    layoutManager = new GridLayoutManager(getContext(), MAX_COUNT);
    recyclerview.setLayoutManager(layoutManager);
    refush_view.setPtrHandler(new RecyclerViewPtrHandler(recyclerview) {
      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        onRefresh();
      }


      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Refresh is allowed when the first child sits exactly at the top and item 0 is the first
        // visible one, or when the library's default check finds the content cannot scroll up any
        // further.
        return ((recyclerview.getChildAt(0) != null
            && recyclerview.getChildAt(0).getTop() == 0)
            && layoutManager.findFirstVisibleItemPosition() == 0)
            || PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerview, header);
      }
    });
    refush_view.setResistance(2.2f);
    refush_view.setRatioOfHeaderHeightToRefresh(1.2f);  //触发刷新时移动的位置距离上方高度
    refush_view.disableWhenHorizontalMove(true);
    // Keeps the refresh header on screen for at least 800 ms, even if the data comes back sooner.
    refush_view.setLoadingMinTime(800);

    //初始化RecyclerView
    mPresenter.initAdapter(getActivity());
    //重新加载数据
    multiStateView.getView(MultiStateView.VIEW_STATE_ERROR)
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Retry from the error view: the state view switches to loading and the skeleton is
            // hidden before the presenter loads again.
            showProgress();
            mPresenter.loadData();
          }
        });
    recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Reports the top state on every scroll state change (dragging, settling, idle), so the
        // parent always sees the current value.
        if (mOnCallTopListener != null) {
          mOnCallTopListener.setTop(isTop());
        }
      }
    });
    show();

    // Only when the host activity is a NewsListActivity does initData start a load itself.
    if (getActivity() instanceof NewsListActivity) {
      mPresenter.loadData();
    }
  }

  @Override
  public void launchActivity(Intent intent) {
    super.launchActivity(intent);
    // The transition is overridden after the super call starts the activity, so the custom open
    // and close animations replace the default ones.
    mActivity.overridePendingTransition(R.anim.activity_open2, R.anim.activity_close2);
  }

  @Override
  public void onRefresh() {
    mPresenter.getData(true);
  }


  @Override
  public void setAdapter(RecyclerArrayAdapter<?> adapter) {
    recyclerview.setAdapter(adapter);
    layoutManager.setSpanSizeLookup(adapter.obtainGridSpanSizeLookUp(MAX_COUNT));
  }

  @Override
  public void scrollToPositionWithOffset(int position, int offset) {
    layoutManager.scrollToPositionWithOffset(position, offset);
  }

  @Override
  public void showLoading() {
    // Starts the pull-to-refresh animation 150 ms later, and only if a refresh is not already
    // running, so repeated calls do not stack auto-refreshes.
    if (!refush_view.isRefreshing()) {
      refush_view.postDelayed(new Runnable() {
        @Override
        public void run() {
          refush_view.autoRefresh(true);
        }
      }, 150);
    }
  }


  @Override
  public void hideLoading() {
    // The header is completed only while a manual or auto refresh is active; otherwise the call
    // does nothing.
    if (refush_view.isRefreshing() || refush_view.isAutoRefresh()) {
      refush_view.refreshComplete();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Any full-screen player is taken out of full screen before playback pauses, so the window is
    // not left in full screen when the fragment goes to the background.
    GSYVideoManager.backFromWindowFull(getContext());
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
    // Releases every video held by the shared manager and removes the EventBus registration made
    // in initView.
    GSYVideoManager.releaseAllVideos();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public boolean onBackPressed() {
    // Returns true, consuming the back press, when the player was in full screen and has just left
    // it. Otherwise the base class decides.
    if (GSYVideoManager.backFromWindowFull(getContext())) {
      return true;
    }
    return super.onBackPressed();
  }

  @Override
  public void showLoadingDialog() {
    // Uses the base class's loadingUtils without a null check, unlike hideLoadingDialog below.
    loadingUtils.showTransparentLoadingDialog(getContext());
  }

  @Override
  public void hideLoadingDialog() {
    if (loadingUtils != null)
      loadingUtils.hideProgressDialog();
  }

  /**
   * Each of the four state methods also hides the skeleton, so it never stays on top of the
   * loading, content, error or empty view.
   */
  @Override
  public void showProgress() {
    multiStateView.
        setViewState(MultiStateView.VIEW_STATE_LOADING);
    hide();

  }

  @Override
  public void showContent() {
    multiStateView.
        setViewState(MultiStateView.VIEW_STATE_CONTENT);
    hide();
  }

  @Override
  public void showError() {
    multiStateView.
        setViewState(MultiStateView.VIEW_STATE_ERROR);
    hide();
  }

  @Override
  public void showEmpty() {
    multiStateView.
        setViewState(MultiStateView.VIEW_STATE_EMPTY);
    hide();
  }

  @Override
  public void showDecoration() {
    // The decoration is added only once. Spacing is dip2px(3) minus one pixel, so if dip2px gives
    // 9 px the spacing is 8 px. The outer edges and the start side get no padding.
    if (decoration == null) {
      decoration =
          new SpaceDecoration(GUtils.dip2px(3f) - 1);
      decoration.setPaddingEdgeSide(false);
      decoration.setPaddingStart(false);
      recyclerview.addItemDecoration(decoration);
    }
  }

  private void hide() {
    // Posted to the UI thread, so the presenter may trigger a state change from any thread. A null
    // skeleton (none shown yet) is skipped.
    TaskScheduler.runOnUIThread(new Runnable() {
      @Override
      public void run() {
        if (skeletonScreen != null) {
          skeletonScreen.hide();
        }
      }
    });
  }

  private void show() {
    // Each call binds a new skeleton over the presenter's adapter, using the view_news2_skeleton
    // item layout, and replaces the field. Only the latest skeleton is the one hide() removes.
    skeletonScreen = Skeleton.bind(recyclerview)
        .adapter(mPresenter.getAdapter())
        .load(R.layout.view_news2_skeleton)
        .duration(700)
        .color(R.color.shimmer_color)
        .angle(0)
        .show();
  }

  @Override
  public boolean isTop() {
    if (recyclerview == null) {
      return false;
    }
    // canScrollVertically(-1) is false when the list cannot move further up, which means it is at
    // the top. Before the views are bound the answer is false.
    return !recyclerview.canScrollVertically(-1);
  }

  @Override
  public void setTop() {
    // Scrolls to item 0 and tells the parent at once that the list is at the top, without waiting
    // for a scroll state change.
    scrollToPositionWithOffset(0, 0);
    if (mOnCallTopListener != null) {
      mOnCallTopListener.setTop(true);
    }
  }

}
