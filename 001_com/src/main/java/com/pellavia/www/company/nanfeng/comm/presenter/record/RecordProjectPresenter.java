/*
 * Pages through the topic history into a SpecialAdapter. initAdapter wires taps to open the topic
 * and wires the footer hooks to getData(false); getData(true) restarts at page 1. page is the only
 * state shared between calls. It grows by one only after a non-empty page is added, so a failed or
 * empty request leaves it pointing at the same page for the next try. Every answer calls hide on
 * the view before the list state changes.
 */
package com.pellavia.www.company.nanfeng.comm.presenter.record;

import android.content.Context;

import com.gutils.retrofit2.WrapperRspEntity;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.adapter.SpecialAdapter;
import com.pellavia.www.company.nanfeng.api.ApiHelper;
import com.pellavia.www.company.nanfeng.api.entity.News2Entity;
import com.pellavia.www.company.nanfeng.base.BaseModel;
import com.pellavia.www.company.nanfeng.base.BasePresenter;
import com.pellavia.www.company.nanfeng.comm.ActivitySwitch;
import com.pellavia.www.company.nanfeng.comm.contract.record.RecordProjectContract;

import java.util.List;

import rx.Observer;

/**
 * The topics the user opened (v5/user/getCategoryVisitLogList), newest first, paged.
 */
public class RecordProjectPresenter extends BasePresenter<BaseModel, RecordProjectContract.IView> implements RecordProjectContract.IPresenter {
    private SpecialAdapter adapter;
    private int page = 1;

    public RecordProjectPresenter(RecordProjectContract.IView view) {
        super(view);
    }

    @Override
    public void initAdapter(Context context) {
        adapter = new SpecialAdapter(context);
        // The whole News2Entity item is passed on, unlike the message list, which passes an id and
        // a title.
        adapter.setOnItemClickListener(position -> ActivitySwitch.startNews(context, adapter.getItem(position)));
        adapter.setMore(R.layout.view_load_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Fired each time the more footer scrolls into view, and asks for the current
                // page.
                getData(false);
            }

            @Override
            public void onMoreClick() {
            }
        });
        // After stopMore, this no-more footer replaces the loading one.
        adapter.setNoMore(R.layout.view_load_nomore);
        adapter.setError(R.layout.view_load_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                // resumeMore puts the loading footer back before the page that failed is retried.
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
        addSubscrebe(ApiHelper.getProject(page, new Observer<WrapperRspEntity<List<News2Entity>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mRootView.hide();
                // A failure on page 1 replaces the list with the error state. A later failure
                // pauses the footer into its tap-to-retry view.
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
                // The old rows are cleared only once the page-1 answer arrives, so they stay
                // visible during a refresh.
                if (page == 1) {
                    adapter.clear();
                    if (list == null || list.isEmpty()) {
                        mRootView.showEmpty();
                        return;
                    }
                    mRootView.showContent();
                }
                // An empty later page ends paging: stopMore shows the no-more footer and page is
                // not advanced.
                if (list == null || list.isEmpty()) {
                    adapter.stopMore();
                    return;
                }
                adapter.addAll(list);
                page++;
            }
        }));
    }
}
