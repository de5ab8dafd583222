/*
 * View and presenter interfaces for a volunteer home screen. The view exposes scan(), shows a
 * number and a name, and takes a RecyclerArrayAdapter of any item type. The presenter's
 * initAdapter takes a Context.
 */
package com.pellavia.www.company.nanfeng.comm.contract.volunter;

import android.content.Context;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.base.BaseView;

public class VolunteerMainContract {

    public interface IView extends BaseView {

        void scan();

        void setInfo(String number,
                     String name);

        void setAdapter(RecyclerArrayAdapter<?> adapter);

    }

    public interface IPresenter {

        void initAdapter(Context context);

    }

}
