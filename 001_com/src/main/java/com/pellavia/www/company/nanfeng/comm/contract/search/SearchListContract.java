/*
 * Declares a tabbed search result screen. The view receives a BaseFragmentStateAdapter, a
 * CommonNavigator tab strip, the search string and a page index to select. The presenter's initTab
 * and initAdapter receive a Context for the tabs and a FragmentManager for the pager adapter.
 */
package com.pellavia.www.company.nanfeng.comm.contract.search;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.pellavia.www.company.nanfeng.adapter.BaseFragmentStateAdapter;
import com.pellavia.www.company.nanfeng.base.BaseView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class SearchListContract {

    public interface IView extends BaseView {

        void setAdapter(BaseFragmentStateAdapter adapter);

        void setTab(CommonNavigator navigator);

        void setSearch(String search);

        void setCurrentItem(int position);

    }

    public interface IPresenter {

        void initTab(Context context);

        void initAdapter(FragmentManager manager);

    }

}
