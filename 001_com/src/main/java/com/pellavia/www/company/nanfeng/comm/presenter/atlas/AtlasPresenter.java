/*
 * Drives a photo-gallery detail screen: it takes a gallery id from the launching Intent, fetches
 * the gallery detail and fills a pager adapter with its pictures. The loaded entity is shared
 * state: the share, comment and collect actions read it, and the praise and collect handlers
 * update it. Share, comment and collect return early while it is null, so they do nothing until
 * loadData's response arrives. initAdapter has to run before that response, because onNext writes
 * into the adapter. The lifecycle hooks pass the id, as a string, to RuleManager,
 * VoicePanelManager and AnalyticsManager.
 */
package com.pellavia.www.company.nanfeng.comm.presenter.atlas;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.voicepanel.VoicePanelManager;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.adapter.AtlasAdapter;
import com.pellavia.www.company.nanfeng.api.ApiHelper;
import com.pellavia.www.company.nanfeng.api.DefaultObserver;
import com.pellavia.www.company.nanfeng.api.entity.AtlasDataEntity;
import com.pellavia.www.company.nanfeng.api.entity.ServerShareEntity;
import com.pellavia.www.company.nanfeng.base.BaseModel;
import com.pellavia.www.company.nanfeng.base.BasePresenter;
import com.pellavia.www.company.nanfeng.comm.contract.atlas.AtlasContract;
import com.pellavia.www.company.nanfeng.comm.view.EasyWebActivity;
import com.pellavia.www.company.nanfeng.comm.view.LoginActivity;
import com.pellavia.www.company.nanfeng.constant.AppConstant;
import com.pellavia.www.company.nanfeng.event.PraiseEvent;
import com.pellavia.www.company.nanfeng.event.ReportEvent;
import com.pellavia.www.company.nanfeng.rule.RuleManager;
import com.pellavia.www.company.nanfeng.share.ShareEntity;
import com.pellavia.www.company.nanfeng.share.SharePopup;
import com.pellavia.www.company.nanfeng.utils.UserHelper;
import com.pellavia.www.company.nanfeng.weight.dialog.InputDialog;
import com.pellavia.www.company.nanfeng.weight.dialog.ReportDialog;
import com.pellavia.xhanalytics.AnalyticsManager;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

public class AtlasPresenter extends BasePresenter<BaseModel, AtlasContract.IView> implements AtlasContract.IPresenter {
    private AtlasAdapter adapter;
    /**
     * Read from the "ID" extra, and 0 when the extra is absent. It is turned into a string with id
     * + "" for every event, rule and analytics call.
     */
    private int id;
    /**
     * Null until loadData's onNext stores the server data. The collect and praise handlers then
     * change its flags in place, so later calls see the updated state.
     */
    private AtlasDataEntity entity;

    public AtlasPresenter(AtlasContract.IView view, Intent intent) {
        super(view);
        id = intent.getIntExtra("ID", 0);
    }

    @Override
    public void initAdapter(Context context, ViewPager viewPager) {
        // The adapter's callbacks go straight to the view: a photo tap or a scale change shows or
        // hides the chrome, and a page change updates the index label.
        adapter = new AtlasAdapter(context, viewPager);
        mRootView.setAdapter(adapter);
        adapter.setOnClickListener(new AtlasAdapter.OnClickListener() {
            @Override
            public void onPhotoClick(boolean show) {
                mRootView.setShow(show);
            }

            @Override
            public void onPhotoScaleChanged(boolean show) {
                mRootView.setShow(show);
            }

            @Override
            public void onPhotoSelect(int index, int count) {
                mRootView.setIndex(index, count);
            }
        });
    }

