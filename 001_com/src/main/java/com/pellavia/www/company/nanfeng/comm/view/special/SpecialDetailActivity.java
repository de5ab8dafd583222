/*
 * Shows a special topic as a single list. SpecialDetailPresenter owns the news adapter and the
 * paging, and this screen supplies a header built once in initView: picture, summary, column name
 * and the horizontal sub-column list. The presenter fills the header through setDetail, setClass
 * and setColumnAdapter, attaches it through addHeader, and switches the state view with
 * showContent and showError. initView must run before initData, because initData hands
 * recyclerView to the presenter. initData also registers for praise events, which are forwarded to
 * the presenter along with resume and pause.
 */
package com.pellavia.www.company.nanfeng.comm.view.special;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.adapter.SpecialColumnAdapter;
import com.pellavia.www.company.nanfeng.adapter.news2.News2ListAdapter;
import com.pellavia.www.company.nanfeng.base.BaseActivity;
import com.pellavia.www.company.nanfeng.comm.contract.SpecialDetailContract;
import com.pellavia.www.company.nanfeng.comm.presenter.special.SpecialDetailPresenter;
import com.pellavia.www.company.nanfeng.event.PraiseEvent;
import com.pellavia.www.company.nanfeng.image.ImageLoader;
import com.pellavia.www.company.nanfeng.weight.MultiStateView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A special topic (extra "ID"): the header picture and summary, the sub-column filter (shown by a
 * tap on the column name) and the topic's news, paged; share and praise from the menu.
 */
public class SpecialDetailActivity extends BaseActivity<SpecialDetailPresenter> implements SpecialDetailContract.IView {
    private MultiStateView multiStateView;
    private RecyclerView recyclerView;
    private View header;
    private ImageView topicImg;
    private TextView summaryTv;
    private TextView classTv;
    private RecyclerView columnRecycler;

    /**
     * Returns the intent instead of starting it, so the caller decides how to launch it.
     */
    public static Intent startActivityIntent(Context context, int id) {
        Intent intent = new Intent(context, SpecialDetailActivity.class);
        intent.putExtra("ID", id);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_special_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter = new SpecialDetailPresenter(this, getIntent());
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.special_title);
        findViewById(R.id.back_img).setOnClickListener(v -> killMyself());
        TextView menu = findViewById(R.id.menu_tv);
        menu.setText(R.string.special_share);
        menu.setVisibility(View.VISIBLE);
        menu.setOnClickListener(v -> mPresenter.openShare(this));
        multiStateView = findViewById(R.id.multiStateView);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Retry shows the loading state and reloads with true, the same call initData makes.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(v -> {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            mPresenter.loadData(true);
        });
        // Inflated against recyclerView for its layout params but not attached to it; addHeader
        // gives it to the adapter.
        header = LayoutInflater.from(this).inflate(R.layout.item_special_header, recyclerView, false);
        topicImg = header.findViewById(R.id.special_img);
        summaryTv = header.findViewById(R.id.special_summary_tv);
        classTv = header.findViewById(R.id.class_tv);
        columnRecycler = header.findViewById(R.id.column_recycler);
        columnRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Tapping the column name toggles the sub-column list, and hide() collapses it again.
        classTv.setOnClickListener(v -> columnRecycler.setVisibility(
                columnRecycler.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
    }

    @Override
    public void initData() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mPresenter.initAdapter(this, recyclerView);
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        mPresenter.loadData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraiseEvent(PraiseEvent event) {
        mPresenter.onPraiseEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setColumnAdapter(SpecialColumnAdapter adapter) {
        columnRecycler.setAdapter(adapter);
    }

    @Override
    public void setAdapter(News2ListAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void addHeader(News2ListAdapter adapter) {
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // The adapter may ask for the header again while it still sits in an old parent; a
                // view can have only one parent, so it is detached first to keep the add from
                // throwing.
                if (header.getParent() != null) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                // The same instance is returned every time, so values set through setDetail and
                // setClass remain visible.
                return header;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
    }

    @Override
    public void hide() {
        // Only the sub-column list is collapsed; the rest of the header is left as it is.
        columnRecycler.setVisibility(View.GONE);
    }

    @Override
    public void setClass(String name) {
        classTv.setText(name);
    }

    @Override
    public void setDetail(String topicImageUrl, String summary) {
        // An empty URL hides the picture, but the loader is still called with the placeholder
        // drawable.
        topicImg.setVisibility(TextUtils.isEmpty(topicImageUrl) ? View.GONE : View.VISIBLE);
        ImageLoader.displayImage(this, topicImageUrl, topicImg, R.drawable.ic_news_empty);
        summaryTv.setText(summary);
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
