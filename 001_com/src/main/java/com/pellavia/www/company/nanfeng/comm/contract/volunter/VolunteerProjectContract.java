/*
 * View and presenter interfaces for a volunteer project list. The view has progress, error, empty
 * and content states and accepts a RecyclerArrayAdapter of any item type. The presenter's
 * initAdapter takes a Context.
 */
package com.pellavia.www.company.nanfeng.comm.contract.volunter;

import android.content.Context;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.base.BaseView;

public class VolunteerProjectContract {

    public interface IView extends BaseView {

        void showProgress();

        void showError();

        void showEmpty();

        void showContent();

        void setAdapter(RecyclerArrayAdapter<?> adapter);

    }

    public interface IPresenter {

        void initAdapter(Context context);

    }

}
