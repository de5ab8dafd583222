/*
 * Runs a paged list of video news items in a RecyclerView. When the bundle gives a positive
 * columnType, getData requests pages with that type and columnId. Otherwise loadData first reads
 * the column from the database and getData then uses its channelId and type. Each response goes
 * from newsObserver into a fresh ListTask run by TaskScheduler, which reshapes it through the
 * model and then fills the adapter on success. The shared page field decides whether a result
 * replaces or extends the list, and whether a failure shows the error view or only pauses
 * load-more. A click posts the whole list to VideoPageActivity as a sticky event, and edits made
 * there come back through syncData.
 */
package com.pellavia.www.company.nanfeng.comm.presenter.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.gutils.GUtils;
import com.gutils.retrofit2.WrapperRspEntity;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.adapter.news2.News2VideoAdapter;
import com.pellavia.www.company.nanfeng.api.ApiHelper;
import com.pellavia.www.company.nanfeng.api.entity.News2Entity;
import com.pellavia.www.company.nanfeng.base.BasePresenter;
import com.pellavia.www.company.nanfeng.comm.contract.video.NewsVideoContract;
import com.pellavia.www.company.nanfeng.comm.model.NewsListModel;
import com.pellavia.www.company.nanfeng.comm.view.video.VideoPageActivity;
import com.pellavia.www.company.nanfeng.db.DBHelper;
import com.pellavia.www.company.nanfeng.db.model.Column2Entity;
import com.pellavia.www.company.nanfeng.event.VideoPageCallEvent;
import com.pellavia.www.company.nanfeng.event.VideoPageDataEvent;
import com.pellavia.www.company.nanfeng.event.VideoPageSync2Event;
import com.pellavia.www.company.nanfeng.utils.DebugUtils;
import com.pellavia.www.company.nanfeng.weight.ItemClickProxy;
import com.silencedut.taskscheduler.Task;
import com.silencedut.taskscheduler.TaskScheduler;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsVideoPresenter extends BasePresenter<NewsListModel, NewsVideoContract.IView>
        implements NewsVideoContract.IPresenter {
    private String columnId;
    private String modelId;
    private int columnType;
    private Column2Entity column;
    private News2VideoAdapter adapter;
    private ListTask task;
    /**
     * Next page to request: it starts at 1, is reset to 1 by a refresh and is advanced only in
     * ListTask.onSuccess, so a failed request retries the same page number.
     */
    private int page = 1;

    /**
     * Reads the "ID", "TYPE" and "DATA" keys. With a null bundle, columnType stays 0, so getData
     * takes the column-lookup path and, with no columnId, shows the error view.
     */
    public NewsVideoPresenter(NewsVideoContract.IView view, Bundle bundle) {
        super(new NewsListModel(), view);
        if (bundle != null) {
            columnId = bundle.getString("ID");
            columnType = bundle.getInt("TYPE", 0);
            modelId = bundle.getString("DATA");
        }
    }

    @Override
    public void initAdapter(final Context context) {
        adapter = new News2VideoAdapter(context);
        mRootView.setAdapter(adapter);
        adapter.setMore(R.layout.view_load_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Load-more keeps the current page value, which already points past the last page
                // that loaded.
                getData(false);
            }

            @Override
            public void onMoreClick() {

            }
        });
        adapter.setNoMore(R.layout.view_load_nomore);
        adapter.setError(R.layout.view_load_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {

            }

            @Override
            public void onErrorClick() {
                // resumeMore comes before the retry so that the footer paused by showError can
                // appear again.
                adapter.resumeMore();
                getData(false);
            }
        });
        adapter.setOnItemClickListener(new ItemClickProxy(position -> {
            // A sticky post keeps the event for the activity started on the next line, which
            // subscribes only after it opens; the event carries every loaded item, not just the
            // clicked one.
            EventBus.getDefault().postSticky(new VideoPageCallEvent(adapter.getAllData(), columnId, position));
            mRootView.launchActivity(new Intent(context, VideoPageActivity.class));
        }));
    }

    /**
     * One observer serves every request; only onNext and onError act.
     */
    private Observer<WrapperRspEntity<List<News2Entity>>> newsObserver =
            new Observer<WrapperRspEntity<List<News2Entity>>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    showError();
                }

                @Override
                public void onNext(WrapperRspEntity<List<News2Entity>> entity) {
                    // A new ListTask for each response, so a second response cannot replace the
                    // list of one still queued.
                    task = new ListTask();
                    task.setData(entity.getData());
                    TaskScheduler.execute(task);
                }
            };

    public void getData(boolean isRefresh) {
        // A refresh only resets the counter, and the list is cleared later in onSuccess. This
        // keeps the old rows on screen while the request runs.
        if (isRefresh) page = 1;
        if (this.columnType > 0) {
            addSubscrebe(ApiHelper.getNewsList(modelId, columnId, "",
                    columnType, page, newsObserver));
        } else {
            // The column is looked up once. loadData calls back into getData(true), so a load-more
            // issued before the lookup becomes a refresh. Without a column id there is nothing to
            // look up, and the error view shows.
            if (column == null) {
                if (TextUtils.isEmpty(columnId)) showError(); else loadData();
                return;
            }
            addSubscrebe(ApiHelper.getNewsList(modelId, column.channelId, "",
                    column.type, page, newsObserver));
        }
    }

    /**
     * page 1 means nothing is shown yet, so the full error view appears. Later pages only pause
     * the footer: after pages 1 and 2 load, page is 3, and a failure keeps both pages visible.
     */
    private void showError() {
        if (mRootView == null) return;
        mRootView.hideLoadingDialog();
        if (page == 1) {
            mRootView.showError();
        } else {
            adapter.pauseMore();
        }
        mRootView.hideLoading();
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public void loadData() {
        int group;
        // The debug news model id maps to USER_GROUP. Any other modelId must parse as an int, or
        // Integer.valueOf throws.
        if (TextUtils.equals(modelId, DebugUtils.getInstance().getNewsModelId())) {
            group = Column2Entity.USER_GROUP;
        } else {
            group = Integer.valueOf(modelId);
        }
        // The database read runs on the io scheduler and delivers on the main thread. There it
        // stores the column and starts a refresh, which now goes down the column path of getData.
        addSubscrebe(DBHelper.getById(columnId, group)
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(column -> {
                    this.column = column;
                    getData(true);
                }));
    }

    public void syncData(VideoPageSync2Event event) {
        // Takes the entity and position that VideoPagePresenter.syncData posts from the pager, so
        // the row reflects changes made there.
        adapter.update(event.getEntity(), event.getPosition());
    }

    /**
     * Carries one response list into background processing. page, columnType and column are read
     * from the presenter when the task runs, not when it is made.
     */
    private class ListTask extends Task<List<News2Entity>> {
        private List<News2Entity> entities;

        public List<News2Entity> getData() {
            return entities;
        }

        public void setData(List<News2Entity> entities) {
            this.entities = entities;
        }

        @Override
        public List<News2Entity> doInBackground() throws InterruptedException {
            // Picks the type the same way getData does, so a list fetched by column is built with
            // the column's type.
            if (columnType > 0) {
                return mModel.createNewsList(columnType, page, entities);
            } else {
                return mModel.createNewsList(column.type, page, entities);
            }
        }

        @Override
        public void onFail(Throwable e) {
            super.onFail(e);
            GUtils.LogD(e.getMessage());
            // A processing failure ends the same way as a network failure.
            showError();
        }

        @Override
        public void onSuccess(List<News2Entity> list) {
            if (mRootView == null) return;
            // On page 1 the old rows are cleared. An empty first page shows the empty view and
            // returns before page++, so the next request still asks for page 1.
            if (page == 1) {
                adapter.clear();
                if (list.isEmpty()) {
                    mRootView.showEmpty();
                    mRootView.hideLoading();
                    return;
                }
            }
            adapter.addAll(list);
            mRootView.showDecoration();
            // Posts the full list, so an open video pager can take the extended list through
            // VideoPagePresenter.setData.
            EventBus.getDefault().postSticky(new VideoPageDataEvent(adapter.getAllData()));
            GUtils.LogD("loadMoreSize" + list.size());

            // This is reached with an empty list only beyond page 1, and it ends load-more.
            if (list.size() == 0) adapter.stopMore();

            if (page == 1) mRootView.showContent();
            // Example: page 1 returns 10 items, so the list is replaced, the content view shows
            // and page becomes 2.
            page++;
            mRootView.hideLoading();
            mRootView.hideLoadingDialog();
        }
    }
}
