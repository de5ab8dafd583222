/*
 * Drives a news detail screen for the item whose id comes from the launching intent's "ID" extra,
 * which is 0 when the extra is absent. loadData fetches the detail and stores it in entity.
 * sendComment, openShare, collection and isCollect return early until that fetch has finished, so
 * loadData has to run first. Collecting and commenting need a logged-in user and otherwise open
 * LoginActivity. Lifecycle calls pass the content id, as text, to RuleManager, AnalyticsManager
 * and VoicePanelManager, and praise events for the same id update the stored detail.
 */
package com.pellavia.www.company.nanfeng.comm.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.voicepanel.VoicePanelManager;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.api.ApiHelper;
import com.pellavia.www.company.nanfeng.api.DefaultObserver;
import com.pellavia.www.company.nanfeng.api.entity.News2DetailEntity;
import com.pellavia.www.company.nanfeng.api.entity.ServerShareEntity;
import com.pellavia.www.company.nanfeng.base.BaseModel;
import com.pellavia.www.company.nanfeng.base.BasePresenter;
import com.pellavia.www.company.nanfeng.comm.contract.NewsContentContract;
import com.pellavia.www.company.nanfeng.comm.view.LoginActivity;
import com.pellavia.www.company.nanfeng.constant.AppConstant;
import com.pellavia.www.company.nanfeng.event.PraiseEvent;
import com.pellavia.www.company.nanfeng.event.ReportEvent;
import com.pellavia.www.company.nanfeng.rule.RuleManager;
import com.pellavia.www.company.nanfeng.share.ShareEntity;
import com.pellavia.www.company.nanfeng.share.SharePopup;
import com.pellavia.www.company.nanfeng.utils.DebugUtils;
import com.pellavia.www.company.nanfeng.utils.UserHelper;
import com.pellavia.www.company.nanfeng.weight.dialog.InputDialog;
import com.pellavia.www.company.nanfeng.weight.dialog.ReportDialog;
import com.pellavia.xhanalytics.AnalyticsManager;
import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

public class NewsContentPresenter extends BasePresenter<BaseModel, NewsContentContract.IView> implements NewsContentContract.IPresenter {

    /**
     * The loaded detail stays null until loadData gets a response; action methods read it, and the
     * collect and praise callbacks change it.
     */
    private News2DetailEntity entity;
    /**
     * Every rule, analytics and event call sends this id as a string built with contentId + "", so
     * 42 becomes "42".
     */
    private int contentId;
    /**
     * Sets which way callScrollComment scrolls next; it starts true and flips on each call.
     */
    private boolean isComment = true;

    public NewsContentPresenter(NewsContentContract.IView mRootView, Intent mIntent) {
        super(mRootView);
        contentId = mIntent.getIntExtra("ID", 0);
    }

    /**
     * 发评论
     *
     * @param context
     * @param content
     */
    public void sendComment(final Context context, final String content) {
        // Without a loaded detail there is no channel id to send with the comment, so nothing is
        // posted.
        if (entity == null) return;

        mRootView.showLoading(R.string.send_loading);

        addSubscrebe(ApiHelper.addAtlasComment(contentId, entity.getChannelId(),
                0, content, new DefaultObserver<WrapperRspEntity>() {
                    @Override
                    public void onException(Throwable e) {
                        mRootView.hideLoading();
                        mRootView.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(WrapperRspEntity entity) {
                        mRootView.hideLoading();
                        // The server's message is shown, and the comment is reported to analytics
                        // only here, when a response arrives, never on failure.
                        mRootView.showMessage(entity.getMsg());

                        // 上报打点 Comment
                        AnalyticsManager.getInstance().onComment(contentId + "", content);

                    }

                    @Override
                    public void onCompleted() {
                    }
                }));

    }

    /**
     * 加载数据
     */
    public void loadData() {
        addSubscrebe(ApiHelper.getNewsDetail(contentId, DebugUtils.getInstance().getNewsModelId()
                , new Observer<WrapperRspEntity<News2DetailEntity>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.showError();
                        mRootView.hideLoading();
                        mRootView.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(WrapperRspEntity<News2DetailEntity> entity) {
                        mRootView.hideLoading();
                        // The detail is stored before anything reads it; its getData() is the HTML
                        // body, and a null body reaches the view as the text "null" because of the
                        // appended empty string.
                        NewsContentPresenter.this.entity = entity.getData();
                        String html = NewsContentPresenter.this.entity.getData();

                        mRootView.setCollect(NewsContentPresenter.this.entity.isCollect());
                        // When AppConstant.isRK3399() is true, the device maker, model and full
                        // HTML are posted to the crash reporter as a caught exception.
                        if (AppConstant.isRK3399()) {
                            CrashReport.postCatchedException(new Exception("osname=" + Build.MANUFACTURER + " " + Build.MODEL + "&result=" + html));
                        }

                        mRootView.loadDataWithBaseURL(html + "");

                        // 规则管理器 设置要执行的数据
                        RuleManager.readNews(contentId + "", NewsContentPresenter.this.entity.getChannelId() + "");
                    }
                }));
    }

