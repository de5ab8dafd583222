// Stand-in for ImmersionBar 2 (com.gyf.barlibrary): follows a fragment's visibility and calls its owner's
// initImmersionBar() each time the fragment shows (user-visible, created, unhidden or reconfigured).
package com.gyf.barlibrary;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class SimpleImmersionProxy {
    private Fragment mFragment;
    private SimpleImmersionOwner mOwner;

    public SimpleImmersionProxy(Fragment fragment) {
        mFragment = fragment;
        mOwner = (SimpleImmersionOwner) fragment;
    }

    @SuppressWarnings("deprecation")
    private void setImmersionBar() {
        if (mFragment != null && mFragment.getActivity() != null && mFragment.getUserVisibleHint()
                && !mFragment.isHidden() && mOwner.immersionBarEnabled()) {
            mOwner.initImmersionBar();
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) setImmersionBar();
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        setImmersionBar();
    }

    public void onHiddenChanged(boolean hidden) {
        if (!hidden) setImmersionBar();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        setImmersionBar();
    }

    public void onDestroy() {
        mFragment = null;
        mOwner = null;
    }
}
