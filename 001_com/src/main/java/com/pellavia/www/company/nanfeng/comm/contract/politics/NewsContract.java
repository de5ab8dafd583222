/*
 * Declares the view and presenter sides of a news list screen. The view has four display states,
 * an onRefresh hook, and receives a News2ListAdapter. The presenter's initAdapter takes both an
 * Activity and the target RecyclerView.
 */
package com.pellavia.www.company.nanfeng.comm.contract.politics;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.www.company.nanfeng.adapter.news2.News2ListAdapter;
import com.pellavia.www.company.nanfeng.base.BaseView;

public class NewsContract {

    public interface IView extends BaseView {

        void showProgress();

        void showError();

        void showEmpty();

        void showContent();

        void onRefresh();

        void setAdapter(News2ListAdapter adapter);

    }

    public interface IPresenter {

        void initAdapter(Activity activity, RecyclerView recyclerView);

    }

}
