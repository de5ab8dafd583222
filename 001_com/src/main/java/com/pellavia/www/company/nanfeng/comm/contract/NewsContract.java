/*
 * Extends the video tab's contracts, so the news tab's presenter drives the same tabs and pager
 * and also sets the dot, resets the switch and reports errors.
 */
package com.pellavia.www.company.nanfeng.comm.contract;

/**
 * The news tab: the column tabs of the video tab, plus the subscribe arrow's dot, the city switch
 * and error reports.
 */
public class NewsContract {

    public interface IView extends VideoContract.IView {

        void postLogServer(int id, String message);

        void setDot(boolean isShow);

        void resetSwitch();
    }

    public interface IPresenter extends VideoContract.IPresenter {
    }
}
