/*
 * Collection screen built on TabPagerActivity. The presenter builds the tabs, then a fragment
 * adapter over the support FragmentManager, then loads.
 */
package com.pellavia.www.company.nanfeng.comm.view.mine;

import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.adapter.BaseFragmentAdapter;
import com.pellavia.www.company.nanfeng.comm.contract.mine.CollectionContract;
import com.pellavia.www.company.nanfeng.comm.presenter.mine.CollectionPresenter;
import com.pellavia.www.company.nanfeng.comm.view.TabPagerActivity;

/**
 * 我的收藏: the collected news and videos, one tab each.
 */
public class CollectionActivity extends TabPagerActivity<CollectionPresenter> implements CollectionContract.IView {

    @Override
    public void initPresenter() {
        mPresenter = new CollectionPresenter(this);
    }

    @Override
    public void initView() {
        super.initView();
        showTitle(getString(R.string.mine_collection));
        // Replaces the base listener, so back asks the presenter for a dialog instead of closing.
        findViewById(R.id.back_img).setOnClickListener(v -> mPresenter.initDialog());
    }

    @Override
    public void initData() {
        // Tabs come before the adapter, and both come before loadData.
        mPresenter.initTab(this);
        mPresenter.initAdapter(getSupportFragmentManager());
        mPresenter.loadData();
    }

    @Override
    public void setAdapter(BaseFragmentAdapter adapter) {
        viewPager.setAdapter(adapter);
    }
}
