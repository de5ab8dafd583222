/*
 * Builds the presenter from the intent. In initData the presenter creates the tabs, builds the
 * fragment adapter and loads the data, and the pager receives that adapter through setAdapter.
 */
package com.pellavia.www.company.nanfeng.comm.view.search;

import com.pellavia.www.company.nanfeng.adapter.BaseFragmentStateAdapter;
import com.pellavia.www.company.nanfeng.comm.contract.search.SearchListContract;
import com.pellavia.www.company.nanfeng.comm.presenter.search.SearchListPresenter;
import com.pellavia.www.company.nanfeng.comm.view.TabPagerActivity;

/**
 * The results of a search (extra "CONTENT"): news, videos and topics, one tab each.
 */
public class SearchListActivity extends TabPagerActivity<SearchListPresenter> implements SearchListContract.IView {

    @Override
    public void initPresenter() {
        mPresenter = new SearchListPresenter(this, getIntent());
    }

    @Override
    public void initData() {
        mPresenter.initTab(this);
        mPresenter.initAdapter(getSupportFragmentManager());
        mPresenter.loadData();
    }

    @Override
    public void setAdapter(BaseFragmentStateAdapter adapter) {
        viewPager.setAdapter(adapter);
    }

    /**
     * Called from the presenter's constructor, before initView.
     */
    @Override
    public void setSearch(String search) {
        // The search query becomes the screen title.
        showTitle(search);
    }
}
