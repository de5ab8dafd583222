/*
 * Pairs a view and a presenter interface for a detail screen with a tabbed pager. The view moves
 * between progress, error, empty and content states, receives a FragmentPagerAdapter and a
 * CommonNavigator tab strip, and is filled from a DateilsEntity. The presenter's initTab and
 * initAdapter take the Context and FragmentManager that those two pager objects are built from.
 */
package com.pellavia.www.company.nanfeng.comm.contract.politics;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pellavia.www.company.nanfeng.api.entity.DateilsEntity;
import com.pellavia.www.company.nanfeng.base.BaseView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class DetailsContract {

    public interface IView extends BaseView {

        void showProgress();

        void showError();

        void showEmpty();

        void showContent();

        void setAdapter(FragmentPagerAdapter adapter);

        void setTab(CommonNavigator navigator);

        void setCurrentItem(int position);

        @SuppressLint("SetTextI18n")
        void loadData(DateilsEntity dateilsEntity);

    }

    public interface IPresenter {

        void initTab(Context context);

        void initAdapter(FragmentManager manager);

    }

}
