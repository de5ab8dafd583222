/*
 * The presenter builds the category adapter from a context and sets the tab's title. It also moves
 * the view through the progress, content, error and empty states.
 */
package com.pellavia.www.company.nanfeng.comm.contract;

import android.content.Context;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.base.BaseView;

/**
 * Contract of the media tab: the grid of media categories and its states.
 */
public class MediaContract {

    public interface IView extends BaseView {

        void setAdapter(RecyclerArrayAdapter<?> adapter);

        void showProgress();

        void showContent();

        void showError();

        void showEmpty();

        void setMediaTitle(String title);
    }

    public interface IPresenter {

        void initAdapter(Context context);
    }
}
