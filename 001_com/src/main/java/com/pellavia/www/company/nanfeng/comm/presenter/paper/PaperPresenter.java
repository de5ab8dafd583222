/*
 * Loads a newspaper's data and hands it to the view. The request is built from the static screen
 * width plus the stored url, paper id, date id and channel id. setDate changes only the date and
 * reloads. setPaper switches the paper, clears the date and reloads. Each of these shows loading
 * first, and the response callbacks hide it.
 */
package com.pellavia.www.company.nanfeng.comm.presenter.paper;

import android.os.Bundle;

import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.www.company.nanfeng.api.ApiHelper;
import com.pellavia.www.company.nanfeng.api.entity.PaperEntity;
import com.pellavia.www.company.nanfeng.base.BaseModel;
import com.pellavia.www.company.nanfeng.base.BasePresenter;
import com.pellavia.www.company.nanfeng.comm.contract.paper.PaperContact;
import com.pellavia.www.company.nanfeng.comm.view.paper.PaperFragment;

import rx.Observer;

public class PaperPresenter extends BasePresenter<BaseModel, PaperContact.IView> implements PaperContact.IPresenter {
    /**
     * These default to empty strings, but a Bundle key that is missing makes getString return
     * null, which loadData sends as the text "null".
     */
    private String paperId = "";
    private String url = "";
    private String timeid = "";
    private String channelId = "";
    private boolean isColumn = false;

    public boolean isColumn() {
        return isColumn;
    }

    public PaperPresenter(PaperContact.IView mRootView, Bundle data) {
        super(mRootView);

        if (data != null) {
            channelId = data.getString("DATA");
            paperId = data.getString("ID");
            isColumn = data.getBoolean("BOOLEAN");
        }
    }

    public void loadData() {
        // The width comes from PaperFragment's static screenW, so it holds whatever that field
        // contains when the request is built.
        addSubscrebe(ApiHelper.getPager("" + PaperFragment.screenW, "" + url, "" + paperId, "" + timeid, "" + channelId, new Observer<WrapperRspEntity<PaperEntity>>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Failure shows the error state without a message.
                mRootView.showError();
                mRootView.hideLoading();
            }

            @Override
            public void onNext(WrapperRspEntity<PaperEntity> payerEntityWrapper) {
                // On success the view gets the whole paper entity before it switches from loading
                // to content.
                mRootView.setFragment(payerEntityWrapper.getData());
                mRootView.showContent();
                mRootView.hideLoading();
            }
        }));
    }

    public void setDate(String timeid) {
        this.timeid = timeid;
        mRootView.showLoading();
        loadData();
    }

    public void setPaper(String paperid) {
        // The date is cleared so the new paper is not requested with the date chosen for the
        // previous one.
        this.timeid = "";
        this.paperId = paperid;
        mRootView.showLoading();
        loadData();
    }
}
