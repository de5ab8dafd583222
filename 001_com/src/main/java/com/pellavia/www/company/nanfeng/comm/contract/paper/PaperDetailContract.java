/*
 * Declares the article view: a title, the article html passed to loadDataWithBaseURL, an error
 * state and a scroll query; the presenter half declares no methods.
 */
package com.pellavia.www.company.nanfeng.comm.contract.paper;

import com.pellavia.www.company.nanfeng.base.BaseView;

/**
 * Contract of a newspaper article.
 */
public class PaperDetailContract {

    public interface IView extends BaseView {

        void setPaperTitle(String title);

        void loadDataWithBaseURL(String html);

        void showError();

        /**
         * Whether the reader has scrolled the article.
         */
        boolean isScroll();
    }

    public interface IPresenter {
    }
}
