/*
 * Lists outstanding volunteers in a two-column grid and opens a volunteer's profile when an item
 * is tapped. The list loads once on creation through emptyLayoutClick, onRefresh and requestData.
 * The reply passes through onSuccess into initData, which picks the empty or content view, fills
 * the adapter and sets the no-more state. isRefresh, set by onRefresh and onLoadMore, tells
 * initData whether to replace the list or append to it. The pull gestures for refresh and
 * load-more are switched off, and each reply leaves load-more off.
 */
package com.melnefen.cvaar.volunteer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.melnefen.cvaar.CivliBaseActivity;
import com.melnefen.cvaar.R;
import com.melnefen.cvaar.bean.volunteer.VolunteerGoodListBean;
import com.melnefen.cvaar.http.HttpUtils;
import com.melnefen.cvaar.http.OkHttpResponeListener;
import com.melnefen.cvaar.sharepreferences.SharedPreferencesUtil;
import com.melnefen.cvaar.superlibrary.adapter.SuperBaseAdapter;
import com.melnefen.cvaar.superlibrary.recycleview.SuperRecyclerView;
import com.melnefen.cvaar.utils.CvMyItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class VolunteerGoodListActivity extends CivliBaseActivity<List<VolunteerGoodListBean>>
        implements SuperBaseAdapter.SpanSizeLookup, SuperRecyclerView.LoadingListener, SuperBaseAdapter.OnItemClickListener {

    /**
     * pageIndex starts at 1 and is reset by onRefresh. pageSize is the batch size: a batch smaller
     * than this marks the list as complete.
     */
    protected int pageIndex = 1;
    protected int pageSize = 20;
    /**
     * True means the next reply replaces the adapter's contents, and false means it is appended.
     */
    protected boolean isRefresh = true;

    @Override
    protected int getActivitylayout() {
        return R.layout.cv_volunteer_my_layout;
    }

    private SuperRecyclerView mRecyclerView;
    private AppVolunteerGoodListAdapter mSuperBaseAdapter;

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        mSuperBaseAdapter = new AppVolunteerGoodListAdapter(this);
        mSuperBaseAdapter.setSpanSizeLookup(this);
        mRecyclerView = findViewById(R.id.view_holder);
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        GridLayoutManager layoutManage = new GridLayoutManager(this, 2);
        mRecyclerView.addItemDecoration(new CvMyItemDecoration(this, true));
        mRecyclerView.setLayoutManager(layoutManage);
        mRecyclerView.setAdapter(mSuperBaseAdapter);
        mRecyclerView.setRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setLoadingListener(this);
        // Only load-more listeners are registered, but setRefreshEnabled(false) and
        // setLoadMoreEnabled(false) above keep the user from pulling to start either one.
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(0);
        mRecyclerView.setArrowImageView(R.mipmap.ic_pulltorefresh_arrow);
        mSuperBaseAdapter.setOnItemClickListener(this);
        emptyLayoutClick();
    }

    @Override
    protected void emptyLayoutClick() {
        onRefresh();
    }

    @Override
    protected void requestData() {
        // The URL is HttpUtils.GOODUSER with the stored volunteer user aid appended directly, so
        // the request has no paging parameters.
        OkGo.<List<VolunteerGoodListBean>>get(HttpUtils.GOODUSER + SharedPreferencesUtil.getInstance().getVolunteerUserAid())
                .tag(this).execute(new OkHttpResponeListener<List<VolunteerGoodListBean>>(
                new TypeToken<List<VolunteerGoodListBean>>() {
                }, this));
    }

    @Override
    public void onSuccess(Response<List<VolunteerGoodListBean>> response) {
        // initData runs before the base onSuccess, so the adapter and view state are updated
        // first.
        initData(response.body());
        super.onSuccess(response);
        // Load-more is switched off after initData, even where initData has just enabled it for a
        // full batch.
        mRecyclerView.setLoadMoreEnabled(false);
    }

    @Override
    protected String getTitleText() {
        return "优秀志愿者";
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent();
        // Type 1 makes VolunteerUserInfoActivity build its request from this "id" extra instead of
        // the logged-in volunteer's token.
        intent.putExtra("type", 1);
        intent.putExtra("id", mSuperBaseAdapter.getAllData(position).getUid());
        startMyActivity(intent, VolunteerUserInfoActivity.class);
    }

    @Override
    public int getSpanSize(GridLayoutManager manager, int position) {
        // Each item takes one span, so the two-column GridLayoutManager shows two volunteers per
        // row.
        return 1;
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
        pageIndex++;
        requestData();
    }

    protected void initData(List<VolunteerGoodListBean> result) {
        // Both loading indicators are stopped first, so they never keep spinning whatever the
        // reply holds.
        mRecyclerView.completeLoadMore();
        mRecyclerView.completeRefresh();

        // The empty-or-content choice is made only for a refresh: state 0 is used for a non-empty
        // list and state 1 for a null or empty one.
        if (isRefresh) {
            if (result != null && result.size() > 0) {
                isVisableView(0);
            } else {
                isVisableView(1);
            }
        }

        if (result != null) {
            if (result.size() > 0) {
                if (isRefresh) {
                    mSuperBaseAdapter.clearAll();
                }
                // isRefresh goes back to true once a non-empty batch arrives, so the next reply
                // replaces the list unless onLoadMore clears the flag again.
                isRefresh = true;
                // For example, a refresh that returns 15 items (fewer than 20) sets no-more. The
                // adapter was just cleared, so its count of 0 is below 10 and load-more stays off.
                // Then the 15 items are added.
                if (result.size() < pageSize) {
                    mRecyclerView.setNoMore(true);
                    // The item count is read before addData, so it does not include the batch that
                    // is about to be added.
                    if (mSuperBaseAdapter.getItemCount() < 10) {
                        mRecyclerView.setLoadMoreEnabled(false);
                    }
                } else {
                    mRecyclerView.setNoMore(false);
                    mRecyclerView.setLoadMoreEnabled(true);
                }
                mSuperBaseAdapter.addData(result);
            } else {
                // An empty, non-null batch marks the end of the list without changing the
                // adapter's contents.
                mRecyclerView.setNoMore(true);
                if (mSuperBaseAdapter.getItemCount() < 10) {
                    mRecyclerView.setLoadMoreEnabled(false);
                }
            }
        }
    }
}
