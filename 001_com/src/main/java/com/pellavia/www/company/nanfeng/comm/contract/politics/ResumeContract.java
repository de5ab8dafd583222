/*
 * View and presenter interfaces for a list screen. The view has progress, error, empty and content
 * states, an onRefresh hook, and accepts a ResumeAdapter. The presenter's initAdapter takes an
 * Activity rather than a plain Context.
 */
package com.pellavia.www.company.nanfeng.comm.contract.politics;

import android.app.Activity;

import com.pellavia.www.company.nanfeng.adapter.ResumeAdapter;
import com.pellavia.www.company.nanfeng.base.BaseView;

public class ResumeContract {

    public interface IView extends BaseView {

        void showProgress();

        void showError();

        void showEmpty();

        void showContent();

        void onRefresh();

        void setAdapter(ResumeAdapter adapter);

    }

    public interface IPresenter {

        void initAdapter(Activity activity);

    }

}
