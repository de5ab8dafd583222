/*
 * Same list as NewsCollectionFragment, but getType is overridden, so the presenter built in
 * initData lists collected videos.
 */
package com.pellavia.www.company.nanfeng.comm.view.mine;

import com.pellavia.www.company.nanfeng.base.BaseFragment;
import com.pellavia.www.company.nanfeng.constant.AppConstant;

/**
 * The collected videos.
 */
public class VideoCollectionFragment extends NewsCollectionFragment {

    public static BaseFragment getInstance() {
        return new VideoCollectionFragment();
    }

    @Override
    protected int getType() {
        return AppConstant.COLLECT_TYPE_VIDEO;
    }
}