    /**
     * 打开分享
     */
    public void openShare(Activity activity) {
        // A popup needs both the loaded detail and its share data; if either is missing, nothing
        // opens.
        if (entity == null) return;

        ServerShareEntity shareEntity = entity.getShare();
        if (shareEntity == null) return;

        ShareEntity share = new ShareEntity();
        share.setTitle(shareEntity.getTitle());
        share.setDescription(shareEntity.getContent());
        share.setUrl(shareEntity.getWebLink());
        share.setThumb_img(shareEntity.getTitlePic());

        SharePopup popup = new SharePopup(activity, false, true);
        popup.setData(share);

        /** 上报 **/
        popup.setOnReportListener(content -> EventBus.getDefault().post(new ReportEvent(contentId + "", 1, content, "")),
                ReportDialog.ReportType.NEWS);

        /* 点赞 */
        popup.setPraise(entity.getPraiseType(), entity.isDigg(), entity.getDigg())
                .setOnPraiseListener(() -> {
                    // The view's count is raised directly through addPraise, while the event lets
                    // onPraiseEvent update the stored detail for the matching id.
                    EventBus.getDefault().post(new PraiseEvent(contentId + ""));
                    mRootView.addPraise();
                });

        // 上报打点 Forward
        popup.setOnForwardListener(() -> AnalyticsManager.getInstance().onForward(contentId + ""));

        popup.showPopupWindow();
    }

    public void onPraiseEvent(PraiseEvent event) {
        // The id is compared as a string, and events for other items are ignored.
        if (TextUtils.equals(event.getId(), contentId + "")) {
            if (entity != null) {
                entity.setDigg(true);
                // Marks the item as praised and raises the count by one, so 7 becomes 8 and the
                // next popup opened from this detail shows the new state.
                entity.setDigg(entity.getDigg() + 1);
            }
        }
    }

    /**
     * 收藏
     *
     * @param context
     */
    public void collection(final Context context) {
        // Login is checked before the detail, so a logged-out user is sent to login even while the
        // detail is still loading.
        if (!login(context)) return;
        if (entity == null) return;

        // The stored flag decides whether this call removes or adds the bookmark, so repeated
        // calls toggle it.
        if (entity.isCollect()) {
            mRootView.showLoading(R.string.un_collect_loading);

            addSubscrebe(ApiHelper.deleteCollect(contentId, AppConstant.COLLECT_TYPE_NEWS,
                    new DefaultObserver<WrapperRspEntity>() {
                        @Override
                        public void onException(Throwable e) {
                            mRootView.hideLoading();
                            mRootView.showMessage(e.getMessage());
                        }

                        @Override
                        public void onNext(WrapperRspEntity entity) {
                            mRootView.hideLoading();
                            mRootView.showMessage(entity.getMsg());
                            // The flag changes only after a response, so a failed request leaves
                            // the stored state and the button as they were.
                            NewsContentPresenter.this.entity.setCollect(false);
                            mRootView.setCollect(NewsContentPresenter.this.entity.isCollect());
                        }

                        @Override
                        public void onCompleted() {
                        }
                    }));

        } else {
            mRootView.showLoading(R.string.collect_loading);

            addSubscrebe(ApiHelper.addCollect(contentId, AppConstant.COLLECT_TYPE_NEWS,
                    new DefaultObserver<WrapperRspEntity>() {
                        @Override
                        public void onException(Throwable e) {
                            mRootView.hideLoading();
                            mRootView.showMessage(e.getMessage());
                        }

                        @Override
                        public void onNext(WrapperRspEntity entity) {
                            mRootView.hideLoading();
                            mRootView.showMessage(entity.getMsg());
                            NewsContentPresenter.this.entity.setCollect(true);
                            mRootView.setCollect(NewsContentPresenter.this.entity.isCollect());
                        }

                        @Override
                        public void onCompleted() {
                        }
                    }));
        }
    }

