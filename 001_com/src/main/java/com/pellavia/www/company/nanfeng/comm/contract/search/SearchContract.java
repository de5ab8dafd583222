package com.pellavia.www.company.nanfeng.comm.contract.search;

import android.content.Context;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.base.BaseView;

/**
 * Contract for the search screen. The view holds two adapters, one for the history and one for the
 * hot words.
 */
public class SearchContract {

    public interface IView extends BaseView {

        void showHistorical(boolean isShow);

        void setAdapter(RecyclerArrayAdapter<?> historicalAdapter,
                        RecyclerArrayAdapter<?> hotAdapter);

        void setSearchText(String text);

        void setSearchHint(String hint);

        String getSearchHint();

        String getSearch();

    }

    public interface IPresenter {

        void initAdapter(Context context);

        /**
         * This clears history records, which the historicalAdapter passed to setAdapter lists.
         */
        void clearHistoricalRecord();

    }

}
