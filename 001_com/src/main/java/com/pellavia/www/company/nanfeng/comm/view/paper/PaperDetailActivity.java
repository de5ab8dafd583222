/*
 * Shows one newspaper article as HTML in the web view that BaseWebActivity provides, while
 * PaperDetailPresenter does the fetching and the menu actions. initPresenter registers with
 * EventBus and builds the presenter from the intent. initData shows the loading state and asks the
 * presenter to load; the presenter answers through setPaperTitle, loadDataWithBaseURL or
 * showError. Resume, pause, restart and praise events are all handed on to the presenter, and
 * onDestroy unregisters before the base teardown.
 */
package com.pellavia.www.company.nanfeng.comm.view.paper;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.base.BaseWebActivity;
import com.pellavia.www.company.nanfeng.comm.contract.paper.PaperDetailContract;
import com.pellavia.www.company.nanfeng.comm.presenter.paper.PaperDetailPresenter;
import com.pellavia.www.company.nanfeng.event.PraiseEvent;
import com.pellavia.www.company.nanfeng.weight.MultiStateView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A newspaper article (extras "ID" content id, "DATA" paper id), with share, collect and report
 * from its menu.
 */
public class PaperDetailActivity extends BaseWebActivity<PaperDetailPresenter> implements PaperDetailContract.IView {
    private MultiStateView multiStateView;
    private TextView title_tv;

    /**
     * Both ids travel as int extras, unlike PaperActivity, whose "ID" extra is a String.
     */
    public static void startActivity(Context context, int contentid, int paperId) {
        Intent intent = new Intent(context, PaperDetailActivity.class);
        intent.putExtra("ID", contentid);
        intent.putExtra("DATA", paperId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_paper_detail;
    }

    @Override
    protected ViewGroup getAgentWebParent() {
        return findViewById(R.id.container);
    }

    @Override
    protected boolean isProgress() {
        return false;
    }

    @Override
    public void initPresenter() {
        // Registered here and unregistered in onDestroy, so the subscription spans the whole life
        // of the activity.
        EventBus.getDefault().register(this);
        mPresenter = new PaperDetailPresenter(this, getIntent());
    }

    @Override
    public void initView() {
        multiStateView = findViewById(R.id.multiStateView);
        title_tv = findViewById(R.id.title_tv);
        findViewById(R.id.back_img).setOnClickListener(v -> killMyself());
        findViewById(R.id.menu_img).setOnClickListener(v -> mPresenter.showSharePopup(this));
        // Tapping the error view retries through initData, which restores the loading state before
        // reloading.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(v -> initData());
    }

    @Override
    public void initData() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        mPresenter.loadData();
    }

    @Override
    public void setPaperTitle(String title) {
        title_tv.setText(title);
    }

    @Override
    public void loadDataWithBaseURL(String html) {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        // The base URL points at the app's assets, so relative references in the HTML resolve from
        // there; the empty last argument is the history URL.
        mAgentWeb.getUrlLoader().loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", "");
    }

    @Override
    public void showError() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }

    @Override
    public boolean isScroll() {
        // True once the web view is scrolled down by any amount; a scroll of 0 means it is at the
        // top.
        return mAgentWeb.getWebCreator().getWebView().getScrollY() > 0;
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
    protected void onRestart() {
        super.onRestart();
        mPresenter.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching an activity that is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