    /**
     * 登录
     *
     * @param context
     */
    public boolean login(Context context) {
        // Returns false after opening the login screen; the caller drops its action, and the user
        // has to repeat it after logging in.
        if (!UserHelper.getInstance().isLogin()) {
            mRootView.launchActivity(new Intent(context, LoginActivity.class));
            return false;
        }
        return true;
    }

    /**
     * 是否收藏
     */
    public void isCollect() {
        if (entity == null) return;
        // A logged-out user counts as not collected, and no request is made.
        if (UserHelper.getInstance().isLogin()) {
            mRootView.showLoading();
            addSubscrebe(ApiHelper.isCollect(contentId, AppConstant.COLLECT_TYPE_NEWS,
                    new DefaultObserver<WrapperRspEntity>() {
                        @Override
                        public void onException(Throwable e) {
                            mRootView.hideLoading();
                            // An error from the check counts as not collected, while any response
                            // that reaches onNext counts as collected, whatever its content.
                            NewsContentPresenter.this.entity.setCollect(false);
                            mRootView.setCollect(NewsContentPresenter.this.entity.isCollect());
                        }

                        @Override
                        public void onNext(WrapperRspEntity entity) {
                            mRootView.hideLoading();
                            NewsContentPresenter.this.entity.setCollect(true);
                            mRootView.setCollect(NewsContentPresenter.this.entity.isCollect());
                        }

                        @Override
                        public void onCompleted() {
                        }
                    }));
        } else {
            entity.setCollect(false);
            mRootView.setCollect(entity.isCollect());
        }
    }

    /**
     * Activity pause
     */
    public void onPause() {
        // A scroll is reported to RuleManager as a touch before the pause is recorded.
        if (mRootView.isScroll()) {
            RuleManager.onTouch(contentId + "");
        }
        RuleManager.onPause(contentId + "");

        // 上报打点 onPause
        AnalyticsManager.getInstance().onPause(contentId + "");

        VoicePanelManager.onPause();
    }

    /**
     * Activity destroy
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The base presenter's cleanup runs first, then RuleManager is told this item's screen is
        // gone.
        RuleManager.onDestroy(contentId + "");
    }

    /**
     * Activity restart
     */
    public void onRestart() {
        // Tells RuleManager the item's screen is shown again after being stopped.
        RuleManager.onRestart(contentId + "");
    }

    /**
     * 打开评论框
     *
     * @param context
     */
    public void openComment(Context context) {
        if (login(context)) {
            InputDialog dialog = new InputDialog(context);
            dialog.setOnDialogClickListener(new InputDialog.OnDialogClickListener() {
                @Override
                public void onSend(Dialog dialog, String content) {
                    dialog.dismiss();
                    // The dialog closes even for empty text, but nothing is sent in that case.
                    if (TextUtils.isEmpty(content)) return;
                    sendComment(context, content);
                }
            });
            dialog.show();
            // Each time the dialog opens it gets the hint and an empty starting text.
            dialog.setHintAndContent("我要跟帖", "");
        }
    }

    public void callScrollComment() {
        // Passes the current direction and then flips it, so the first call passes true, the
        // second false, and so on.
        mRootView.callScroll(isComment);
        isComment = !isComment;
    }

    /**
     * Activity resume
     */
    public void onResume() {
        // Tells the voice panel and analytics which item is now in front, again using the id as
        // text.
        VoicePanelManager.onResume(contentId + "");
        // 上报打点 onResume
        AnalyticsManager.getInstance().onResume(contentId + "");
    }

}
