/*
 * Declares the two halves of the messages screen. The presenter builds a tab navigator and a list
 * adapter from a Context and hands them to the view through setTab and setAdapter. The view
 * switches among its progress, error, empty and content states.
 */
package com.pellavia.www.company.nanfeng.comm.contract.mine;

import android.content.Context;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.base.BaseView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Contract for the messages screen: a tab per message kind over one list.
 */
public class MessageContract {

    public interface IView extends BaseView {

        void setTab(CommonNavigator navigator);

        void setCurrentItem(int position);

        void setAdapter(RecyclerArrayAdapter<?> adapter);

        void showProgress();

        void showError();

        void showEmpty();

        void showContent();
    }

    public interface IPresenter {

        void initTab(Context context);

        void initAdapter(Context context);
    }
}
