/*
 * Shows one list whose adapter and loading belong to WeChatListPresenter, built from the start
 * intent. initView sets the title, views and layout manager, then asks the presenter for its
 * adapter, which returns through setAdapter. initData shows loading and starts the load. The
 * presenter answers with showContent or showError and picks the logo through setLogo. Tapping the
 * error view calls initData again, which retries.
 */
package com.pellavia.www.company.nanfeng.comm.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.base.BaseActivity;
import com.pellavia.www.company.nanfeng.comm.contract.WeChatListContract;
import com.pellavia.www.company.nanfeng.comm.presenter.WeChatListPresenter;
import com.pellavia.www.company.nanfeng.weight.MultiStateView;

/**
 * The items of one media category (media/getMediaList): extras "ID" (category), "TYPE" (its
 * type, "5" WeChat accounts) and "TITLE". A tap opens the item's page.
 */
public class WeChatListActivity extends BaseActivity<WeChatListPresenter> implements WeChatListContract.IView {
    private MultiStateView multiStateView;
    private RecyclerView recyclerView;

    /**
     * All three values travel as String extras; the presenter reads them, and initView reads
     * "TITLE".
     */
    public static void startActivity(Context context, String id, String type, String title) {
        Intent intent = new Intent(context, WeChatListActivity.class);
        intent.putExtra("ID", id);
        intent.putExtra("TYPE", type);
        intent.putExtra("TITLE", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wechat_list;
    }

    @Override
    public void initPresenter() {
        mPresenter = new WeChatListPresenter(this, getIntent());
    }

    @Override
    public void initView() {
        findViewById(R.id.back_img).setOnClickListener(v -> killMyself());
        String title = getIntent().getStringExtra("TITLE");
        // Without a title the layout's own text remains.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.title_tv)).setText(title);
        }
        multiStateView = findViewById(R.id.multiStateView);
        // The error view works as the retry button.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(v -> initData());
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Runs after the layout manager is set and before initData's load, so setAdapter finds
        // recyclerView ready.
        mPresenter.initAdapter(this);
    }

    @Override
    public void initData() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        mPresenter.loadData();
    }

    @Override
    public void setAdapter(RecyclerArrayAdapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only type "5" gets the WeChat logo; any other value, null included, gets the general list
     * logo, since TextUtils.equals accepts null.
     */
    @Override
    public void setLogo(String type) {
        ((ImageView) findViewById(R.id.logo_img)).setImageResource(TextUtils.equals(type, "5") ? R.drawable.ic_media_wechat : R.drawable.ic_media_list);
    }

    @Override
    public void showContent() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    @Override
    public void showError() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }
}
