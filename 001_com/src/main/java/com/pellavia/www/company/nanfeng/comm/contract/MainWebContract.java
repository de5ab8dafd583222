/*
 * The web tab's presenter gives the view a url to load and switches it between the progress,
 * content, error and empty states.
 */
package com.pellavia.www.company.nanfeng.comm.contract;

import com.pellavia.www.company.nanfeng.base.BaseView;

/**
 * Contract of the web tab: the page the presenter found in the URL config, and its states.
 */
public class MainWebContract {

    public interface IView extends BaseView {

        void loadUrl(String url);

        void showProgress();

        void showContent();

        void showError();

        void showEmpty();
    }

    public interface IPresenter {
    }
}
