/*
 * Drives the news tab. initTab and initAdapter create the title adapter and the page adapter, and
 * they must run before loadData or initColumn, which fill both. loadData fetches the column lists,
 * saveSubscribe writes them to the db on an io thread, and initColumn reads the db back to build
 * the tabs. initFragment then makes one page per stored column in the same order, so tab i shows
 * page i. pendingColumnId carries a requested column across rebuilds, and mDot carries the
 * new-column flag from the io thread to the main thread.
 */
package com.pellavia.www.company.nanfeng.comm.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.www.company.nanfeng.adapter.BaseFragmentStateAdapter;
import com.pellavia.www.company.nanfeng.adapter.VideoTitlesAdapter;
import com.pellavia.www.company.nanfeng.api.ApiHelper;
import com.pellavia.www.company.nanfeng.api.entity.SubscribeEntity;
import com.pellavia.www.company.nanfeng.base.BaseFragment;
import com.pellavia.www.company.nanfeng.base.BaseModel;
import com.pellavia.www.company.nanfeng.base.BasePresenter;
import com.pellavia.www.company.nanfeng.comm.contract.NewsContract;
import com.pellavia.www.company.nanfeng.comm.view.NewsListFragment;
import com.pellavia.www.company.nanfeng.comm.view.NewsWebFragment;
import com.pellavia.www.company.nanfeng.comm.view.OnTopListener;
import com.pellavia.www.company.nanfeng.comm.view.paper.PaperFragment;
import com.pellavia.www.company.nanfeng.comm.view.video.NewsVideoFragment;
import com.pellavia.www.company.nanfeng.config.SystemConfig;
import com.pellavia.www.company.nanfeng.db.DBHelper;
import com.pellavia.www.company.nanfeng.db.model.Column2Entity;
import com.pellavia.www.company.nanfeng.db.model.Subscribe2Sub;
import com.pellavia.www.company.nanfeng.event.TopEvent;
import com.pellavia.www.company.nanfeng.utils.DebugUtils;
import com.pellavia.www.company.nanfeng.utils.UserHelper;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Builds the news tab: the user's columns (kept in the db, group USER_GROUP) as tabs over their
 * list pages. The other columns (group OTHER_GROUP) are offered by the subscribe screen.
 */
public class NewsPresenter extends BasePresenter<BaseModel, NewsContract.IView> implements NewsContract.IPresenter {

    /**
     * Serves both as the request code the subscribe screen's result must carry and as the code
     * used to log a failed column fetch.
     */
    public static final int REQUEST_SUBSCRIBE = 121;

    private VideoTitlesAdapter adapter;
    private BaseFragmentStateAdapter stateAdapter;
    /**
     * The model id sent with every column and page request. It comes from the bundle's "ID" string
     * and falls back to DebugUtils' news model id when the bundle or the key is missing.
     */
    private String modelId;
    /**
     * A column to show once the tabs are (re)built.
     */
    private String pendingColumnId;
    /**
     * Whether an offered column is new (read with the user columns, shown as the arrow's dot).
     */
    private volatile boolean mDot;

    public NewsPresenter(NewsContract.IView view, Bundle bundle) {
        super(view);
        modelId = bundle == null ? DebugUtils.getInstance().getNewsModelId()
                : bundle.getString("ID", DebugUtils.getInstance().getNewsModelId());
    }

