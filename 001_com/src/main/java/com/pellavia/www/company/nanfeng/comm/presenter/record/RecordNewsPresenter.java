/*
 * Pages through the viewing history of the one type fixed at construction. initAdapter wires the
 * adapter's load-more and retry hooks to getData(false), and getData(true) restarts from page 1.
 * page advances only after a non-empty page is added, so failures and retries ask for the same
 * page again. An empty first page shows the empty state, and an empty later page ends loading.
 * Both callbacks call hide on the view first.
 */
package com.pellavia.www.company.nanfeng.comm.presenter.record;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.www.company.nanfeng.adapter.news2.News2ListAdapter;
import com.pellavia.www.company.nanfeng.api.ApiHelper;
import com.pellavia.www.company.nanfeng.api.entity.News2Entity;
import com.pellavia.www.company.nanfeng.base.BaseModel;
import com.pellavia.www.company.nanfeng.base.BasePresenter;
import com.pellavia.www.company.nanfeng.comm.contract.record.RecordNewsContract;

import java.util.List;

import rx.Observer;

/**
 * The news (type "1") or videos (type "2") the user opened (v5/user/getNewsVisitLogList), newest
 * first, paged.
 */
public class RecordNewsPresenter extends BasePresenter<BaseModel, RecordNewsContract.IView> implements RecordNewsContract.IPresenter {
    private News2ListAdapter adapter;
    private int page = 1;
    private final String type;

    public RecordNewsPresenter(RecordNewsContract.IView view, String type) {
        super(view);
        this.type = type;
    }

    @Override
    public void initAdapter(Activity activity, RecyclerView recyclerView) {
        adapter = new News2ListAdapter(activity, "", recyclerView);
        adapter.setOnNewsListListener(new News2ListAdapter.OnNewsListListener() {
            @Override
            public void onMoreShow() {
                getData(false);
            }

            @Override
            public void onErrorClick() {
                // resumeMore re-arms the footer that pauseMore turned into an error view, and then
                // the same page is asked for again.
                adapter.resumeMore();
                getData(false);
            }
        });
        mRootView.setAdapter(adapter);
    }

    public void getData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        addSubscrebe(ApiHelper.getRecord(type, page, new Observer<WrapperRspEntity<List<News2Entity>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mRootView.hide();
                // A failed first page shows the full error state. Later failures keep the rows and
                // show the footer's retry view.
                if (page == 1) {
                    mRootView.showError();
                } else {
                    adapter.pauseMore();
                }
            }

            @Override
            public void onNext(WrapperRspEntity<List<News2Entity>> entity) {
                mRootView.hide();
                List<News2Entity> list = entity.getData();
                // Example: a refresh that returns items clears the list, shows content, adds the
                // rows and sets page to 2. If page 2 then comes back empty, stopMore runs and page
                // stays 2.
                if (page == 1) {
                    adapter.clear();
                    if (list == null || list.isEmpty()) {
                        mRootView.showEmpty();
                        return;
                    }
                    mRootView.showContent();
                }
                if (list == null || list.isEmpty()) {
                    adapter.stopMore();
                    return;
                }
                adapter.addAll(list);
                // showDecoration is called after each non-empty page is added.
                mRootView.showDecoration();
                page++;
            }
        }));
    }
}
