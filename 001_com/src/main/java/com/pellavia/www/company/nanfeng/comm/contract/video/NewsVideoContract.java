/*
 * View and presenter interfaces for a video list screen. Besides the four display states,
 * showDecoration and onRefresh, the view can show and hide a loading dialog and scroll to a given
 * position with an offset. The presenter's initAdapter takes a Context.
 */
package com.pellavia.www.company.nanfeng.comm.contract.video;

import android.content.Context;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.base.BaseView;

public class NewsVideoContract {

    public interface IView extends BaseView {

        void showProgress();

        void showDecoration();

        void showError();

        void showEmpty();

        void showContent();

        void showLoadingDialog();

        void hideLoadingDialog();

        void onRefresh();

        void scrollToPositionWithOffset(int position, int offset);

        void setAdapter(RecyclerArrayAdapter<?> adapter);

    }

    public interface IPresenter {

        void initAdapter(Context context);

    }

}
