/*
 * Delays a fragment's data load until its activity has been created and the page is visible to the
 * user. onActivityCreated and setUserVisibleHint each set one flag and call lazyLoad. lazyLoad
 * calls loadData only once both flags are true, then clears them. onDestroyView resets all flags
 * so that a recreated view loads again. Hiding the page releases all GSY videos.
 */
package com.pellavia.www.company.nanfeng.base;

import android.os.Bundle;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * 中间层
 */
public abstract class BasePagerFragment<P extends BasePresenter> extends BaseFragment<P> {

    protected boolean isActivityCreated;
    protected boolean isUIVisible;
    protected boolean isDataLoaded;

    public BasePagerFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isActivityCreated = true;
        isDataLoaded = false;
        lazyLoad();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
            GSYVideoManager.releaseAllVideos();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    private void lazyLoad() {
        if (isActivityCreated && isUIVisible) {
            loadData();
            // Clearing both flags stops a later setUserVisibleHint(true) from loading again until
            // onActivityCreated sets isActivityCreated once more.
            isActivityCreated = false;
            isUIVisible = false;
            isDataLoaded = true;
        }
    }

    protected abstract void loadData();


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isActivityCreated = false;
        isUIVisible = false;
        isDataLoaded = false;
    }


}
