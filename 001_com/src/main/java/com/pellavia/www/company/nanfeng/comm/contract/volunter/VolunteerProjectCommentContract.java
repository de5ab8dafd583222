/*
 * View and presenter interfaces for a comment screen. The view supplies its content text through
 * getContent and accepts a RecyclerArrayAdapter. The presenter's initAdapter takes a Context.
 */
package com.pellavia.www.company.nanfeng.comm.contract.volunter;

import android.content.Context;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.base.BaseView;

public class VolunteerProjectCommentContract {

    public interface IView extends BaseView {

        String getContent();

        void setAdapter(RecyclerArrayAdapter<?> adapter);

    }

    public interface IPresenter {

        void initAdapter(Context context);

    }

}
