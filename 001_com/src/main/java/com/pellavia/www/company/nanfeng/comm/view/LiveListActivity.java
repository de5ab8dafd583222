/*
 * A self-contained list screen with no presenter. initView wires the header, the multi-state
 * container and the list adapter. initData asks for the channels of the configured city code and
 * switches between the loading, error, empty and content states. Tapping the error view runs
 * initData again. Each run's subscription goes into a CompositeSubscription that onDestroy
 * unsubscribes, so callbacks stop touching the views once the screen is gone. startActivity is the
 * entry point that puts the title extra.
 */
package com.pellavia.www.company.nanfeng.comm.view;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.adapter.WeChatListAdapter;
import com.pellavia.www.company.nanfeng.api.ApiHelper;
import com.pellavia.www.company.nanfeng.api.entity.TvLiveEntity;
import com.pellavia.www.company.nanfeng.base.BaseActivity;
import com.pellavia.www.company.nanfeng.constant.AppConstant;
import com.pellavia.www.company.nanfeng.weight.MultiStateView;

import java.util.List;

import rx.Observer;
import rx.subscriptions.CompositeSubscription;

/**
 * The live TV channels of the county (media/getLiveChannelNewList) under the title of extra
 * "TITLE"; a tap plays the channel.
 */
public class LiveListActivity extends BaseActivity {
    /**
     * Holds every initData request; unsubscribing it in onDestroy cancels them all at once.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private MultiStateView multiStateView;
    private WeChatListAdapter adapter;

    public static void startActivity(Context context, String title) {
        context.startActivity(new Intent(context, LiveListActivity.class).putExtra("TITLE", title));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wechat_list;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        findViewById(R.id.back_img).setOnClickListener(v -> killMyself());
        ((TextView) findViewById(R.id.title_tv)).setText(getIntent().getStringExtra("TITLE"));
        ((ImageView) findViewById(R.id.logo_img)).setImageResource(R.drawable.ic_media_list);
        multiStateView = findViewById(R.id.multiStateView);
        // Retrying goes through initData, so the loading state is shown again before the new
        // request.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(v -> initData());
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WeChatListAdapter(this);
        // The tapped channel's url and name go to PlayActivity.
        adapter.setOnItemClickListener(position -> PlayActivity.start(this, adapter.getItem(position).getUrl(), adapter.getItem(position).getName()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        subscriptions.add(ApiHelper.getTVList(AppConstant.CITYCODE, new Observer<WrapperRspEntity<List<TvLiveEntity>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onNext(WrapperRspEntity<List<TvLiveEntity>> entity) {
                // The list is cleared before the empty check, so a retry that returns nothing
                // leaves no old channels behind the empty view.
                adapter.clear();
                if (entity.getData() == null || entity.getData().isEmpty()) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    return;
                }
                adapter.addAll(entity.getData());
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            }
        }));
    }

    @Override
    protected void onDestroy() {
        // Unsubscribed before super.onDestroy, so pending results are dropped while the views
        // still exist.
        subscriptions.unsubscribe();
        super.onDestroy();
    }
}
