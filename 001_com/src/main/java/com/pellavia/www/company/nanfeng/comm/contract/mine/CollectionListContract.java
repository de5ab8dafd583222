/*
 * The page's presenter builds its adapter from a context and moves the view through the progress,
 * error, empty and content states.
 */
package com.pellavia.www.company.nanfeng.comm.contract.mine;

import android.content.Context;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.base.BaseView;

/**
 * Contract for one page of the collection screen: the collected items of one type.
 */
public class CollectionListContract {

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
