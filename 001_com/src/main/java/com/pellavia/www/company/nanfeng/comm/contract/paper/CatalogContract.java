/*
 * Declares the catalog screen: the presenter builds a list adapter from a Context and hands it to
 * the view through setAdapter.
 */
package com.pellavia.www.company.nanfeng.comm.contract.paper;

import android.content.Context;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.base.BaseView;

/**
 * Contract of an edition's catalog: the pages with their article titles.
 */
public class CatalogContract {

    public interface IView extends BaseView {

        void setAdapter(RecyclerArrayAdapter<?> adapter);
    }

    public interface IPresenter {

        void initAdapter(Context context);
    }
}
