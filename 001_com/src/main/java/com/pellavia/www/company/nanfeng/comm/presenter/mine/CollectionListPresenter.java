/*
 * Lists and removes the user's collected items of one type. initAdapter builds the adapter with
 * its load-more, no-more and error footers and must run before loadData. loadData(true) asks for
 * page 1, and the load-more footer calls loadData(false) for the next page; page advances only
 * after a non-empty answer. Removing an item deletes it on the server first and only then drops it
 * from the list.
 */
package com.pellavia.www.company.nanfeng.comm.presenter.mine;

import android.content.Context;

import com.gutils.retrofit2.WrapperRspEntity;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.adapter.CollectionAdapter;
import com.pellavia.www.company.nanfeng.adapter.news2.News2CollectListener;
import com.pellavia.www.company.nanfeng.api.ApiHelper;
import com.pellavia.www.company.nanfeng.api.DefaultObserver;
import com.pellavia.www.company.nanfeng.api.entity.News2Entity;
import com.pellavia.www.company.nanfeng.base.BaseModel;
import com.pellavia.www.company.nanfeng.base.BasePresenter;
import com.pellavia.www.company.nanfeng.comm.ActivitySwitch;
import com.pellavia.www.company.nanfeng.comm.contract.mine.CollectionListContract;

import java.util.List;

import rx.Observer;

/**
 * The user's collected items of one type (AppConstant collect types: 1 news, 2 video), paged, with
 * removing one.
 */
public class CollectionListPresenter extends BasePresenter<BaseModel, CollectionListContract.IView> implements CollectionListContract.IPresenter {
    /**
     * The collect type sent with both the list request and the delete request.
     */
    private final int type;
    private int page = 1;
    private CollectionAdapter adapter;

    public CollectionListPresenter(CollectionListContract.IView view, int type) {
        super(view);
        this.type = type;
    }

    @Override
    public void initAdapter(Context context) {
        adapter = new CollectionAdapter(context, new News2CollectListener() {
            @Override
            public void onItemClick(int position) {
                // Positions outside the list's items are ignored.
                if (position >= 0 && position < adapter.getCount()) {
                    ActivitySwitch.startNews(context, adapter.getItem(position));
                }
            }

            @Override
            public void onDelete(int position) {
                if (position >= 0 && position < adapter.getCount()) {
                    delete(adapter.getItem(position));
                }
            }
        });
        adapter.setMore(R.layout.view_load_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // loadData(false) keeps page, so this asks for the page after the last one loaded.
                loadData(false);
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
                // The load-more footer is restored before the retry. page is unchanged after a
                // failure, so the same page is requested again.
                adapter.resumeMore();
                loadData(false);
            }
        });
        mRootView.setAdapter(adapter);
    }

    public void loadData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        addSubscrebe(ApiHelper.getCollection(type, page, new Observer<WrapperRspEntity<List<News2Entity>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A first-page failure replaces the screen with the error state; a later failure
                // keeps the items and shows the error footer.
                if (page == 1) {
                    mRootView.showError();
                } else {
                    adapter.pauseMore();
                }
            }

            @Override
            public void onNext(WrapperRspEntity<List<News2Entity>> entity) {
                List<News2Entity> list = entity.getData();
                if (page == 1) {
                    // The first page clears the old items, so a refresh replaces them rather than
                    // appending to them.
                    adapter.clear();
                    if (list == null || list.isEmpty()) {
                        mRootView.showEmpty();
                        return;
                    }
                    mRootView.showContent();
                }
                // An empty later page shows the no-more footer and leaves page unchanged.
                if (list == null || list.isEmpty()) {
                    adapter.stopMore();
                    return;
                }
                adapter.addAll(list);
                // For example, after pages 1 and 2 return items, page is 3 and the next footer
                // load asks for page 3.
                page++;
            }
        }));
    }

    private void delete(News2Entity item) {
        // The loading state stays until the server answers; both the success and the exception
        // path hide it.
        mRootView.showLoading(R.string.un_collect_loading);
        addSubscrebe(ApiHelper.deleteCollect(item.contentid, type, new DefaultObserver<WrapperRspEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onException(Throwable e) {
                mRootView.hideLoading();
                mRootView.showMessage(e.getMessage());
            }

            @Override
            public void onNext(WrapperRspEntity entity) {
                mRootView.hideLoading();
                mRootView.showMessage(entity.getMsg());
                // The item is removed locally only after the server reports success, using the
                // same object the tap resolved. When it was the last item, the empty state is
                // shown.
                adapter.remove(item);
                if (adapter.getCount() == 0) {
                    mRootView.showEmpty();
                }
            }
        }));
    }
}
