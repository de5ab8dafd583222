/*
 * Drives the detail screen for one paper article. It reads the content and paper ids from the
 * launching Intent, fetches the article, shows its title and HTML, and reports the read to
 * RuleManager. The fetched entity is kept and shared by the share popup, the praise update and
 * collection handling. collection and isCollect call entity's setters without a null check, so
 * they need loadData to have succeeded first, while the other methods return early or skip while
 * entity is null. The lifecycle methods pass the content id, as a string, to RuleManager and
 * AnalyticsManager.
 */
package com.pellavia.www.company.nanfeng.comm.presenter.paper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.api.ApiHelper;
import com.pellavia.www.company.nanfeng.api.DefaultObserver;
import com.pellavia.www.company.nanfeng.api.entity.PaperDetailEntity;
import com.pellavia.www.company.nanfeng.api.entity.ServerShareEntity;
import com.pellavia.www.company.nanfeng.base.BaseModel;
import com.pellavia.www.company.nanfeng.base.BasePresenter;
import com.pellavia.www.company.nanfeng.comm.contract.paper.PaperDetailContract;
import com.pellavia.www.company.nanfeng.comm.view.LoginActivity;
import com.pellavia.www.company.nanfeng.constant.AppConstant;
import com.pellavia.www.company.nanfeng.event.PraiseEvent;
import com.pellavia.www.company.nanfeng.event.ReportEvent;
import com.pellavia.www.company.nanfeng.rule.RuleManager;
import com.pellavia.www.company.nanfeng.share.ShareEntity;
import com.pellavia.www.company.nanfeng.share.SharePopup;
import com.pellavia.www.company.nanfeng.utils.UserHelper;
import com.pellavia.www.company.nanfeng.weight.dialog.ReportDialog;
import com.pellavia.xhanalytics.AnalyticsManager;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

public class PaperDetailPresenter extends BasePresenter<BaseModel, PaperDetailContract.IView> implements PaperDetailContract.IPresenter {
    private int contentid;
    private int paperId;
    private PaperDetailEntity entity;

    public PaperDetailPresenter(PaperDetailContract.IView mRootView, Intent intent) {
        super(mRootView);
        // Both ids default to 0 when the Intent lacks the extra; "ID" holds the content id and
        // "DATA" holds the paper id.
        this.contentid = intent.getIntExtra("ID", 0);
        this.paperId = intent.getIntExtra("DATA", 0);
    }

