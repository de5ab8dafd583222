/*
 * View and presenter interfaces for a search result list. The view has progress, error, empty and
 * content states, an onRefresh hook, and accepts a RecyclerArrayAdapter of any item type. The
 * presenter's initAdapter takes an Activity and a RecyclerView.
 */
package com.pellavia.www.company.nanfeng.comm.contract.search;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.base.BaseView;

public class SearchFContract {

    public interface IView extends BaseView {

        void showProgress();

        void showError();

        void showEmpty();

        void onRefresh();

        void showContent();

        void setAdapter(RecyclerArrayAdapter<?> adapter);

    }

    public interface IPresenter {

        void initAdapter(Activity activity, RecyclerView recyclerView);

    }

}
