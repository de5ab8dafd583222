/*
 * The presenter builds the tab navigator from a context and the state pager adapter from a
 * FragmentManager, then selects a tab. It also moves the view through the progress, content, error
 * and empty states.
 */
package com.pellavia.www.company.nanfeng.comm.contract;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.pellavia.www.company.nanfeng.adapter.BaseFragmentStateAdapter;
import com.pellavia.www.company.nanfeng.base.BaseView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Column tabs over their pages (the video tab; the news tab adds to it).
 */
public class VideoContract {

    public interface IView extends BaseView {

        void setAdapter(BaseFragmentStateAdapter adapter);

        void setTab(CommonNavigator commonNavigator);

        void setCurrentItem(int position);

        void showProgress();

        void showContent();

        void showError();

        void showEmpty();
    }

    public interface IPresenter {

        void initTab(Context context);

        void initAdapter(FragmentManager fragmentManager);
    }
}
