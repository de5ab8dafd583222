/*
 * Shows one news column as a pull-to-refresh list whose adapter, data and counts come from a
 * NewsListPresenter built in initData from the ID, TYPE and DATA arguments. The presenter calls
 * back through the view methods here: the show* methods switch the MultiStateView and remove the
 * shimmer skeleton, showLoading and hideLoading drive the refresh header, and setNewCount briefly
 * shows a new-item banner. When the parent fragment implements the listener interfaces, it is told
 * whether the list is at its top and is handed to the presenter for city switching. Location and
 * theme events are passed on to the presenter, and video playback follows the fragment's pause,
 * resume and destroy.
 */
package com.pellavia.www.company.nanfeng.comm.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.base.BaseFragment;
import com.pellavia.www.company.nanfeng.base.BasePagerFragment;
import com.pellavia.www.company.nanfeng.comm.contract.NewsListContract;
import com.pellavia.www.company.nanfeng.comm.contract.OnCallTopListener;
import com.pellavia.www.company.nanfeng.comm.presenter.NewsListPresenter;
import com.pellavia.www.company.nanfeng.event.LocationEvent;
import com.pellavia.www.company.nanfeng.event.ThemeEvent;
import com.pellavia.www.company.nanfeng.location.ForegroundLocationService;
import com.pellavia.www.company.nanfeng.refresh.MyPtrFrameLayout;
import com.pellavia.www.company.nanfeng.refresh.RecyclerViewPtrHandler;
import com.pellavia.www.company.nanfeng.utils.DebugUtils;
import com.pellavia.www.company.nanfeng.utils.ViewUtils;
import com.pellavia.www.company.nanfeng.weight.BetterRecyclerView;
import com.pellavia.www.company.nanfeng.weight.FastScrollLinearLayoutManager;
import com.pellavia.www.company.nanfeng.weight.MultiStateView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.silencedut.taskscheduler.TaskScheduler;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 资讯列表
 */

public class NewsListFragment extends BasePagerFragment<NewsListPresenter> implements NewsListContract.IView, OnTopListener, EasyPermissions.PermissionCallbacks {

