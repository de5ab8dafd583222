/*
 * View and presenter interfaces for a list screen with progress, error, empty, content and hide
 * states plus an onRefresh hook. The view takes a RecyclerArrayAdapter of any item type, and the
 * presenter's initAdapter takes a Context.
 */
package com.pellavia.www.company.nanfeng.comm.contract.record;

import android.content.Context;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.base.BaseView;

public class RecordProjectContract {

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

        void initAdapter(Context context);

    }

}
