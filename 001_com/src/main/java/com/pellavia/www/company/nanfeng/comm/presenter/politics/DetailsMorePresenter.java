/*
 * Loads the profile with the id read from the launching intent, which is 0 when the extra is
 * missing, and hands it to the view. A failed call shows the error state and the error message. A
 * response without data shows the empty state. Otherwise the view gets the data before the content
 * state is shown.
 */
package com.pellavia.www.company.nanfeng.comm.presenter.politics;

import android.content.Intent;

import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.www.company.nanfeng.api.ApiHelper;
import com.pellavia.www.company.nanfeng.api.entity.DetailsMoreEntity;
import com.pellavia.www.company.nanfeng.base.BaseModel;
import com.pellavia.www.company.nanfeng.base.BasePresenter;
import com.pellavia.www.company.nanfeng.comm.contract.politics.DetailsMoreContract;

import rx.Observer;

/**
 * A leader's full profile (office/getPersonInfo); int extra "id" names the leader.
 */
public class DetailsMorePresenter extends BasePresenter<BaseModel, DetailsMoreContract.IView> implements DetailsMoreContract.IPresenter {
    private final int id;

    public DetailsMorePresenter(DetailsMoreContract.IView view, Intent intent) {
        super(view);
        // Read once in the constructor; every loadData call reuses the same id.
        id = intent.getIntExtra("id", 0);
    }

    public void loadData() {
        addSubscrebe(ApiHelper.getDetails(id, new Observer<WrapperRspEntity<DetailsMoreEntity>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mRootView.showError();
                mRootView.showMessage(e.getMessage());
            }

            @Override
            public void onNext(WrapperRspEntity<DetailsMoreEntity> entity) {
                if (entity.getData() == null) {
                    mRootView.showEmpty();
                    return;
                }
                mRootView.loadData(entity.getData());
                mRootView.showContent();
            }
        }));
    }
}
