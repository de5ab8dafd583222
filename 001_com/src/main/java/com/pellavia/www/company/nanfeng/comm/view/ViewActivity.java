/*
 * Shows the video skeleton layout on its own, with no presenter, no view setup and no data
 * loading.
 */
package com.pellavia.www.company.nanfeng.comm.view;

import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.base.BaseActivity;

public class ViewActivity extends BaseActivity {
    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_video_skeleton;
    }

    @Override
    public void initData() {
    }
}
