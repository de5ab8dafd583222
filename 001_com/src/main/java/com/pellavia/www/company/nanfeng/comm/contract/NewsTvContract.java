/*
 * The presenter gives the player a stream url and channel name, shows or hides the player, and
 * starts playback. It hands over both adapters together.
 */
package com.pellavia.www.company.nanfeng.comm.contract;

import android.content.Context;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.base.BaseView;

/**
 * The TV news page: a live player with its channel strip over the column's news list.
 */
public class NewsTvContract {

    public interface IView extends BaseView {

        /**
         * The source must be set before start is called to play it.
         */
        void setUp(String url, String name);

        void showTv(boolean isShow);

        void start();

        void onRefresh();

        void setAdapter(RecyclerArrayAdapter<?> listAdapter, RecyclerArrayAdapter<?> recyclerAdapter);

        void showProgress();

        void showContent();

        void showError();

        void showEmpty();
    }

    public interface IPresenter {

        void initAdapter(Context context);
    }
}
