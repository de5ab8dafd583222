/*
 * Declares one page's view, which shows the page image from a url; the presenter half declares no
 * methods.
 */
package com.pellavia.www.company.nanfeng.comm.contract.paper;

import com.pellavia.www.company.nanfeng.base.BaseView;

/**
 * Contract of one newspaper page: its image, then its tappable areas.
 */
public class PageContract {

    public interface IView extends BaseView {

        void showImage(String url);

        /**
         * The presenter's areas are ready: taps on the page may now open them.
         */
        void setHandler();
    }

    public interface IPresenter {
    }
}