    /**
     * On failure it shows the error and closes the screen, because there is nothing to page
     * through. On success it stores the data, shows the collect state, adds the pictures and
     * resets the position. For example, 5 pictures give setLimit(5) and setIndex(0, 5).
     */
    public void loadData() {
        //图集详情
        addSubscrebe(ApiHelper.getAtlasDetail(id, new Observer<WrapperRspEntity<AtlasDataEntity>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mRootView.showMessage(e.getMessage());
                mRootView.killMyself();
            }

            @Override
            public void onNext(WrapperRspEntity<AtlasDataEntity> entity) {
                AtlasPresenter.this.entity = entity.getData();

                //是否收藏
                mRootView.setCollect(AtlasPresenter.this.entity.isIsCollect());

                // The limit and index are read from the adapter after addAll, so they count the
                // pictures just added.
                adapter.addAll(AtlasPresenter.this.entity.getGallerys());
                mRootView.setLimit(adapter.getCount());
                mRootView.setIndex(0, adapter.getCount());

                // Sends the gallery id and its channel id to RuleManager as strings once the
                // detail has loaded.
                RuleManager.readNews(id + "", AtlasPresenter.this.entity.getChannelId() + "");
            }
        }));
    }

    /**
     * Maps the server's share fields onto a ShareEntity for the popup. A report posts a
     * ReportEvent of type 1 for this id, and a forward is recorded in analytics. A praise posts a
     * PraiseEvent carrying this id, which is the id that onPraiseEvent checks for.
     */
    public void openShare(Activity activity) {
        if (entity == null) return;
        ServerShareEntity share = entity.getShare();
        if (share == null) return;

        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setTitle(share.getTitle());
        shareEntity.setDescription(share.getContent());
        shareEntity.setUrl(share.getWebLink());
        shareEntity.setThumb_img(share.getTitlePic());

        SharePopup popup = new SharePopup(activity, false, true);
        popup.setData(shareEntity);
        popup.setDark(true);
        popup.setOnReportListener(detail -> EventBus.getDefault().post(new ReportEvent(id + "", 1, detail, "")), ReportDialog.ReportType.NEWS);
        popup.setOnForwardListener(() -> AnalyticsManager.getInstance().onForward(id + ""));
        popup.setPraise(entity.getPraiseType(), entity.isDigg(), entity.getDigg()).setOnPraiseListener(() -> EventBus.getDefault().post(new PraiseEvent(id + "")));
        popup.showPopupWindow();
    }

    /**
     * Ignores praise events for other galleries. For a match it uses both setDigg overloads: the
     * boolean marks the gallery as praised and the int raises the count, for example from 7 to 8.
     * A later openShare shows the new values.
     */
    public void onPraiseEvent(PraiseEvent praiseEvent) {
        if (TextUtils.equals(praiseEvent.getId(), id + "")) {
            if (entity != null) {
                entity.setDigg(true);
                entity.setDigg(entity.getDigg() + 1);
            }
        }
    }

    /**
     * The entity supplies the channel id, and 0 is passed as the third argument. The loading
     * indicator is hidden on both the success path and the error path. On success the server's
     * message is shown and the comment is recorded in analytics.
     */
    public void sendComment(Context context, String content) {
        if (entity == null) return;

        mRootView.showLoading(R.string.send_loading);
        addSubscrebe(ApiHelper.addAtlasComment(id, entity.getChannelId(), 0, content, new DefaultObserver<WrapperRspEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onException(Throwable throwable) {
                mRootView.hideLoading();
                mRootView.showMessage(throwable.getMessage());
            }

            @Override
            public void onNext(WrapperRspEntity entity) {
                mRootView.hideLoading();
                mRootView.showMessage(entity.getMsg());
                // 评论事件统计
                AnalyticsManager.getInstance().onComment(id + "", content);
            }
        }));
    }

    /**
     * Logged-out users are sent to LoginActivity and nothing else happens. Otherwise the current
     * flag picks remove or add. The flag is flipped only in onNext, after the server answers, so a
     * failed request leaves the stored state and the button unchanged.
     */
    public void collection(Context context) {
        if (login(context)) {
            if (entity == null) return;
            if (entity.isIsCollect()) {
                //取消收藏
                mRootView.showLoading(R.string.un_collect_loading);
                // COLLECT_TYPE_NEWS is the same value passed to addCollect and isCollect for this
                // page.
                addSubscrebe(ApiHelper.deleteCollect(id, AppConstant.COLLECT_TYPE_NEWS, new DefaultObserver<WrapperRspEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        mRootView.hideLoading();
                        mRootView.showMessage(throwable.getMessage());
                    }

                    @Override
                    public void onNext(WrapperRspEntity entity) {
                        mRootView.hideLoading();
                        mRootView.showMessage(entity.getMsg());
                        AtlasPresenter.this.entity.setIsCollect(false);
                        mRootView.setCollect(AtlasPresenter.this.entity.isIsCollect());
                    }
                }));
            } else {
                //收藏
                mRootView.showLoading(R.string.collect_loading);
                addSubscrebe(ApiHelper.addCollect(id, AppConstant.COLLECT_TYPE_NEWS, new DefaultObserver<WrapperRspEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        mRootView.hideLoading();
                        mRootView.showMessage(throwable.getMessage());
                    }

                    @Override
                    public void onNext(WrapperRspEntity entity) {
                        mRootView.hideLoading();
                        mRootView.showMessage(entity.getMsg());
                        AtlasPresenter.this.entity.setIsCollect(true);
                        mRootView.setCollect(AtlasPresenter.this.entity.isIsCollect());
                    }
                }));
            }
        }
    }

    /**
     * Any successful response counts as collected and any error counts as not collected. The
     * response body is not inspected. A logged-out user is shown as not collected without a
     * request being made.
     */
    public void isCollect() {
        if (UserHelper.getInstance().isLogin()) {
            mRootView.showLoading();
            addSubscrebe(ApiHelper.isCollect(id, AppConstant.COLLECT_TYPE_NEWS, new DefaultObserver<WrapperRspEntity>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onException(Throwable throwable) {
                    mRootView.hideLoading();
                    AtlasPresenter.this.entity.setIsCollect(false);
                    mRootView.setCollect(AtlasPresenter.this.entity.isIsCollect());
                }

                @Override
                public void onNext(WrapperRspEntity entity) {
                    mRootView.hideLoading();
                    AtlasPresenter.this.entity.setIsCollect(true);
                    mRootView.setCollect(AtlasPresenter.this.entity.isIsCollect());
                }
            }));
        } else {
            entity.setIsCollect(false);
            mRootView.setCollect(entity.isIsCollect());
        }
    }

    /**
     * Returns false after launching LoginActivity, so callers such as collection and openComment
     * stop there.
     */
    public boolean login(Context context) {
        boolean isLogin = UserHelper.getInstance().isLogin();
        if (!isLogin) {
            mRootView.launchActivity(new Intent(context, LoginActivity.class));
            return false;
        }
        return true;
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    /**
     * Pauses the same voice panel, rule and analytics tracking for this id that onResume resumes.
     */
    public void onPause() {
        VoicePanelManager.onPause();
        RuleManager.onPause(id + "");
        AnalyticsManager.getInstance().onPause(id + "");
    }

    public void onTouch() {
        RuleManager.onTouch(id + "");
    }

    @Override
    public void onDestroy() {
        // Runs the base presenter's teardown first, then ends RuleManager tracking for this id.
        super.onDestroy();
        RuleManager.onDestroy(id + "");
    }

    public void onRestart() {
        RuleManager.onRestart(this.id + "");
    }

    /**
     * Requires login. The dialog is dismissed before the text is checked, so an empty comment just
     * closes it and no request is sent.
     */
    public void openComment(Context context) {
        if (login(context)) {
            InputDialog dialog = new InputDialog(context, true);
            dialog.setOnDialogClickListener(new InputDialog.OnDialogClickListener() {
                @Override
                public void onSend(Dialog dialog, String comment) {
                    dialog.dismiss();
                    if (TextUtils.isEmpty(comment)) return;
                    sendComment(context, comment);
                }
            });
            dialog.show();
            // The hint and empty content are set after show().
            dialog.setHintAndContent("我要跟帖", "");
        }
    }

    public void openCommentUrl(Context context) {
        // The comment page of the atlas id, on the host setting.
        EasyWebActivity.startWebActivity(context, "查看评论", false, AppConstant.getCommentUrl(id));
    }

    /**
     * The counterpart of onPause, resuming the voice panel and analytics for this id.
     */
    public void onResume() {
        VoicePanelManager.onResume(id + "");
        AnalyticsManager.getInstance().onResume(id + "");
    }
}
