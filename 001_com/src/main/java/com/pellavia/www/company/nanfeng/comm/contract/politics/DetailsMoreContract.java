/*
 * Declares view and presenter interfaces for a detail screen. The view moves between progress,
 * error, empty and content states and renders a DetailsMoreEntity; the presenter interface
 * declares no methods.
 */
package com.pellavia.www.company.nanfeng.comm.contract.politics;

import com.pellavia.www.company.nanfeng.api.entity.DetailsMoreEntity;
import com.pellavia.www.company.nanfeng.base.BaseView;

public class DetailsMoreContract {

    public interface IView extends BaseView {

        void showProgress();

        void showError();

        void showEmpty();

        void showContent();

        void loadData(DetailsMoreEntity moreEntity);

    }

    public interface IPresenter {

    }

}
