/*
 * View and presenter interfaces for a video list screen with progress, error, empty, content and
 * hide states plus an onRefresh hook. The view takes a RecyclerArrayAdapter of any item type, and
 * the presenter's initAdapter needs both an Activity and the target RecyclerView.
 */
package com.pellavia.www.company.nanfeng.comm.contract.record;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.base.BaseView;

public class RecordVideoContract {

    public interface IView extends BaseView {

        void showProgress();

        void onRefresh();

        void showError();

        void showEmpty();

        void hide();

        void showContent();

        void setAdapter(RecyclerArrayAdapter<?> adapter);

    }

    public interface IPresenter {

        void initAdapter(Activity activity, RecyclerView recyclerView);

    }

}
