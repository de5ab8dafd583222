/*
 * The presenter builds the fragment pager adapter from a FragmentManager and the tab navigator
 * from a context, then selects a tab. Each page follows CollectionListContract.
 */
package com.pellavia.www.company.nanfeng.comm.contract.mine;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.pellavia.www.company.nanfeng.adapter.BaseFragmentAdapter;
import com.pellavia.www.company.nanfeng.base.BaseView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Contract for the collection screen: a news page and a video page under a tab strip.
 */
public class CollectionContract {

    public interface IView extends BaseView {

        void setAdapter(BaseFragmentAdapter adapter);

        void setTab(CommonNavigator navigator);

        void setCurrentItem(int position);
    }

    public interface IPresenter {

        void initAdapter(FragmentManager fragmentManager);

        void initTab(Context context);
    }
}