    @Override
    public void initTab(Context context) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        adapter = new VideoTitlesAdapter();
        // A tap on a title selects the page at the same position, which relies on the title list
        // and the page list sharing one order.
        adapter.setOnItemClickListener(position -> mRootView.setCurrentItem(position));
        commonNavigator.setAdapter(adapter);
        mRootView.setTab(commonNavigator);
    }

    @Override
    public void initAdapter(FragmentManager fragmentManager) {
        // Starts empty; initFragment replaces the pages once the columns are known.
        stateAdapter = new BaseFragmentStateAdapter(fragmentManager, new ArrayList<>());
        mRootView.setAdapter(stateAdapter);
    }

    /**
     * Fetches the columns. With isUpdate (login or logout) the server's choice replaces the stored
     * one; otherwise a logged-out user keeps the columns stored on this device. A network error
     * falls back to the stored columns.
     */
    public void loadData(boolean isUpdate) {
        mRootView.resetSwitch();
        addSubscrebe(ApiHelper.getVodeoColumn(modelId, new Observer<WrapperRspEntity<SubscribeEntity>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failed fetch is logged and the tabs are still built from what the db already
                // holds, so a start without network shows the last saved columns.
                mRootView.postLogServer(REQUEST_SUBSCRIBE, "news columns: " + e.getMessage());
                initColumn();
            }

            @Override
            public void onNext(WrapperRspEntity<SubscribeEntity> entity) {
                SubscribeEntity data = entity.getData();
                // keep is true only for a plain load while logged out; in that case saveSubscribe
                // leaves a non-empty stored user group unchanged.
                boolean keep = !isUpdate && !UserHelper.getInstance().isLogin();
                // The db writes run on an io thread. initColumn follows on the main thread whether
                // saving succeeded, returned false for missing data, or threw.
                addSubscrebe(Observable.fromCallable(() -> saveSubscribe(data, keep))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(b -> initColumn(), e -> initColumn()));
            }
        }));
    }

    /**
     * Stores the user's columns and the others (main and sub columns the user lacks).
     */
    private boolean saveSubscribe(SubscribeEntity data, boolean keepLocal) {
        if (data == null) return false;
        List<Column2Entity> user = DBHelper.getColumn2Dao().getAll(Column2Entity.USER_GROUP);
        // The stored user group is replaced when keepLocal is false or nothing is stored. The
        // server's user list is used when it is non-empty; otherwise its main list becomes the
        // user's columns.
        if (!keepLocal || user == null || user.isEmpty()) {
            user = data.user != null && !data.user.isEmpty() ? data.user : data.main;
            saveColumns(Column2Entity.USER_GROUP, user);
        }
        // Others are filtered only against the user columns' channelIds. For example, user {a, b},
        // main {a, c} and one sub group {b, d} give others {c, d}.
        Set<String> ids = new HashSet<>();
        for (Column2Entity c : user) ids.add(c.channelId);
        List<Column2Entity> others = new ArrayList<>();
        if (data.main != null) {
            for (Column2Entity c : data.main) if (!ids.contains(c.channelId)) others.add(c);
        }
        if (data.sub != null) {
            for (Subscribe2Sub sub : data.sub) {
                for (Column2Entity c : sub.data) if (!ids.contains(c.channelId)) others.add(c);
            }
        }
        // The other group is rewritten on every save, even when the user group was kept.
        saveColumns(Column2Entity.OTHER_GROUP, others);
        return true;
    }

    /**
     * Replaces a group's rows by copies of the columns, in order (on the calling thread).
     */
    public static void saveColumns(int group, List<Column2Entity> columns) {
        // Deleting first means a null list leaves the group empty, and saving the same columns
        // twice replaces them rather than duplicating them.
        DBHelper.getColumn2Dao().deleteAll(group);
        if (columns == null) return;
        List<Column2Entity> data = new ArrayList<>();
        for (Column2Entity c : columns) {
            // New objects are inserted with the target group set, so the caller's entities are
            // left unchanged. Only columns that SystemConfig.checkColumn accepts are kept, in
            // input order.
            Column2Entity column = new Column2Entity();
            column.type = c.type;
            column.url = c.url;
            column.parenId = c.parenId;
            column.channelId = c.channelId;
            column.channelName = c.channelName;
            column.category = c.category;
            column.catId = c.catId;
            column.isTop = c.isTop;
            column.isNew = c.isNew;
            column.group = group;
            if (SystemConfig.checkColumn(column)) data.add(column);
        }
        DBHelper.getColumn2Dao().insertAll(data);
    }

    /**
     * Builds the tabs from the stored user columns; none stored shows the error state.
     */
    public void initColumn() {
        // Runs on an io thread. It reads the user group and sets the dot if any offered column has
        // isNew equal to 1. A null user list becomes an empty one, so the main thread only has to
        // check isEmpty.
        addSubscrebe(Observable.fromCallable(() -> {
            List<Column2Entity> list = DBHelper.getColumn2Dao().getAll(Column2Entity.USER_GROUP);
            boolean dot = false;
            for (Column2Entity c : DBHelper.getColumn2Dao().getAll(Column2Entity.OTHER_GROUP)) dot |= c.isNew == 1;
            // Written here on the io thread and read by the main-thread subscriber below, which is
            // why the field is volatile.
            mDot = dot;
            return list == null ? new ArrayList<Column2Entity>() : list;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    mRootView.setDot(mDot);
                    if (list.isEmpty()) {
                        // When no user columns are stored, or the read fails, the error state is
                        // shown instead of an empty tab bar.
                        mRootView.showError();
                    } else {
                        adapter.setData(list);
                        initFragment();
                    }
                }, e -> mRootView.showError()));
    }

    /**
     * One page per tab by the column type: 7 web page, 10 paper, 13 video grid, else news list.
     */
    public void initFragment() {
        // Pages are made from adapter.getAll(), the same list the titles show, so initColumn must
        // set the adapter data first.
        List<Column2Entity> all = adapter.getAll();
        List<Fragment> fragments = new ArrayList<>();
        for (Column2Entity column : all) {
            BaseFragment fragment;
            // For example, columns of types 7, 13 and 2 give a web page, a video grid and a news
            // list, in that order.
            if (column.type == 7) {
                fragment = NewsWebFragment.getInstance("" + column.url);
            } else if (column.type == 10) {
                // An empty or null parenId is passed as "".
                fragment = PaperFragment.getInstance(true, TextUtils.isEmpty(column.parenId) ? "" : column.parenId, "");
            } else if (column.type == 13) {
                fragment = NewsVideoFragment.getInstance(column.channelId, modelId);
            } else {
                fragment = NewsListFragment.getInstance(column.channelId, modelId);
            }
            fragments.add(fragment);
        }
        // After the pages are set, the tab bar is told the list is at its top. A column requested
        // before this build is then selected.
        stateAdapter.setData(fragments);
        mRootView.showContent();
        showTop(true);
        if (pendingColumnId != null) {
            clickColumn(true, pendingColumnId);
        }
    }

    /**
     * The page at position became current: the tab bar shows whether it is at its top.
     */
    public void showTop(int position) {
        // An out-of-range position, or a page that is not an OnTopListener, counts as being at its
        // top.
        Fragment fragment = position >= 0 && position < stateAdapter.getCount() ? stateAdapter.getItem(position) : null;
        showTop(!(fragment instanceof OnTopListener) || ((OnTopListener) fragment).isTop());
    }

    /**
     * Tells the main screen (TopEvent) whether the current list is at its top.
     */
    public void showTop(boolean isTop) {
        TopEvent event = new TopEvent();
        event.isTop = isTop;
        EventBus.getDefault().post(event);
    }

    /**
     * Scrolls the page at position back to its top.
     */
    public void setTop(int position) {
        // Positions outside the current pages are ignored.
        if (position < 0 || position >= stateAdapter.getCount()) return;
        Fragment fragment = stateAdapter.getItem(position);
        if (fragment instanceof OnTopListener) {
            ((OnTopListener) fragment).setTop();
        }
    }

    /**
     * The subscribe screen's result (or the city switch, isAuto): rebuild the tabs from the db
     * when the columns changed.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, boolean isAuto) {
        // Only the subscribe screen's request code with RESULT_OK and an intent is handled. The
        // columns are rebuilt only when the extra isUpdate is true.
        if (requestCode != REQUEST_SUBSCRIBE || resultCode != Activity.RESULT_OK || data == null) return;
        if (data.getBooleanExtra("isUpdate", false)) {
            // With isAuto, the rebuild happens without showing the progress state.
            if (!isAuto) mRootView.showProgress();
            initColumn();
        }
    }

    /**
     * Shows the tab of a column; until the tabs hold it, it is kept for the next build.
     */
    public void clickColumn(boolean isClick, String columnId) {
        // The id is stored before any check, so a call with isClick false, or one made before
        // initTab, only records the column for initFragment to select later.
        pendingColumnId = columnId;
        if (!isClick || adapter == null) return;
        List<Column2Entity> all = adapter.getAll();
        // The first matching channelId wins. A match clears the pending id so later rebuilds don't
        // jump again; with no match the id stays pending. For example, clickColumn(true, "x")
        // before the columns load keeps "x". After initColumn, initFragment calls
        // clickColumn(true, "x"), finds it at, say, index 2, selects page 2 and clears the id.
        for (int i = 0; i < all.size(); i++) {
            if (TextUtils.equals(all.get(i).channelId, columnId)) {
                pendingColumnId = null;
                mRootView.setCurrentItem(i);
                return;
            }
        }
    }

    /**
     * Redraws the tab titles (theme change).
     */
    public void updateTab() {
        adapter.notifyDataSetChanged();
    }
}