    public void loadData() {
        addSubscrebe(ApiHelper.getPaperDetail(contentid, paperId, new Observer<WrapperRspEntity<PaperDetailEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure the view switches to its error state and shows the exception's
                // message.
                mRootView.showError();
                mRootView.hideLoading();
                mRootView.showMessage(e.getMessage());
            }

            @Override
            public void onNext(WrapperRspEntity<PaperDetailEntity> rspEntity) {
                mRootView.hideLoading();
                entity = rspEntity.getData();
                String html = entity.getResult();
                mRootView.setPaperTitle(entity.getTitle());
                // The result is loaded as the page body; if it is null, concatenation passes the
                // text "null".
                mRootView.loadDataWithBaseURL( "" + html);
                // Every successful load reports a read of this content id to RuleManager.
                RuleManager.readNews("" + contentid, "0");
            }
        }));
    }

    public void showSharePopup(Activity context) {
        // No popup appears until details have loaded and they carry share info.
        if (entity == null) return;
        ServerShareEntity share = entity.getShare();
        if (share == null) return;
        ShareEntity shareData = new ShareEntity();
        shareData.setTitle(share.getTitle());
        shareData.setUrl(share.getWebLink());
        shareData.setDescription(share.getContent());
        shareData.setThumb_img(share.getTitlePic());
        SharePopup popup = new SharePopup(context, true, false);
        // Praise state comes from the loaded entity; the listener posts a PraiseEvent whose id is
        // the content id string that onPraiseEvent compares against.
        popup.setPraise(entity.getPraiseType(), entity.isDigg(), entity.getDigg())
                .setOnPraiseListener(() -> EventBus.getDefault().post(new PraiseEvent(contentid + "")));
        popup.setCollection(entity.isCollect())
                .setOnCollectionListener(new SharePopup.OnCollectionListener() {
                    @Override
                    public void onCollection(boolean isCollect) {
                        // The popup is dismissed first, then the same login check and add or
                        // remove toggle as collection runs.
                        popup.dismiss();
                        collection(context);
                    }
                })
                .setData(shareData)
                .setOnReportListener(reason -> EventBus.getDefault().post(new ReportEvent(contentid + "", 1, reason, "")), ReportDialog.ReportType.NEWS);
        popup.setOnForwardListener(() -> AnalyticsManager.getInstance().onForward(contentid + ""));
        popup.showPopupWindow();
    }

    public void onPraiseEvent(PraiseEvent event) {
        if (TextUtils.equals(event.getId(), contentid + "")) {
            if (entity != null) {
                entity.setDigg(true);
                // The two setDigg overloads differ: the boolean one marks the article as praised
                // and the int one sets the count, so a count of 7 becomes 8.
                entity.setDigg(entity.getDigg() + 1);
            }
        }
    }

    public void collection(Context context) {
        // When logged out, login opens LoginActivity and returns false, so nothing else happens.
        if (login(context)) {
            if (entity == null) return;
            // The current flag picks the request: an already collected article is removed,
            // otherwise it is added.
            if (entity.isCollect()) {
                mRootView.showLoading(R.string.un_collect_loading);
                addSubscrebe(ApiHelper.deleteCollect(contentid, AppConstant.COLLECT_TYPE_PAPER, new DefaultObserver<WrapperRspEntity>() {

                    @Override
                    public void onException(Throwable throwable) {
                        mRootView.hideLoading();
                        mRootView.showMessage(throwable.getMessage());
                        // A failed removal puts the flag back to collected and shows the error
                        // message.
                        entity.setCollect(true);
                    }

                    @Override
                    public void onNext(WrapperRspEntity rspEntity) {
                        mRootView.hideLoading();
                        mRootView.showMessage(rspEntity.getMsg());
                        entity.setCollect(false);
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
            } else {
                mRootView.showLoading(R.string.collect_loading);
                addSubscrebe(ApiHelper.addCollect(contentid, AppConstant.COLLECT_TYPE_PAPER, new DefaultObserver<WrapperRspEntity>() {
                    @Override
                    public void onException(Throwable throwable) {
                        mRootView.hideLoading();
                        // A failed add leaves the flag uncollected and, unlike the removal branch,
                        // shows no message.
                        entity.setCollect(false);
                    }

                    @Override
                    public void onNext(WrapperRspEntity rspEntity) {
                        mRootView.hideLoading();
                        mRootView.showMessage(rspEntity.getMsg());
                        entity.setCollect(true);
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
            }
        }
    }

    public boolean login(Context context) {
        if (!UserHelper.getInstance().isLogin()) {
            mRootView.launchActivity(new Intent(context, LoginActivity.class));
            return false;
        }
        return true;
    }

    /**
     * Asks the server whether this article is collected, but only when logged in. Any successful
     * response marks it collected, a failure only hides loading and shows the message, and a
     * logged-out user is marked not collected.
     */
    public void isCollect() {
        if (UserHelper.getInstance().isLogin()) {
            mRootView.showLoading();
            addSubscrebe(ApiHelper.isCollect(contentid, AppConstant.COLLECT_TYPE_PAPER, new DefaultObserver<WrapperRspEntity>() {
                @Override
                public void onException(Throwable throwable) {
                    mRootView.hideLoading();
                    mRootView.showMessage(throwable.getMessage());
                }

                @Override
                public void onNext(WrapperRspEntity rspEntity) {
                    mRootView.hideLoading();
                    entity.setCollect(true);
                }

                @Override
                public void onCompleted() {
                }
            }));

        } else {
            entity.setCollect(false);
        }
    }


    public void onPause() {
        // A scroll reported by the view is recorded with RuleManager as a touch before the pause
        // is reported.
        if (mRootView.isScroll()) {
            RuleManager.onTouch(contentid + "");
        }
        RuleManager.onPause(contentid + "");
        AnalyticsManager.getInstance().onPause(contentid + "");
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs first, then RuleManager is told this content id's screen is gone.
        super.onDestroy();
        RuleManager.onDestroy(contentid + "");
    }

    public void onRestart() {
        RuleManager.onRestart(contentid + "");
    }

    public void onResume() {
        AnalyticsManager.getInstance().onResume(contentid + "");
    }
}
