/*
 * View and presenter interfaces for a list screen. The view has progress, error, empty and content
 * states, an onRefresh hook, and accepts a PoliticsAdapter. The presenter's initAdapter takes a
 * Context.
 */
package com.pellavia.www.company.nanfeng.comm.contract.politics;

import android.content.Context;

import com.pellavia.www.company.nanfeng.adapter.PoliticsAdapter;
import com.pellavia.www.company.nanfeng.base.BaseView;

public class PoliticsContract {

    public interface IView extends BaseView {

        void showProgress();

        void showError();

        void showEmpty();

        void showContent();

        void onRefresh();

        void setAdapter(PoliticsAdapter adapter);

    }

    public interface IPresenter {

        void initAdapter(Context context);

    }

}
