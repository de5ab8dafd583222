/*
 * Shows a paged list of topics for one category, whose id is the "ID" intent extra kept as a
 * string. initAdapter sets up SpecialAdapter so item taps open the news screen and its load-more,
 * no-more and error footers call back into loadData. loadData requests the current page, and its
 * inline observer fills the adapter. page starts at 1, is reset by a refresh and moves forward
 * only after a successful response. initAdapter must run before loadData so the adapter exists
 * when results arrive.
 */
package com.pellavia.www.company.nanfeng.comm.presenter.special;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.gutils.retrofit2.WrapperRspEntity;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.adapter.SpecialAdapter;
import com.pellavia.www.company.nanfeng.api.ApiHelper;
import com.pellavia.www.company.nanfeng.api.entity.News2Entity;
import com.pellavia.www.company.nanfeng.base.BaseModel;
import com.pellavia.www.company.nanfeng.base.BasePresenter;
import com.pellavia.www.company.nanfeng.comm.ActivitySwitch;
import com.pellavia.www.company.nanfeng.comm.contract.special.SpecialContract;

import java.util.List;

import rx.Observer;

public class SpecialPresenter extends BasePresenter<BaseModel, SpecialContract.IView> implements SpecialContract.IPresenter {

    private String categoryId;

    private int page = 1;
    private SpecialAdapter adapter;

    public SpecialPresenter(SpecialContract.IView rootView, Intent intent) {
        super(rootView);
        // getStringExtra yields null when the extra is absent, and that value is passed unchanged
        // to the request.
        categoryId = intent.getStringExtra("ID");
    }

    @Override
    public void initAdapter(Context context) {
        adapter = new SpecialAdapter(context);
        mRootView.setAdapter(adapter);

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped item is passed straight on, since this adapter is declared as
                // SpecialAdapter rather than the raw type.
                ActivitySwitch.startNews(context, adapter.getItem(position));
            }
        });

        adapter.setMore(R.layout.view_load_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Showing the load-more footer is what requests the next page, so paging depends
                // on the footer set here.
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
                // Retry from the error footer restores load-more and asks for the same page again,
                // since page was not advanced when it failed.
                adapter.resumeMore();
                loadData(false);
            }
        });
    }

    public void loadData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }

        // Each call builds a new observer, but all of them read and advance the same page field.
        addSubscrebe(ApiHelper.getSpecialList(categoryId, page, new Observer<WrapperRspEntity<List<News2Entity>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                showError();
            }

            @Override
            public void onNext(WrapperRspEntity<List<News2Entity>> wrapperRspEntity) {
                // On the first page the old items are cleared. An empty first page shows the empty
                // state and returns without advancing page.
                if (page == 1) {
                    adapter.clear();
                    if (wrapperRspEntity.getData().isEmpty()) {
                        mRootView.showEmpty();
                        mRootView.hideLoading();
                        return;
                    }
                }

                adapter.addAll(wrapperRspEntity.getData());
                // Only a later page can be empty here, and it stops load-more. page still
                // advances, so page 3 returning nothing leaves page at 4.
                if (wrapperRspEntity.getData().size() == 0) {
                    adapter.stopMore();
                }

                if (page == 1) {
                    mRootView.showContent();
                }

                page++;
                mRootView.hideLoading();
            }
        }));
    }

    private void showError() {
        // A failed first page replaces the screen with the error view. A later page only pauses
        // the footer so the loaded topics stay visible.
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
}
