/*
 * Drives one tab of keyword search results as a paged list. The constructor reads the keyword and
 * result type from the arguments bundle, initAdapter picks an adapter by type and wires its
 * load-more and retry callbacks back into getData, and getData requests one page at the current
 * page counter. The shared newsObserver fills the adapter and advances page on success. On failure
 * showError chooses between a full error screen and a paused footer, depending on whether the
 * first page was loading. initAdapter must run before the first response arrives, since the
 * observer writes into adapter.
 */
package com.pellavia.www.company.nanfeng.comm.presenter.search;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.gutils.retrofit2.WrapperRspEntity;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.adapter.SpecialAdapter;
import com.pellavia.www.company.nanfeng.adapter.news2.News2ListAdapter;
import com.pellavia.www.company.nanfeng.api.ApiHelper;
import com.pellavia.www.company.nanfeng.api.entity.News2Entity;
import com.pellavia.www.company.nanfeng.base.BaseModel;
import com.pellavia.www.company.nanfeng.base.BasePresenter;
import com.pellavia.www.company.nanfeng.comm.ActivitySwitch;
import com.pellavia.www.company.nanfeng.comm.contract.search.SearchFContract;

import java.util.List;

import rx.Observer;

public class SearchFPresenter extends BasePresenter<BaseModel, SearchFContract.IView> implements SearchFContract.IPresenter {

    /**
     * Next page to request, starting at 1. A refresh resets it and only a successful response
     * increments it.
     */
    private int page = 1;
    private String keyword;
    private int type = 1;
    private RecyclerArrayAdapter adapter;

    public SearchFPresenter(SearchFContract.IView rootView, Bundle bundle) {
        super(rootView);
        // A missing keyword becomes the empty string, which getData treats as nothing to search.
        keyword = bundle.getString("DATA", "");
        type = bundle.getInt("TYPE", 1);
    }

    @Override
    public void initAdapter(Activity context, RecyclerView recyclerView) {
        // Type 3 uses SpecialAdapter with footers and item clicks set up here. Every other type
        // uses News2ListAdapter, which reports load-more and retry through its own listener.
        if (type == 3) {
            adapter = new SpecialAdapter(context);
            adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    ActivitySwitch.startNews(context, (News2Entity) adapter.getItem(position));
                }
            });
            adapter.setMore(R.layout.view_load_more, new RecyclerArrayAdapter.OnMoreListener() {
                @Override
                public void onMoreShow() {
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
                    // Restores the load-more footer after a failed page so the retry fetches the
                    // same page again, since page is not advanced on error.
                    adapter.resumeMore();
                    getData(false);
                }
            });
        } else {
            adapter = new News2ListAdapter(context, "", recyclerView);
            ((News2ListAdapter) adapter).setOnNewsListListener(new News2ListAdapter.OnNewsListListener() {
                @Override
                public void onMoreShow() {
                    getData(false);
                }

                @Override
                public void onErrorClick() {
                    adapter.resumeMore();
                    getData(false);
                }
            });
        }

        mRootView.setAdapter(adapter);
    }


    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public void getData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }

        // An empty keyword sends no request, so the list and view state stay as they were.
        if (!TextUtils.isEmpty(keyword)) {
            // The page size is fixed at 10 and page is sent as it stands, so a refresh always asks
            // for page 1.
            addSubscrebe(ApiHelper.search(keyword, type, page, 10, newsObserver));
        }
    }

    private Observer<WrapperRspEntity<List<News2Entity>>> newsObserver = new Observer<WrapperRspEntity<List<News2Entity>>>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            showError();
        }

        @Override
        public void onNext(WrapperRspEntity<List<News2Entity>> wrapperRspEntity) {
            List<News2Entity> list = wrapperRspEntity.getData();

            // On the first page the old results are cleared first. An empty first page shows the
            // empty state and returns without advancing page, so the next load asks for page 1
            // again.
            if (page == 1) {
                adapter.clear();
                if (list.isEmpty()) {
                    mRootView.showEmpty();
                    mRootView.hideLoading();
                    return;
                }
            }

            adapter.addAll(list);
            // Only a later page can reach here empty, and it stops load-more while page still
            // advances. For example, page 4 returning nothing calls stopMore and leaves page at 5.
            if (list.size() == 0) {
                adapter.stopMore();
            }

            if (page == 1) {
                mRootView.showContent();
            }

            page++;
            mRootView.hideLoading();
        }
    };

    private void showError() {
        // A failed first page replaces the screen with the error view. A failed later page only
        // pauses the footer, so the items already loaded stay visible.
        if (page == 1) {
            mRootView.showError();
        } else {
            adapter.pauseMore();
        }

        mRootView.hideLoading();
    }
}
