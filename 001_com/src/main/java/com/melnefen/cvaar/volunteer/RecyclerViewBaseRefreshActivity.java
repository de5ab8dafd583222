/*
 * Adds pull-to-refresh and load-more paging on a SuperRecyclerView to BaseRefreshActivity. A
 * subclass must create mSuperBaseAdapter before onActivityCreate runs for the adapter to be
 * attached. A refresh resets pageIndex to 1 and a load-more increments it. Each successful
 * response passes through initData, which clears or appends rows and decides whether more pages
 * may load.
 */
package com.melnefen.cvaar.volunteer;

import android.os.Bundle;
import android.view.View;

import com.melnefen.cvaar.R;
import com.melnefen.cvaar.superlibrary.adapter.SuperBaseAdapter;
import com.melnefen.cvaar.superlibrary.recycleview.SuperRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

public abstract class RecyclerViewBaseRefreshActivity<T> extends BaseRefreshActivity<T> implements SuperRecyclerView.LoadingListener, SuperBaseAdapter.OnItemClickListener {
    protected SuperRecyclerView mRecyclerView;
    protected SuperBaseAdapter<T> mSuperBaseAdapter;

    @Override
    protected void onActivityCreate(Bundle bundle) {
        mRecyclerView = findView(R.id.view_holder);
        // The adapter is attached only if a subclass created it before this call, and the list
        // view is looked up as R.id.view_holder.
        if (mSuperBaseAdapter != null)
            mRecyclerView.setAdapter(mSuperBaseAdapter);
        if (mRecyclerView != null) {
            mRecyclerView.setRefreshEnabled(true);
            mRecyclerView.setLoadMoreEnabled(true);
            mRecyclerView.setLoadingListener(this);
            mRecyclerView.setRefreshProgressStyle(22);
            mRecyclerView.setLoadingMoreProgressStyle(0);
            mRecyclerView.setArrowImageView(R.mipmap.ic_pulltorefresh_arrow);
            if (mSuperBaseAdapter != null)
                mSuperBaseAdapter.setOnItemClickListener(this);
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        pageIndex = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // Setting isRefresh to false makes BaseRefreshActivity.requestData call the superclass
        // request. A refresh only shows empty-layout state 3.
        pageIndex++;
        requestData();
    }

    @Override
    public void onSuccess(Response<List<T>> response) {
        super.onSuccess(response);
        initData(response.body());
    }

    /**
     * list列展示
     *
     * @param bodylist
     */
    protected void initData(List<T> bodylist) {
        mRecyclerView.completeLoadMore();
        mRecyclerView.completeRefresh();
        // Only a refresh switches the content state: 0 when rows arrived, 1 for an empty or null
        // list.
        if (isRefresh) {
            if (bodylist != null && bodylist.size() > 0)
                isVisableView(0);
            else
                isVisableView(1);
        }
        if (bodylist != null) {
            if (bodylist.size() > 0) {
                if (isRefresh) {
                    mSuperBaseAdapter.clearAll();
                }
                // isRefresh goes back to true after any non-empty page, so a later requestData
                // that does not come through onLoadMore counts as a refresh.
                isRefresh = true;
                // A short page ends paging. For example, 7 rows with pageSize 20 sets no-more, and
                // load-more is also switched off if the adapter held fewer than 10 rows before
                // these were added. A full page of 20 turns load-more back on.
                if (bodylist.size() < pageSize) {
                    mRecyclerView.setNoMore(true);
                    if (mSuperBaseAdapter.getItemCount() < 10) {
                        mRecyclerView.setLoadMoreEnabled(false);
                    }
                } else {
                    mRecyclerView.setNoMore(false);
                    mRecyclerView.setLoadMoreEnabled(true);
                }
                mSuperBaseAdapter.addData(bodylist);


            } else {
                mRecyclerView.setNoMore(true);
                if (mSuperBaseAdapter.getItemCount() < 10) {
                    mRecyclerView.setLoadMoreEnabled(false);
                }
            }
        }

    }

    @Override
    public void onItemClick(View view, int position) {

    }
}
