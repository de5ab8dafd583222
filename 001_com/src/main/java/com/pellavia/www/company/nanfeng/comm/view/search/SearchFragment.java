/*
 * A list page whose SearchFPresenter reads the type and query back from the arguments that
 * getInstance builds. The presenter creates the adapter on recyclerView and loads on refresh.
 */
package com.pellavia.www.company.nanfeng.comm.view.search;

import android.os.Bundle;

import com.pellavia.www.company.nanfeng.base.BaseFragment;
import com.pellavia.www.company.nanfeng.comm.contract.search.SearchFContract;
import com.pellavia.www.company.nanfeng.comm.presenter.search.SearchFPresenter;
import com.pellavia.www.company.nanfeng.comm.view.StateListFragment;

/**
 * One tab of the search results: the paged results of one type (1 news, 2 videos, 3 topics).
 */
public class SearchFragment extends StateListFragment<SearchFPresenter> implements SearchFContract.IView {

    public static BaseFragment getInstance(int type, String search) {
        SearchFragment fragment = new SearchFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        bundle.putString("DATA", search);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        mPresenter = new SearchFPresenter(this, getArguments());
        mPresenter.initAdapter(getActivity(), recyclerView);
    }

    @Override
    public void onRefresh() {
        showProgress();
        // The list shows its loading state first, then the presenter is asked for data with true,
        // the same call RecordFragment makes on refresh.
        mPresenter.getData(true);
    }
}
