/*
 * Declares the pager screen: the presenter builds a BaseFragmentStateAdapter from a
 * FragmentManager and hands it over with setAdapter, and setCurrentItem then selects a page by
 * index.
 */
package com.pellavia.www.company.nanfeng.comm.contract.paper;

import androidx.fragment.app.FragmentManager;

import com.pellavia.www.company.nanfeng.adapter.BaseFragmentStateAdapter;
import com.pellavia.www.company.nanfeng.base.BaseView;

/**
 * Contract of the pager over an edition's pages.
 */
public class PagesContract {

    public interface IView extends BaseView {

        void setAdapter(BaseFragmentStateAdapter adapter);

        void setCurrentItem(int index);
    }

    public interface IPresenter {

        void initAdapter(FragmentManager fm);
    }
}
