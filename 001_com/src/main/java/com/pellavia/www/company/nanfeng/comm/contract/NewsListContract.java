/*
 * The presenter builds the adapter on the given RecyclerView and can scroll it to a position and
 * offset. It shows how many new items arrived and can trigger location. It also drives the loading
 * dialog and the page states.
 */
package com.pellavia.www.company.nanfeng.comm.contract;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.base.BaseView;

/**
 * One column's news list.
 */
public class NewsListContract {

    public interface IView extends BaseView {

        void startLocation();

        void showLoadingDialog();

        void hideLoadingDialog();

        void onRefresh();

        void setAdapter(RecyclerArrayAdapter<?> adapter);

        void scrollToPositionWithOffset(int position, int offset);

        void showProgress();

        void showContent();

        void showError();

        void showEmpty();

        void setNewCount(int count);
    }

    public interface IPresenter {

        void initAdapter(Activity activity, RecyclerView recyclerView);
    }
}
