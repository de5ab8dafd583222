/*
 * The presenter builds the list adapter from a context and passes the category type for the logo.
 * It switches the view between content and error.
 */
package com.pellavia.www.company.nanfeng.comm.contract;

import android.content.Context;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.base.BaseView;

/**
 * Contract of a media category's list (WeChat accounts, channels): its logo, list and states.
 */
public class WeChatListContract {

    public interface IView extends BaseView {

        void setAdapter(RecyclerArrayAdapter<?> adapter);

        /**
         * The category type, which picks the header logo.
         */
        void setLogo(String type);

        void showContent();

        void showError();
    }

    public interface IPresenter {

        void initAdapter(Context context);
    }
}
