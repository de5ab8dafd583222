/*
 * View and presenter interfaces for a volunteer user list. The view accepts a RecyclerArrayAdapter
 * of any item type, and the presenter's initAdapter takes a Context.
 */
package com.pellavia.www.company.nanfeng.comm.contract.volunter;

import android.content.Context;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.base.BaseView;

public class VolunteerUserListContract {

    public interface IView extends BaseView {

        void setAdapter(RecyclerArrayAdapter<?> adapter);

    }

    public interface IPresenter {

        void initAdapter(Context context);

    }

}
