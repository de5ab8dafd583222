/*
 * The presenter's only call into the view is a url to load.
 */
package com.pellavia.www.company.nanfeng.comm.contract;

import com.pellavia.www.company.nanfeng.base.BaseView;

/**
 * Contract of a downloaded (local) web package page.
 */
public class WebLocalContract {

    public interface IView extends BaseView {

        void loadUrl(String url);
    }

    public interface IPresenter {
    }
}
