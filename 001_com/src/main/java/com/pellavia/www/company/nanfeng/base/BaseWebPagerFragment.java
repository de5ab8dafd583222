/*
 * Builds an AgentWeb into the subclass's container when the view is created. It passes the url,
 * the progress flag and the page callbacks to AgentWebs.build, then applies AgentWebs.setup. A
 * back press first goes to the web history, and reaches the base page's handling only when
 * AgentWeb has no earlier page to return to.
 */
package com.pellavia.www.company.nanfeng.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.just.agentweb.AgentWeb;

/**
 * A lazily loaded pager page holding a web view (AgentWeb), set up like BaseWebActivity's: the
 * page reaches AndroidInterface as "pellavia".
 */
public abstract class BaseWebPagerFragment<P extends BasePresenter> extends BasePagerFragment<P> {
    protected AgentWeb mAgentWeb;

    /**
     * Built before onActivityCreated, so initData and loadData find it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAgentWeb = AgentWebs.build(this, getAgentWebParent(), isProgress(), getUrl(), this::onPageStarted, this::onPageFinished);
        AgentWebs.setup(mAgentWeb, getContext());
    }

    protected abstract ViewGroup getAgentWebParent();

    protected String getUrl() {
        return null;
    }

    protected boolean isProgress() {
        return true;
    }

    protected void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    protected void onPageFinished(WebView view, String url) {
    }

    /**
     * Steps back through the page history first.
     */
    @Override
    public boolean onBackPressed() {
        // The base handler is skipped whenever back() returns true. This relies on onViewCreated
        // having already set mAgentWeb.
        return mAgentWeb.back() || super.onBackPressed();
    }
}
