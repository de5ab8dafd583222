/*
 * Sets up the search results screen as tabs over a pager. The constructor takes the query from the
 * "CONTENT" intent extra and shows it in the view. initTab builds an indicator whose tab clicks
 * move the pager, and initAdapter gives the pager an empty fragment adapter. loadData then fills
 * that adapter with one SearchFragment per result type, so it must run after initAdapter, or
 * stateAdapter is still null.
 */
package com.pellavia.www.company.nanfeng.comm.presenter.search;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pellavia.www.company.nanfeng.adapter.BaseFragmentStateAdapter;
import com.pellavia.www.company.nanfeng.adapter.MainMenuAdapter;
import com.pellavia.www.company.nanfeng.adapter.SearchTitlesAdapter;
import com.pellavia.www.company.nanfeng.base.BaseModel;
import com.pellavia.www.company.nanfeng.base.BasePresenter;
import com.pellavia.www.company.nanfeng.comm.contract.search.SearchListContract;
import com.pellavia.www.company.nanfeng.comm.view.search.SearchFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class SearchListPresenter extends BasePresenter<BaseModel, SearchListContract.IView> implements SearchListContract.IPresenter {

    private String search;
    private SearchTitlesAdapter titlesAdapter;
    private BaseFragmentStateAdapter stateAdapter;

    public SearchListPresenter(SearchListContract.IView rootView, Intent intent) {
        super(rootView);
        search = intent.getStringExtra("CONTENT");
        mRootView.setSearch(search);
    }

    @Override
    public void initTab(Context context) {
        CommonNavigator navigator = new CommonNavigator(context);
        // Adjust mode spreads the tabs across the navigator's width instead of letting them
        // scroll.
        navigator.setAdjustMode(true);
        titlesAdapter = new SearchTitlesAdapter();
        titlesAdapter.setOnItemClickListener(new MainMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A tab click only moves the pager, and the clicked position maps straight to the
                // page at that index.
                mRootView.setCurrentItem(position);
            }
        });

        navigator.setAdapter(titlesAdapter);
        mRootView.setTab(navigator);
    }

    @Override
    public void initAdapter(FragmentManager fragmentManager) {
        // Starts empty, and the fragments arrive later through setData in loadData.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        stateAdapter = new BaseFragmentStateAdapter(fragmentManager, fragmentList);
        mRootView.setAdapter(stateAdapter);
    }

    public void loadData() {
        List<Fragment> list = new ArrayList<>();
        // Types 1, 2 and 3 each get a fragment with the same query. Their order in this list is
        // their order in the pager.
        list.add(SearchFragment.getInstance(1, search));
        list.add(SearchFragment.getInstance(2, search));
        list.add(SearchFragment.getInstance(3, search));
        stateAdapter.setData(list);
    }
}
