package com.pellavia.www.company.nanfeng.comm.contract;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.pellavia.www.company.nanfeng.adapter.BaseFragmentStateAdapter;
import com.pellavia.www.company.nanfeng.base.BaseView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * The video tab: video column tabs over their pages.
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
