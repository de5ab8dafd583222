/*
 * Loads one topic's detail page: a header with image, summary and column list, above a paged news
 * list. loadData sends the topic id, the selected column classId and page to the server, and the
 * shared observer both fills the header and appends news. Choosing or clearing a column changes
 * classId and isClass and reloads from page 1. isClass keeps the header and column list untouched
 * while a column filter is on. The latest response is cached in entity for openShare and
 * onPraiseEvent, and the lifecycle methods report the id to the voice panel and analytics.
 */
package com.pellavia.www.company.nanfeng.comm.presenter.special;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.voicepanel.VoicePanelManager;
import com.pellavia.www.company.nanfeng.adapter.SpecialColumnAdapter;
import com.pellavia.www.company.nanfeng.adapter.news2.News2ListAdapter;
import com.pellavia.www.company.nanfeng.api.ApiHelper;
import com.pellavia.www.company.nanfeng.api.entity.ServerShareEntity;
import com.pellavia.www.company.nanfeng.api.entity.SpecialDetailEntity;
import com.pellavia.www.company.nanfeng.base.BaseModel;
import com.pellavia.www.company.nanfeng.base.BasePresenter;
import com.pellavia.www.company.nanfeng.comm.contract.SpecialDetailContract;
import com.pellavia.www.company.nanfeng.event.PraiseEvent;
import com.pellavia.www.company.nanfeng.event.ReportEvent;
import com.pellavia.www.company.nanfeng.share.ShareEntity;
import com.pellavia.www.company.nanfeng.share.SharePopup;
import com.pellavia.www.company.nanfeng.weight.dialog.ReportDialog;
import com.pellavia.xhanalytics.AnalyticsManager;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

public class SpecialDetailPresenter extends BasePresenter<BaseModel, SpecialDetailContract.IView> implements SpecialDetailContract.IPresenter {

    private int id;
    private News2ListAdapter adapter;
    private int page = 1;
    private SpecialDetailEntity entity;
    private SpecialColumnAdapter columnAdapter;
    private int classId;
    /**
     * True while a column filter is active, which makes the observer skip rebuilding the header,
     * share data and column list.
     */
    private boolean isClass = false;

    /**
     * Share data from the last unfiltered response. openShare does nothing until both this and
     * entity are set.
     */
    private ServerShareEntity shareEntity;


    public SpecialDetailPresenter(SpecialDetailContract.IView rootView, Intent intent) {
        super(rootView);
        id = intent.getIntExtra("ID", 0);
    }