    /**
     * Filled by NewsListFragment_ViewBinding from the inflated layout and set back to null when it
     * unbinds.
     */
    @BindView(R.id.refush_view)
    MyPtrFrameLayout refush_view;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.recyclerview)
    BetterRecyclerView recyclerview;
    @BindView(R.id.news_new_tv)
    TextView news_new_tv;
    /**
     * Set in onAttach only when the parent fragment implements the interface, otherwise null; it
     * is passed to the presenter in initData without a null check.
     */
    private OnSwitchCityListener mOnSwitchCityListener;
    private FastScrollLinearLayoutManager layoutManager;
    /**
     * The skeleton currently on screen; hide() does nothing while it is null.
     */
    private SkeletonScreen skeletonScreen;
    /**
     * Built by initSkeleton and set back to null by onThemeEvent, so the next show() builds it
     * again.
     */
    private RecyclerViewSkeletonScreen.Builder skeletonBuilder;
    /**
     * Request code given to EasyPermissions when asking for the location permissions below.
     */
    private static final int PERMISSIONS_PERM = 124;
    private OnCallTopListener mOnCallTopListener;
    /**
     * Coarse and fine location; hasPermissions is true only when both are granted.
     */
    private String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * The DATA argument, compared by isVideo to choose the skeleton layout.
     */
    private String modelId;

    /**
     * This form stores no TYPE, so initData reads the default 0 and passes it to the presenter.
     */
    public static BaseFragment getInstance(String id, String modelId) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ID", id);
        bundle.putString("DATA", modelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the two-argument form, but also stores TYPE for the presenter.
     */
    public static BaseFragment getInstance(String id, int type, String modelId) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ID", id);
        bundle.putString("DATA", modelId);
        bundle.putInt("TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * onAttach runs before the view exists, so the city listener is already set when initData
     * passes it to the presenter's constructor.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof OnSwitchCityListener) {
            mOnSwitchCityListener = (OnSwitchCityListener) getParentFragment();
        }
        if (getParentFragment() instanceof OnCallTopListener) {
            mOnCallTopListener = (OnCallTopListener) getParentFragment();
        }
    }

    /**
     * Clears both parent references, so the scroll listener and setTop stop calling a parent the
     * fragment has left.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mOnSwitchCityListener = null;
        mOnCallTopListener = null;
    }

    /**
     * If data was already loaded, the skeleton goes up again before the reload; on a first load it
     * is already showing from initData.
     */
    @Override
    protected void loadData() {
        if (isDataLoaded) {
            show();
        }
        mPresenter.loadData();
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a missing DATA argument matches a null video
     * model id.
     */
    private boolean isVideo() {
        return TextUtils.equals(modelId, DebugUtils.getInstance().getVideoModelId());
    }

    /**
     * Builds the skeleton builder on first use, then shows a new skeleton over the list and keeps
     * it for hide().
     */
    private void show() {
        if (skeletonBuilder == null) {
            initSkeleton();
        }
        skeletonScreen = skeletonBuilder.show();
    }

    /**
     * Posts the work to the UI thread, so the show* callbacks can call this from any thread.
     */
    private void hide() {
        TaskScheduler.runOnUIThread(() -> {
            if (skeletonScreen != null) skeletonScreen.hide();
        });
    }

    /**
     * Nothing is forwarded until isDataLoaded is set; after that the presenter gets true when the
     * page is hidden and false when it becomes visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isDataLoaded) {
            mPresenter.bannerRestart(!isVisibleToUser);
        }
    }

    @Override
    protected void initData() {
        // Needs the arguments stored by getInstance.
        modelId = getArguments().getString("DATA");
        mPresenter = new NewsListPresenter(this, getArguments().getString("ID"), getArguments().getInt("TYPE", 0), modelId, mOnSwitchCityListener);
        layoutManager = new FastScrollLinearLayoutManager(getContext());
        recyclerview.setLayoutManager(layoutManager);
        // A pull that starts a refresh reloads through onRefresh (getData(true)) and also asks the
        // presenter for the new-item count.
        refush_view.setPtrHandler(new RecyclerViewPtrHandler(recyclerview) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                NewsListFragment.this.onRefresh();
                mPresenter.getNewsNum();
            }
        });
        // With resistance 2.2, a 110 px finger drag moves the header 50 px. The refresh fires once
        // the pull passes 1.2 times the header height. Horizontal drags are ignored, and the
        // header stays at least 800 ms even when data returns sooner.
        refush_view.setResistance(2.2f);
        refush_view.setRatioOfHeaderHeightToRefresh(1.2f);
        refush_view.disableWhenHorizontalMove(true);
        refush_view.setLoadingMinTime(800);

        // The presenter creates its adapter here, and initSkeleton reads that adapter through
        // getAdapter, so this call must come before initSkeleton.
        mPresenter.initAdapter(getActivity(), recyclerview);

        // Tapping the error view switches to the loading state and loads again.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress();
                mPresenter.loadData();
            }
        });
        // On every scroll-state change (dragging, settling, idle), the parent learns whether the
        // list is at its top.
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mOnCallTopListener != null) {
                    mOnCallTopListener.setTop(isTop());
                }
            }
        });

        // The skeleton shows at once. Loading starts here only when hosted in NewsListActivity;
        // elsewhere it waits for loadData().
        initSkeleton();
        show();
        if (getActivity() instanceof NewsListActivity) {
            mPresenter.loadData();
        }
    }

    /**
     * Video columns get the video placeholder layout and other columns the news one; the skeleton
     * wraps the presenter's adapter with a 700 ms shimmer at angle 0.
     */
    private void initSkeleton() {
        int layoutId = isVideo() ? R.layout.view_video_skeleton : R.layout.view_news2_skeleton;
        skeletonBuilder = Skeleton.bind(recyclerview)
                .adapter(mPresenter.getAdapter())
                .load(layoutId)
                .duration(700)
                .color(R.color.shimmer_color)
                .angle(0);
    }


    /**
     * Starts the location service when both permissions are granted; otherwise it asks for them
     * with a rationale text, and the answer comes back through onRequestPermissionsResult.
     */
    @Override
    public void startLocation() {
        if (hasPermissions()) {
            ForegroundLocationService.getInstance(getContext()).start();
        } else {
            EasyPermissions.requestPermissions(this, "授予位置信息权限用于定位您所在位置", PERMISSIONS_PERM, permissions);
        }
    }

    /**
     * Any grant starts the service; the request code isn't checked.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        ForegroundLocationService.getInstance(getContext()).start();
    }

    /**
     * Only a permanent denial opens the app-settings dialog; after a plain denial nothing more
     * happens.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * On return from the settings screen, startLocation checks the permissions again and then
     * either starts the service or asks once more.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            startLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions sorts the result into onPermissionsGranted or onPermissionsDenied on
        // this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private boolean hasPermissions() {
        return EasyPermissions.hasPermissions(getContext(), permissions);
    }

    @Override
    protected View initView() {
        // The isRegistered check stops a repeated initView from registering twice, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_news_list, null, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent event) {
        // The presenter switches the city only after a successful fix, but the service is stopped
        // after every event, so each start yields one result.
        if (event.getState() == LocationEvent.LocationState.SUC) {
            mPresenter.autoSwitchCity();
        }
        ForegroundLocationService.getInstance(getContext()).stop();
    }

    @Override
    public void showLoadingDialog() {
        loadingUtils.showTransparentLoadingDialog(getContext());
    }

    @Override
    public void hideLoadingDialog() {
        if (loadingUtils != null) loadingUtils.hideProgressDialog();
    }

    /**
     * Does nothing while a refresh is running; otherwise it pulls the header down by code after
     * 150 ms.
     */
    @Override
    public void showLoading() {
        if (!refush_view.isRefreshing()) refush_view.postDelayed(new Runnable() {
            @Override
            public void run() {
                refush_view.autoRefresh(true);
            }
        }, 150);
    }

    @Override
    public void hideLoading() {
        // Only a refresh that is actually showing gets closed, followed by the presenter's count
        // display.
        if (refush_view.isRefreshing() || refush_view.isAutoRefresh()) {
            refush_view.refreshComplete();
            mPresenter.showCount();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Leaves full-window video before pausing, so the paused player is back in its list item.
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
        // Releases every player and stops event delivery to this fragment.
        GSYVideoManager.releaseAllVideos();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        mPresenter.getData(true);
    }

    @Override
    public void setAdapter(RecyclerArrayAdapter<?> adapter) {
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void scrollToPositionWithOffset(int pos, int top) {
        // Falls back to the RecyclerView's own manager when the field is unset; that manager must
        // then be a FastScrollLinearLayoutManager, or the cast fails.
        if (layoutManager == null) {
            layoutManager = (FastScrollLinearLayoutManager) recyclerview.getLayoutManager();
        }
        layoutManager.scrollToPositionWithOffset(pos, top);
    }

    @Override
    public void showProgress() {
        // Each of the four state methods also removes the skeleton, so no skeleton stays over a
        // loading, content, error or empty state.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        hide();
    }

    @Override
    public void showContent() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        hide();
    }

    @Override
    public void showError() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        hide();
    }

    @Override
    public void showEmpty() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        hide();
    }

    @Override
    public void setNewCount(int count) {
        // A count of zero or less shows nothing. For 5, the news_new text is filled with 5, fades
        // in, and fades out 3000 ms later.
        if (count > 0) {
            news_new_tv.setText(getString(R.string.news_new, count));
            ViewUtils.fadeIn(news_new_tv);
            news_new_tv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewUtils.fadeOut(news_new_tv);
                }
            }, 3000);
        }
    }

    @Override
    public boolean onBackPressed() {
        // A back press first closes full-window video and is consumed; only when no video is in
        // full window does the base class handle it.
        if (GSYVideoManager.backFromWindowFull(getContext())) {
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public boolean isTop() {
        // The list is at its top when it cannot scroll up any further; before the view is bound
        // the answer is false.
        if (recyclerview == null) return false;
        return !recyclerview.canScrollVertically(-1);
    }

    @Override
    public void setTop() {
        // Jumps to item 0 with no offset and tells the parent it is at the top, without waiting
        // for a scroll event.
        scrollToPositionWithOffset(0, 0);
        if (mOnCallTopListener != null) {
            mOnCallTopListener.setTop(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThemeEvent(ThemeEvent event) {
        // After the presenter applies the theme, a list still waiting for data gets a rebuilt
        // skeleton; once data is loaded, the skeleton is left alone.
        mPresenter.updateTheme();
        if (!isDataLoaded) {
            skeletonBuilder = null;
            show();
        }
    }

    /**
     * Implemented by a parent fragment, which onAttach picks up and initData hands to the
     * presenter.
     */
    public interface OnSwitchCityListener {
        void onSwitchCity(boolean isIn);
    }

}
