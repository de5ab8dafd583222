/*
 * Lets the user move news columns between two grids, "mine" and "other", which initData loads from
 * the local database on the io thread. A tap moves an item from one adapter to the other and marks
 * the screen as changed. Pinned items (isTop == 1) in "mine" cannot be moved out. On back, an
 * unchanged screen just closes. A changed one copies both lists, writes each group through
 * NewsPresenter.saveColumns off the main thread, syncs the ordered ids for a logged-in user and
 * finishes with a result. The one subscription field holds whichever load or save was started
 * last, so onDestroy can cancel it.
 */
package com.pellavia.www.company.nanfeng.comm.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gutils.retrofit2.WrapperRspEntity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.api.ApiHelper;
import com.pellavia.www.company.nanfeng.base.BaseActivity;
import com.pellavia.www.company.nanfeng.comm.presenter.NewsPresenter;
import com.pellavia.www.company.nanfeng.db.DBHelper;
import com.pellavia.www.company.nanfeng.db.model.Column2Entity;
import com.pellavia.www.company.nanfeng.utils.DebugUtils;
import com.pellavia.www.company.nanfeng.utils.UserHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Column subscription: the user's columns and the others. A tap moves a column to the other list
 * (pinned columns stay). Closing saves a changed choice in the db and, for a logged-in user, on the
 * server (channel/saveChannel), and returns isUpdate so the news tab rebuilds.
 */
public class SubscribeActivity extends BaseActivity {

    private ColumnAdapter mineAdapter;
    private ColumnAdapter otherAdapter;
    /**
     * Set by any move and never reset; it alone decides whether back saves anything.
     */
    private boolean isChange = false;
    /**
     * Reassigned by the save in onBackPressed, so onDestroy unsubscribes only the chain assigned
     * last.
     */
    private Subscription subscription;

    @Override
    public int getLayoutId() {
        return R.layout.activity_subscribe;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        findViewById(R.id.back_img).setOnClickListener(v -> onBackPressed());
        mineAdapter = new ColumnAdapter(this);
        otherAdapter = new ColumnAdapter(this);
        setList(R.id.mine_recycler, mineAdapter);
        setList(R.id.other_recycler, otherAdapter);
        // A pinned column (isTop 1) stays in the user's list; the other list's listener has no
        // such check.
        mineAdapter.setOnItemClickListener(position -> {
            if (mineAdapter.getItem(position).isTop == 1) return;
            move(mineAdapter, otherAdapter, position);
        });
        otherAdapter.setOnItemClickListener(position -> move(otherAdapter, mineAdapter, position));
    }

    private void setList(int id, ColumnAdapter adapter) {
        RecyclerView recyclerView = findViewById(id);
        // Both grids show four columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(adapter);
    }

    /**
     * The column is removed by object and appended, so it always lands at the end of the target
     * list; e.g. tapping the 2nd of [A,B,C] leaves [A,C], and the other list gains B last.
     */
    private void move(ColumnAdapter from, ColumnAdapter to, int position) {
        Column2Entity column = from.getItem(position);
        from.remove(column);
        to.add(column);
        isChange = true;
    }

    @Override
    public void initData() {
        // Both groups are read in one callable on the io scheduler; index 0 is the user group and
        // index 1 the other group, matching the two addAll calls.
        subscription = Observable.fromCallable(() -> {
            List<List<Column2Entity>> lists = new ArrayList<>();
            lists.add(DBHelper.getColumn2Dao().getAll(Column2Entity.USER_GROUP));
            lists.add(DBHelper.getColumn2Dao().getAll(Column2Entity.OTHER_GROUP));
            return lists;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lists -> {
                    mineAdapter.addAll(lists.get(0));
                    otherAdapter.addAll(lists.get(1));
                }, e -> showMessage(e.getMessage()));
    }

    @Override
    public void onBackPressed() {
        // With no move since opening, nothing is written and no result is set.
        if (!isChange) {
            super.onBackPressed();
            return;
        }
        // The copies are taken on the main thread, so the background save works on fixed lists
        // even if the adapters change later.
        List<Column2Entity> mine = new ArrayList<>(mineAdapter.getAllData());
        List<Column2Entity> others = new ArrayList<>(otherAdapter.getAllData());
        // If saving fails, only the message is shown; the activity stays open with isChange still
        // true, so another back press tries again.
        subscription = Observable.fromCallable(() -> {
            NewsPresenter.saveColumns(Column2Entity.USER_GROUP, mine);
            NewsPresenter.saveColumns(Column2Entity.OTHER_GROUP, others);
            return true;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {
                    // Server sync runs only after the local save succeeded and only for a
                    // logged-in user; the request is started and the activity finishes right away
                    // without waiting for its reply.
                    if (UserHelper.getInstance().isLogin()) saveChannel(mine);
                    setResult(Activity.RESULT_OK, new Intent().putExtra("isUpdate", true));
                    finish();
                }, e -> showMessage(e.getMessage()));
    }

    /**
     * Sends the ids in list order joined by commas, e.g. ids "3" and "7" become "3,7"; a request
     * error only shows a message.
     */
    private void saveChannel(List<Column2Entity> mine) {
        List<String> ids = new ArrayList<>();
        for (Column2Entity column : mine) ids.add(column.channelId);
        ApiHelper.saveChannel(DebugUtils.getInstance().getNewsModelId(), TextUtils.join(",", ids), new Observer<WrapperRspEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                showMessage(e.getMessage());
            }

            @Override
            public void onNext(WrapperRspEntity entity) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a load or save still pending, so its callbacks don't run against a destroyed
        // activity.
        if (subscription != null) subscription.unsubscribe();
    }

    /**
     * Grid adapter that shows each column's channelName.
     */
    private static class ColumnAdapter extends RecyclerArrayAdapter<Column2Entity> {

        ColumnAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            // The empty-string concatenation turns a null name into the text "null" instead of
            // throwing.
            return new BaseViewHolder<Column2Entity>(parent, R.layout.item_subscribe_column) {
                @Override
                public void setData(Column2Entity data) {
                    ((TextView) itemView.findViewById(R.id.title_tv)).setText("" + data.channelName);
                }
            };
        }
    }
}