    public void loadData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        // classId is 0 when no column is selected, both at start and after the clear callback.
        addSubscrebe(ApiHelper.getSpecialDetail(id, classId, page, observer));
    }

    public void onPraiseEvent(PraiseEvent event) {
        // Event ids are strings, so the int id is turned into text to compare. Praise for any
        // other item is ignored. Only the cached counts change, so 12 with digg 0 becomes 13 with
        // digg 1, which the next openShare shows.
        if (TextUtils.equals(event.getId(), "" + id)) {
            if (entity != null && entity.diggEntity != null) {
                entity.diggEntity.diggNum += 1;
                entity.diggEntity.digg = 1;
            }
        }
    }

    public void openShare(Activity activity) {
        if (shareEntity != null && entity != null) {
            ShareEntity share = new ShareEntity();
            share.setTitle(this.shareEntity.getTitle());
            share.setDescription(this.shareEntity.getContent());
            share.setUrl(this.shareEntity.getWebLink());
            share.setThumb_img(this.shareEntity.getTitlePic());

            // The last argument tells the popup whether praise data exists, matching the check
            // below that sets up the praise entry.
            SharePopup sharePopup = new SharePopup(activity, false, this.entity.diggEntity != null);
            sharePopup.setData(share);
            // Reports and praises from the popup are posted as events carrying this id rather than
            // handled here. A PraiseEvent with this id is the kind onPraiseEvent counts.
            sharePopup.setOnReportListener(content -> EventBus.getDefault().post(new ReportEvent("" + id, 1, content, "")), ReportDialog.ReportType.NEWS);

            if (this.entity.diggEntity != null) {
                sharePopup.setPraise(entity.diggEntity.diggType, entity.diggEntity.digg == 1, entity.diggEntity.diggNum).setOnPraiseListener(() -> EventBus.getDefault().post(new PraiseEvent("" + id)));
            }
            sharePopup.setOnForwardListener(() -> AnalyticsManager.getInstance().onForward("" + id));
            sharePopup.showPopupWindow();
        }
    }

    @Override
    public void initAdapter(Activity context, RecyclerView recyclerView) {
        columnAdapter = new SpecialColumnAdapter(context);
        adapter = new News2ListAdapter(context, "" + id, recyclerView);
        mRootView.setColumnAdapter(columnAdapter);
        mRootView.setAdapter(adapter);
        mRootView.addHeader(adapter);
        mRootView.hide();

        columnAdapter.setOnSelectListener(new SpecialColumnAdapter.OnSelectListener() {
            @Override
            public void onSelect(int position) {
                // Stores the column id, marks the list as filtered and shows the column name. It
                // then reloads page 1 so the filtered news replaces the current list.
                classId = columnAdapter.getItem(position).getId();
                isClass = true;
                mRootView.setClass(columnAdapter.getItem(position).getClassifyName());
                loadData(true);
            }

            @Override
            public void clear() {
                // Clearing goes back to classId 0 and unfiltered mode, so the next response
                // rebuilds the header and columns.
                isClass = false;
                classId = 0;
                loadData(true);
            }
        });

        adapter.setOnNewsListListener(new News2ListAdapter.OnNewsListListener() {
            @Override
            public void onMoreShow() {
                loadData(false);
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
                loadData(false);
            }
        });
    }

    private Observer<WrapperRspEntity<SpecialDetailEntity>> observer = new Observer<WrapperRspEntity<SpecialDetailEntity>>() {
        @Override
        public void onCompleted() {
            // The content view is shown in onCompleted, after onNext has applied the data, and not
            // on error.
            mRootView.showContent();
        }

        @Override
        public void onError(Throwable e) {
            showError();
        }

        @Override
        public void onNext(WrapperRspEntity<SpecialDetailEntity> wrapperRspEntity) {
            // entity is replaced on every response, filtered or not. Share and praise therefore
            // read the latest one, while shareEntity only changes on unfiltered loads.
            entity = wrapperRspEntity.getData();
            if (!isClass) {
                shareEntity = entity.getShareEntity();
                mRootView.setDetail(entity.getTopicImageUrl(), entity.getSummary());
                // Resets the column label to the all-news text and rebuilds the column list,
                // dropping any previous set.
                mRootView.setClass("所有新闻");
                columnAdapter.clear();
                if (entity.getClassfiyList() != null && !entity.getClassfiyList().isEmpty()) {
                    columnAdapter.addAll(entity.getClassfiyList());
                }
            }

            if (page == 1) {
                adapter.clear();
            }

            // A missing or empty news list stops load-more and leaves page as it is. Otherwise the
            // items are appended and page advances, so page 2 with results moves to 3.
            if (entity.getNewsList() == null || entity.getNewsList().isEmpty()) {
                adapter.stopMore();
            } else {
                adapter.addAll(entity.getNewsList());
                page++;
            }

            mRootView.hideLoading();
        }
    };

    private void showError() {
        // A failed first page shows the error view. A later page only pauses the footer, keeping
        // the loaded news and the page number for a retry.
        if (page == 1) {
            mRootView.showError();
        } else {
            adapter.pauseMore();
        }
        mRootView.hideLoading();
    }

    public void onResume() {
        // Both receive the id as a string. On pause the voice panel takes no id, while analytics
        // gets the same one.
        VoicePanelManager.onResume("" + id);
        AnalyticsManager.getInstance().onResume("" + id);
    }

    public void onPause() {
        VoicePanelManager.onPause();
        AnalyticsManager.getInstance().onPause("" + id);
    }
}
