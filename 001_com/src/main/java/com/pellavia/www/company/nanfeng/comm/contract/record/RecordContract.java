/*
 * Declares a tabbed pager screen with no loading states. The view accepts a FragmentPagerAdapter,
 * a CommonNavigator tab strip and a page index to select. The presenter's initTab and initAdapter
 * receive the Context and FragmentManager that those two pager objects are built from.
 */
package com.pellavia.www.company.nanfeng.comm.contract.record;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pellavia.www.company.nanfeng.base.BaseView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class RecordContract {

    public interface IView extends BaseView {

        void setAdapter(FragmentPagerAdapter adapter);

        void setTab(CommonNavigator navigator);

        void setCurrentItem(int position);

    }

    public interface IPresenter {

        void initTab(Context context);

        void initAdapter(FragmentManager manager);

    }

}
