/*
 * Drives one page of the video pager, built from a single News2Entity and column id taken from the
 * fragment arguments. Each public method except the constructor does nothing when the entity is
 * missing, and onDestroy still calls super. Lifecycle calls are forwarded to RuleManager,
 * VoicePanelManager and AnalyticsManager, keyed by the entity's contentid as a string. A like
 * updates the counts locally and posts PraiseEvent and VideoPageSyncEvent.
 * VideoPagePresenter.syncData turns the latter into the event that updates the list row.
 */
package com.pellavia.www.company.nanfeng.comm.presenter.video;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.pellavia.voicepanel.VoicePanelManager;
import com.pellavia.www.company.nanfeng.api.entity.News2Entity;
import com.pellavia.www.company.nanfeng.api.entity.ServerShareEntity;
import com.pellavia.www.company.nanfeng.base.BaseModel;
import com.pellavia.www.company.nanfeng.base.BasePresenter;
import com.pellavia.www.company.nanfeng.comm.contract.video.VideoPageFContract;
import com.pellavia.www.company.nanfeng.comm.view.video.VideoCommentFragment;
import com.pellavia.www.company.nanfeng.event.PraiseEvent;
import com.pellavia.www.company.nanfeng.event.ReportEvent;
import com.pellavia.www.company.nanfeng.event.VideoPageSyncEvent;
import com.pellavia.www.company.nanfeng.rule.RuleManager;
import com.pellavia.www.company.nanfeng.share.ShareEntity;
import com.pellavia.www.company.nanfeng.share.SharePopup;
import com.pellavia.www.company.nanfeng.weight.dialog.ReportDialog;
import com.pellavia.xhanalytics.AnalyticsManager;

import org.greenrobot.eventbus.EventBus;

public class VideoPageFPresenter extends BasePresenter<BaseModel, VideoPageFContract.IView>
        implements VideoPageFContract.IPresenter {
    private News2Entity entity;
    private String columnId;

    public VideoPageFPresenter(VideoPageFContract.IView view, Bundle bundle) {
        super(view);
        if (bundle != null) {
            // "DATA" holds the parcelable entity and "ID" the column id. Without a bundle both
            // stay null and the page stays inert.
            entity = bundle.getParcelable("DATA");
            columnId = bundle.getString("ID");
        }
    }

    public void loadData() {
        if (entity == null) return;
        mRootView.setVideoInfo(entity);
        // The "" + concatenation turns contentid into a String. A null columnId becomes the text
        // "null".
        RuleManager.readNews("" + entity.contentid, "" + columnId);
    }

    public void onLike() {
        // Does nothing when the item has no praise data. Otherwise the count changes locally at
        // once, for example from 5 to 6, with digg set to 1.
        if (entity == null || entity.diggEntity == null) return;
        EventBus.getDefault().post(new PraiseEvent("" + entity.contentid));
        entity.diggEntity.diggNum = entity.diggEntity.diggNum + 1;
        entity.diggEntity.digg = 1;
        mRootView.setIsMePraise(true);
        mRootView.setPraiseCount(entity.diggEntity.diggType, entity.diggEntity.diggNum);
        // The same mutated entity instance is posted, so the pager and then the list row receive
        // the new count and state.
        EventBus.getDefault().post(new VideoPageSyncEvent(entity));
    }

    public void openShare(Activity activity) {
        if (entity == null) return;
        ServerShareEntity serverShare = entity.shareEntity;
        if (serverShare == null) return;
        ShareEntity share = new ShareEntity();
        share.setTitle(serverShare.getTitle());
        share.setDescription(serverShare.getContent());
        share.setUrl(serverShare.getWebLink());
        share.setThumb_img(serverShare.getTitlePic());
        // The praise row is enabled, and set on the next lines, only when the entity has praise
        // data. Tapping it goes through the view's addPraise, not straight to onLike.
        SharePopup sharePopup = new SharePopup(activity, false, this.entity.diggEntity != null);
        sharePopup.setData(share);
        sharePopup.setOnReportListener((target) -> {
            EventBus.getDefault().post(new ReportEvent("" + this.entity.contentid, 1, target, ""));
        }, ReportDialog.ReportType.NEWS);
        sharePopup.setOnForwardListener(() -> AnalyticsManager.getInstance().onForward("" + this.entity.contentid));
        if (this.entity.diggEntity != null) {
            sharePopup.setPraise(this.entity.diggEntity.diggType,
                    this.entity.diggEntity.digg == 1,
                    this.entity.diggEntity.diggNum)
                    .setOnPraiseListener(() -> {
                        mRootView.addPraise();
                    });
        }
        sharePopup.showPopupWindow();
    }

    public void onResume() {
        if (entity == null) return;
        VoicePanelManager.onResume("" + entity.contentid);
        AnalyticsManager.getInstance().onResume("" + entity.contentid);
    }

    public void onPause() {
        if (entity == null) return;
        RuleManager.onTouch("" + entity.contentid);
        RuleManager.onPause("" + entity.contentid);
        AnalyticsManager.getInstance().onPause("" + entity.contentid);
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs before the null check, so base cleanup happens even when there is
        // no entity.
        super.onDestroy();
        if (entity == null) return;
        RuleManager.onDestroy("" + entity.contentid);
    }

    public void openComment(FragmentManager manager) {
        if (entity == null) return;
        // Hands the entity and column id to a comment dialog shown under the tag
        // "VideoCommentFragment".
        VideoCommentFragment.getInstance(entity, columnId).show(manager, "VideoCommentFragment");
    }
}
