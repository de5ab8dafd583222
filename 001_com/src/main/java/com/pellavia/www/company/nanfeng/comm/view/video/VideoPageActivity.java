/*
 * Hosts a ViewPager2 of video pages whose adapter, current page and content or error state are
 * pushed in by VideoPagePresenter through the VideoPageContract.IView callbacks. Data arrives by
 * EventBus in three ways: a sticky VideoPageCallEvent delivered as soon as initView registers, a
 * VideoPageDataEvent that hands over new data and rebuilds the adapter, and a VideoPageSyncEvent
 * passed straight to the presenter. Page changes, retries from the error view and the share menu
 * are all forwarded to the presenter. AppConstant.IS_VIDEO is raised in onStart and cleared in
 * onDestroy, which also releases every video and ends the EventBus subscription.
 */
package com.pellavia.www.company.nanfeng.comm.view.video;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.base.BaseActivity;
import com.pellavia.www.company.nanfeng.comm.contract.video.VideoPageContract;
import com.pellavia.www.company.nanfeng.comm.presenter.video.VideoPagePresenter;
import com.pellavia.www.company.nanfeng.constant.AppConstant;
import com.pellavia.www.company.nanfeng.event.VideoPageCallEvent;
import com.pellavia.www.company.nanfeng.event.VideoPageDataEvent;
import com.pellavia.www.company.nanfeng.event.VideoPageSyncEvent;
import com.pellavia.www.company.nanfeng.weight.MultiStateView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述 显示视频页面
 */
public class VideoPageActivity extends BaseActivity<VideoPagePresenter> implements VideoPageContract.IView {

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;

    @OnClick({R.id.back_img, R.id.menu_fy})
    public void onClick(View view) {
        // The back image closes the page through the normal back path, so the exit animation set
        // in finish applies; the menu frame asks the presenter to open sharing from this activity.
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.menu_fy:
                mPresenter.openShare(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK gets results through this activity, so it must receive every result for
        // its share callbacks to complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_page;
    }

    @Override
    public void initPresenter() {
        mPresenter = new VideoPagePresenter(this);
    }

    @Override
    public void initWindows() {
        FrameLayout layout = findViewById(R.id.top_fy);
        if (layout != null) {
            // The cast assumes top_fy sits in a parent that supplies FrameLayout.LayoutParams.
            // Pushing it down by the status bar height keeps the top bar below the transparent
            // status bar.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout.getLayoutParams();
            params.topMargin = ImmersionBar.getStatusBarHeight(this);
            layout.setLayoutParams(params);
        }
        // Light status bar icons are chosen for the page's dark video background.
        ImmersionBar.with(this)
                .transparentNavigationBar()
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void finish() {
        // The transition must be set right after super.finish to replace the default exit
        // animation.
        super.finish();
        // 设置退出动画
        overridePendingTransition(R.anim.activity_open2, R.anim.activity_close2);
    }

    @Override
    public void initView() {
        // The check avoids registering twice, which EventBus rejects. Registering also delivers
        // any pending sticky VideoPageCallEvent at once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 错误页面点击重新加载
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(v -> mPresenter.loadData());
        // 页面切换监听
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mPresenter.onPageSelected(position);
            }
        });
    }

    /**
     * 外部页面调用 参数Entity
     *
     * @param event 事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onVideoPageCallEvent(VideoPageCallEvent event) {
        // If mPresenter is still null when the sticky event arrives, the event is logged and
        // ignored.
        GUtils.LogD("接收到了粘性事件 size=" + event.getEntities().size() + " position=" + event.getPosition() + " presenter" + (mPresenter != null));
        if (mPresenter != null) {
            mPresenter.loadData(event);
            mPresenter.initAdapter(this);
        }
    }

    /**
     * 外部页面调用 参数Entity
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoPageDataEvent(VideoPageDataEvent event) {
        // The order matters: the presenter takes the new data, builds the adapter from it, then
        // loads.
        if (mPresenter != null) {
            mPresenter.setData(event);
            mPresenter.initAdapter(this);
            mPresenter.loadData();
        }
    }

    /**
     * 外部页面调用 同步
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoPageSyncEvent(VideoPageSyncEvent event) {
        if (mPresenter != null) {
            mPresenter.syncData(event);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 退出视频页面 关闭标识
        AppConstant.IS_VIDEO = false;
        // Stops and frees the shared player so no video keeps playing after the page is gone.
        GSYVideoManager.releaseAllVideos();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 进入视频页面 打开标识
        AppConstant.IS_VIDEO = true;
    }

    @Override
    public void initData() {
        mPresenter.loadData();
    }

    @Override
    public void setAdapter(FragmentStateAdapter adapter) {
        viewPager.setAdapter(adapter);
    }


    @Override
    public void showError() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }

    @Override
    public void setCurrentItem(int item) {
        // Jumps without animation, so opening at page 5 does not scroll through pages 0 to 4.
        viewPager.setCurrentItem(item, false);
    }

    @Override
    public void showContent() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }
}
