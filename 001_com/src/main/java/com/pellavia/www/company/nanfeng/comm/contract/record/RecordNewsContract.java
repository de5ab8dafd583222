/*
 * View and presenter interfaces for a list screen. Beyond the four display states and onRefresh,
 * the view can hide and can showDecoration. The presenter's initAdapter takes an Activity and a
 * RecyclerView.
 */
package com.pellavia.www.company.nanfeng.comm.contract.record;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.base.BaseView;

public class RecordNewsContract {

    public interface IView extends BaseView {

        void showProgress();

        void onRefresh();

        void showError();

        void showEmpty();

        void hide();

        void showContent();

        void showDecoration();

        /**
         * The wildcard type lets a RecyclerArrayAdapter of any item type be passed in.
         */
        void setAdapter(RecyclerArrayAdapter<?> adapter);

    }

    public interface IPresenter {

        void initAdapter(Activity activity, RecyclerView recyclerView);

    }

}
