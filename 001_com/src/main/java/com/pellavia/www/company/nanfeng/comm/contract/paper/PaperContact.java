/*
 * Declares the newspaper screen's view, which receives a PaperEntity through setFragment and
 * switches between its content and error states; the presenter half declares nothing.
 */
package com.pellavia.www.company.nanfeng.comm.contract.paper;

import com.pellavia.www.company.nanfeng.api.entity.PaperEntity;
import com.pellavia.www.company.nanfeng.base.BaseView;

/**
 * Contract of the newspaper screen: one edition of a paper on a date.
 */
public class PaperContact {

    public interface IView extends BaseView {

        void setFragment(PaperEntity entity);

        void showContent();

        void showError();
    }

    public interface IPresenter {
    }
}
