/*
 * The city picker presenter builds the adapter and item decoration and hands both to the view. The
 * view shows the located city, can start locating, and returns the chosen city through setResult.
 */
package com.pellavia.www.company.nanfeng.comm.contract;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.base.BaseView;

/**
 * Contract of the city picker: the grid of cities by initial, the located city, and the result
 * handed back to the screen that opened it.
 */
public class LocationContract {

    public interface IView extends BaseView {

        void setAdapter(RecyclerArrayAdapter<?> adapter);

        void addItemDecoration(RecyclerView.ItemDecoration decoration);

        void setNowCity(String city);

        void startLocation();

        /**
         * Matches Activity.setResult, so the picked city reaches the screen that opened the picker
         * through the result intent.
         */
        void setResult(int resultCode, Intent data);
    }

    public interface IPresenter {

        void initAdapter(Context context);
    }
}
