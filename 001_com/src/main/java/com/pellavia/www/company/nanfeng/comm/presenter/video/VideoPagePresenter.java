/*
 * Runs the swipeable video pager that opens from the news list. loadData(event) must come first:
 * it takes the list, column id and start position from VideoPageCallEvent, which initAdapter and
 * loadData() then read. initAdapter makes one VideoPageFragment per entity, and setCurrent tracks
 * which entity is on screen. Page changes post VideoPageBackEvent. Like updates from a page arrive
 * in syncData and go back out with the current position as VideoPageSync2Event, which
 * NewsVideoPresenter.syncData applies to the list.
 */
package com.pellavia.www.company.nanfeng.comm.presenter.video;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pellavia.www.company.nanfeng.adapter.VideoPageAdapter;
import com.pellavia.www.company.nanfeng.api.entity.News2Entity;
import com.pellavia.www.company.nanfeng.api.entity.ServerShareEntity;
import com.pellavia.www.company.nanfeng.base.BaseModel;
import com.pellavia.www.company.nanfeng.base.BasePresenter;
import com.pellavia.www.company.nanfeng.comm.contract.video.VideoPageContract;
import com.pellavia.www.company.nanfeng.comm.view.video.VideoPageFragment;
import com.pellavia.www.company.nanfeng.event.ReportEvent;
import com.pellavia.www.company.nanfeng.event.VideoPageBackEvent;
import com.pellavia.www.company.nanfeng.event.VideoPageCallEvent;
import com.pellavia.www.company.nanfeng.event.VideoPageDataEvent;
import com.pellavia.www.company.nanfeng.event.VideoPageSync2Event;
import com.pellavia.www.company.nanfeng.event.VideoPageSyncEvent;
import com.pellavia.www.company.nanfeng.rule.RuleManager;
import com.pellavia.www.company.nanfeng.share.ShareEntity;
import com.pellavia.www.company.nanfeng.share.SharePopup;
import com.pellavia.www.company.nanfeng.weight.dialog.ReportDialog;
import com.pellavia.xhanalytics.AnalyticsManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoPagePresenter extends BasePresenter<BaseModel, VideoPageContract.IView>
        implements VideoPageContract.IPresenter {
    private News2Entity currentEntity;
    private List<News2Entity> entities = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private String columnId;
    private VideoPageAdapter adapter;
    /**
     * This can point beyond entities, and then currentEntity keeps the entity it held before.
     */
    private int currentPosition = 0;

    public VideoPagePresenter(VideoPageContract.IView view) {
        super(view);
    }

    @Override
    public void initAdapter(FragmentActivity activity) {
        // Clearing first makes a repeat call rebuild the pages instead of adding to them. Fragment
        // index i matches entity index i.
        fragments.clear();
        if (entities != null && !entities.isEmpty()) {
            for (int i = 0; i < entities.size(); i++) {
                fragments.add(VideoPageFragment.getInstance(entities.get(i), columnId));
            }
        }
        adapter = new VideoPageAdapter(activity, fragments);
        mRootView.setAdapter(adapter);
    }

    public void openShare(Activity activity) {
        if (currentEntity == null) return;
        ServerShareEntity serverShare = currentEntity.shareEntity;
        if (serverShare == null) return;
        ShareEntity entity = new ShareEntity();
        entity.setTitle(serverShare.getTitle());
        entity.setDescription(serverShare.getContent());
        entity.setUrl(serverShare.getWebLink());
        entity.setThumb_img(serverShare.getTitlePic());
        // The third argument is false and no praise row is set, unlike the per-page share popup.
        SharePopup sharePopup = new SharePopup(activity, false, false);
        sharePopup.setData(entity);
        sharePopup.setOnReportListener((target) -> {
            EventBus.getDefault().post(new ReportEvent("" + currentEntity.contentid, 1, target, ""));
        }, ReportDialog.ReportType.NEWS);
        sharePopup.setOnForwardListener(() -> AnalyticsManager.getInstance().onForward("" + currentEntity.contentid));
        sharePopup.showPopupWindow();
    }

    public void setCurrent(int position) {
        this.currentPosition = position;
        // Example: with 3 entities and position 5, currentPosition becomes 5 but currentEntity is
        // unchanged.
        if (entities != null && !entities.isEmpty() && this.currentPosition < entities.size()) {
            this.currentEntity = entities.get(this.currentPosition);
        }
    }

    public void loadData(VideoPageCallEvent event) {
        if (event == null) return;
        this.entities = event.getEntities();
        this.columnId = event.getColumnId();
        setCurrent(event.getPosition());
    }

    public void setData(VideoPageDataEvent event) {
        if (event == null) return;
        // Only the list is replaced. The fragments are rebuilt only when initAdapter is called
        // again.
        this.entities = event.getEntities();
    }

    public void loadData() {
        // This is null when no valid start position was received, and then the error view shows.
        if (currentEntity == null) {
            mRootView.showError();
            return;
        }
        mRootView.showContent();
        mRootView.setCurrentItem(currentPosition);
    }

    public void onPageSelected(int position) {
        // A repeated selection of the same page posts no second VideoPageBackEvent.
        if (position == currentPosition) {
            return;
        }
        setCurrent(position);
        EventBus.getDefault().post(new VideoPageBackEvent(currentPosition));
    }

    public void onRestart() {
        if (currentEntity == null) return;
        RuleManager.onRestart("" + currentEntity.contentid);
    }

    public void syncData(VideoPageSyncEvent event) {
        currentEntity = event.getEntity();
        // The position sent is currentPosition, not looked up from the entity, so it marks
        // whichever page is current when the event arrives.
        EventBus.getDefault().post(new VideoPageSync2Event(currentEntity, currentPosition));
    }
}
