/*
 * The presenter builds a sub-column adapter and a news adapter on the given RecyclerView. It adds
 * the topic header to the news list, fills in the header image and summary, and names or hides the
 * sub-column filter.
 */
package com.pellavia.www.company.nanfeng.comm.contract;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.www.company.nanfeng.adapter.SpecialColumnAdapter;
import com.pellavia.www.company.nanfeng.adapter.news2.News2ListAdapter;
import com.pellavia.www.company.nanfeng.base.BaseView;

/**
 * Contract for a special-topic detail: header (image, summary), sub-column filter and the news.
 */
public class SpecialDetailContract {

    public interface IView extends BaseView {

        void setColumnAdapter(SpecialColumnAdapter adapter);

        void setAdapter(News2ListAdapter adapter);

        /**
         * Puts the topic header at the top of the news list.
         */
        void addHeader(News2ListAdapter adapter);

        /**
         * Hides the sub-column chips.
         */
        void hide();

        /**
         * Name of the chosen sub-column.
         */
        void setClass(String name);

        void setDetail(String topicImageUrl, String summary);

        void showContent();

        void showError();
    }

    public interface IPresenter {

        void initAdapter(Activity activity, RecyclerView recyclerView);
    }
}
