/*
 * The presenter loads the article's HTML body, sets the collect state and adds praise. The view
 * reports and toggles whether it is scrolled to the comments.
 */
package com.pellavia.www.company.nanfeng.comm.contract;

import com.pellavia.www.company.nanfeng.base.BaseView;

/**
 * The article page: its HTML body, collect state and the body/comment scroll.
 */
public class NewsContentContract {

    public interface IView extends BaseView {

        void loadDataWithBaseURL(String html);

        void showProgress();

        void showContent();

        void showError();

        void showEmpty();

        void setCollect(boolean isCollect);

        boolean isScroll();

        void callScroll(boolean status);

        void addPraise();
    }

    public interface IPresenter {
    }
}
